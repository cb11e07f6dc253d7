/*
 * Mutable bean for one page template, with its raw content, owning category, file name and flags.
 * There are plain accessors only; nothing here relates the flags to each other or to other
 * templates.
 */
package com.calnotro.publish.plant.info.template.entity;

import java.util.Date;

/**
 * 页面模板:属于一个分类(typeId),ecId为分类的门店id,content为模板内容
 */
public class Template {
	/**
	 * Identifier of the template itself, separate from the category id.
	 */
	private Integer templateId;
	private Integer typeId;
	private String templateDesc;
	/**
	 * Integer code whose values are not defined in this class.
	 */
	private Integer templateType;
	private String fileName;
	private Integer ecId;
	/**
	 * The raw template bytes are kept without any encoding information.
	 */
	private byte[] content;
	/**
	 * Three independent Integer flags; this class does not enforce one default per category or any
	 * link between them.
	 */
	private Integer isDefault;
	private Integer isUsed;
	private Integer isValid;
	private Date createTime;

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getTemplateDesc() {
		return templateDesc;
	}

	public void setTemplateDesc(String templateDesc) {
		this.templateDesc = templateDesc;
	}

	public Integer getTemplateType() {
		return templateType;
	}

	public void setTemplateType(Integer templateType) {
		this.templateType = templateType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getEcId() {
		return ecId;
	}

	public void setEcId(Integer ecId) {
		this.ecId = ecId;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		// Stores the caller's array reference, so later edits to that array change this template.
		this.content = content;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public Integer getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(Integer isUsed) {
		this.isUsed = isUsed;
	}

	public Integer getIsValid() {
		return isValid;
	}

	public void setIsValid(Integer isValid) {
		this.isValid = isValid;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
