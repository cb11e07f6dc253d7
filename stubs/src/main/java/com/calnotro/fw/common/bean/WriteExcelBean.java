// Stand-in for the vendor framework's WriteExcelBean (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.bean;

import java.util.List;

/**
 * Plain holder without checks; ExcelKit.outputExcel skips null header or content lists and names
 * the download fileName.fileType.
 */
public class WriteExcelBean {

    private String fileName;
    private String fileType;
    private String sheetName;
    private List<String> headerList;
    private List<List<String>> contentList;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public List<String> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<String> headerList) {
        this.headerList = headerList;
    }

    public List<List<String>> getContentList() {
        return contentList;
    }

    public void setContentList(List<List<String>> contentList) {
        this.contentList = contentList;
    }
}
