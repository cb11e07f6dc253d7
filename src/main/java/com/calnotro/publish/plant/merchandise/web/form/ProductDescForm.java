/*
 * Carries one product description row as plain bean properties: sku, code, value, name, creation
 * and change times, and creating and changing users. It also carries search filters, an action
 * type, a previous code and an uploaded records file. Most string fields start as empty strings
 * and both user ids start at 0, so those getters return non-null values until a setter stores
 * null.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

import java.sql.Timestamp;

import org.apache.struts.upload.FormFile;

public class ProductDescForm  extends BaseForm {
	private String sku = "";
	private String descCode = "";
	private String descValue = "";
	/**
	 * The two timestamps start null, unlike the strings beside them, so code reading them must
	 * handle null before any setter runs.
	 */
	private Timestamp createTime = null; 
	private Timestamp modifyTime = null; 
	private Integer createUser= 0;
	private Integer modifyUser= 0;
	/**
	 * The search fields are kept apart from sku and descCode, so a filter value and the row being
	 * edited can be bound in one request without overwriting each other.
	 */
	private String searchSku= "";
	private String searchDescCode= "";
	private String actionType= "";
	/**
	 * oldDescCode is held next to descCode, so a single request can carry both a previous code and
	 * a current code.
	 */
	private String oldDescCode= "";
	private String descName= "";
	/**
	 * records has no initializer and stays null when no file is bound.
	 */
	private FormFile records;
	public String getDescName() {
		return descName;
	}
	public void setDescName(String descName) {
		this.descName = descName;
	}
	public String getActionType() {
		return actionType;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	public FormFile getRecords() {
		return records;
	}
	public void setRecords(FormFile records) {
		this.records = records;
	}
	/**
	 * @return the sku
	 */
	public String getSku() {
		return sku;
	}
	/**
	 * @param sku the sku to set
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}
	/**
	 * @return the descCode
	 */
	public String getDescCode() {
		return descCode;
	}
	/**
	 * @param descCode the descCode to set
	 */
	public void setDescCode(String descCode) {
		this.descCode= descCode;
	}
	/**
	 * @return the descValue
	 */
	public String getDescValue() {
		return descValue;
	}
	/**
	 * @param descValue the descValue to set
	 */
	public void setDescValue(String descValue) {
		this.descValue= descValue;
	}
	/**
	 * @return the createTime
	 */
	public Timestamp getCreateTime() {
		return createTime;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Timestamp createTime) {
		this.createTime= createTime;
	}
	/**
	 * @return the createUser
	 */
	public Integer getCreateUser() {
		return createUser;
	}
	/**
	 * @param createUser the createUser to set
	 */
	public void setCreateUser(Integer createUser) {
		this.createUser= createUser;
	}
	public String getSearchSku() {
		return searchSku;
	}
	public void setSearchSku(String searchSku) {
		this.searchSku = searchSku;
	}
	public String getSearchDescCode() {
		return searchDescCode;
	}
	public void setSearchDescCode(String searchDescCode) {
		this.searchDescCode = searchDescCode;
	}
	public String getOldDescCode() {
		return oldDescCode;
	}
	public void setOldDescCode(String oldDescCode) {
		this.oldDescCode = oldDescCode;
	}
	public Timestamp getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Timestamp modifyTime) {
		this.modifyTime = modifyTime;
	}
	public Integer getModifyUser() {
		return modifyUser;
	}
	public void setModifyUser(Integer modifyUser) {
		this.modifyUser = modifyUser;
	}
}
