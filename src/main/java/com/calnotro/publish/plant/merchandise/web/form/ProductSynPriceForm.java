/*
 * Serves two requests. An import reads template, the uploaded Excel file, and synchronizationDate,
 * the time its prices take effect. A search reads partNumber, status, createUser and the window
 * from synTimeBegin to synTimeEnd. Every field starts null and none is validated here.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

import java.util.Date;

import org.apache.struts.upload.FormFile;

/**
 * 定时价格:导入(Excel文件和同步时间)与查询条件
 */
public class ProductSynPriceForm extends BaseForm {

	private FormFile template;
	private Date synchronizationDate;
	private String partNumber;
	//-1 全部,0 待同步,1 已同步,2 已过同步时间未同步
	private Integer status;
	private String createUser;
	private Date synTimeBegin;
	private Date synTimeEnd;
	public FormFile getTemplate() {
		return template;
	}
	public void setTemplate(FormFile template) {
		this.template = template;
	}
	public Date getSynchronizationDate() {
		return synchronizationDate;
	}
	public void setSynchronizationDate(Date synchronizationDate) {
		this.synchronizationDate = synchronizationDate;
	}
	public String getPartNumber() {
		return partNumber;
	}
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}
	/**
	 * The status is boxed, so a status that was not sent stays null and can be told apart from the
	 * explicit -1 code.
	 */
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public Date getSynTimeBegin() {
		return synTimeBegin;
	}
	public void setSynTimeBegin(Date synTimeBegin) {
		this.synTimeBegin = synTimeBegin;
	}
	public Date getSynTimeEnd() {
		return synTimeEnd;
	}
	public void setSynTimeEnd(Date synTimeEnd) {
		this.synTimeEnd = synTimeEnd;
	}
}
