/*
 * Holds the list filters that listShtml turns into a query map. A null, zero or empty field adds
 * no filter. Setting any of shtmlId, fileName, shtmlDesc, startTime or endTime drops the group
 * filter, but non-admins stay limited to their own groups.
 */
package com.calnotro.publish.plant.info.shtml.web.form;

import com.calnotro.publish.common.base.BaseForm;

import java.util.Date;

public class ShtmlSearchForm extends BaseForm {
    // 嵌套页ID
    private Integer shtmlId = null;
    // 文件名称
    private String fileName = null;
    // 大类ID
	private Integer groupId = null;
	// 内容描述
	private String shtmlDesc = null;
	// 起始时间
    private Date startTime = null;
    // 结束时间
    private Date endTime = null;

	public Date getEndTime() {
		return endTime;
	}

	public String getFileName() {
		return fileName;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public String getShtmlDesc() {
		return shtmlDesc;
	}

	public Integer getShtmlId() {
		return shtmlId;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setShtmlDesc(String shtmlDesc) {
		this.shtmlDesc = shtmlDesc;
	}

	public void setShtmlId(Integer shtmlId) {
		this.shtmlId = shtmlId;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
}
