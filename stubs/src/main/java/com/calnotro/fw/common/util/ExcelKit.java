// Stand-in for the vendor framework's ExcelKit (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.calnotro.fw.common.bean.WriteExcelBean;

public class ExcelKit {

    /** Writes the header row and the content rows as one .xls sheet, sent as an attachment download. */
    public static void outputExcel(WriteExcelBean bean, HttpServletResponse response) throws IOException {
        HSSFWorkbook workbook = new HSSFWorkbook();
        try {
            HSSFSheet sheet = workbook.createSheet(bean.getSheetName());
            int rowIndex = 0;
            if (bean.getHeaderList() != null) {
                writeRow(sheet.createRow(rowIndex++), bean.getHeaderList());
            }
            if (bean.getContentList() != null) {
                for (List<String> line : bean.getContentList()) {
                    writeRow(sheet.createRow(rowIndex++), line);
                }
            }
            response.reset();
            response.setContentType("application/vnd.ms-excel");
            response.setHeader("Content-Disposition", "attachment;filename="
                    + EncodeKit.toIso(bean.getFileName() + "." + bean.getFileType()));
            OutputStream out = response.getOutputStream();
            workbook.write(out);
            out.flush();
        } finally {
            workbook.close();
        }
    }

    private static void writeRow(HSSFRow row, List<String> cells) {
        for (int i = 0; i < cells.size(); i++) {
            row.createCell(i).setCellValue(cells.get(i));
        }
    }
}
