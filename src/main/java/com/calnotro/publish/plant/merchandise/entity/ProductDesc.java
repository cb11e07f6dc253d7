/*
 * Mutable bean for one description entry of a product, with plain accessors and no validation.
 */
package com.calnotro.publish.plant.merchandise.entity;

import java.sql.Timestamp;

/**
 * 商品描述:每个SKU每个描述类型(descCode)一条;descName为显示名,修改时带原descCode
 */
public class ProductDesc {
	private String sku;
	/**
	 * Together with sku this identifies the entry.
	 */
	private String descCode;
	private String descValue;
	private String descName;
	private Integer createUser;
	private Integer modifyUser;
	/**
	 * Uses java.sql.Timestamp, while the other entities here use java.util.Date.
	 */
	private Timestamp createTime;
	private Timestamp modifyTime;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getDescCode() {
		return descCode;
	}

	public void setDescCode(String descCode) {
		this.descCode = descCode;
	}

	public String getDescValue() {
		return descValue;
	}

	public void setDescValue(String descValue) {
		this.descValue = descValue;
	}

	public String getDescName() {
		return descName;
	}

	public void setDescName(String descName) {
		this.descName = descName;
	}

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Integer getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(Integer modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	/**
	 * Stores the given Timestamp object itself, so later changes to it show through the getter.
	 */
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public Timestamp getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Timestamp modifyTime) {
		this.modifyTime = modifyTime;
	}
}
