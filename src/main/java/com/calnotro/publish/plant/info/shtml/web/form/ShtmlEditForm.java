/*
 * Carries one embedded page between the edit screen and ShtmlAction: editShtml copies a stored
 * record into it and fills content from the stored bytes, and saveShtml reads it back, turning
 * content into the record's bytes. shtmlId picks the path in saveShtml, with a positive id meaning
 * update and a null or zero id meaning create.
 */
package com.calnotro.publish.plant.info.shtml.web.form;

import com.calnotro.publish.common.base.BaseForm;

public class ShtmlEditForm extends BaseForm {
    private Integer shtmlId = null;
    private String fileName = null;
    private Integer groupId = null;
    private String shtmlDesc = null;
    /**
     * Byte form of the page, matching the entity field for property copying; ShtmlAction reads and
     * writes the text through content instead.
     */
    private byte[] shtmlContent = null;
    private String content = null;

    public String getFileName() {
        return fileName;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public byte[] getShtmlContent() {
        return shtmlContent;
    }

    public String getShtmlDesc() {
        return shtmlDesc;
    }

    public Integer getShtmlId() {
        return shtmlId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setShtmlContent(byte[] shtmlContent) {
        this.shtmlContent = shtmlContent;
    }

    public void setShtmlDesc(String shtmlDesc) {
        this.shtmlDesc = shtmlDesc;
    }

    public void setShtmlId(Integer shtmlId) {
        this.shtmlId = shtmlId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
