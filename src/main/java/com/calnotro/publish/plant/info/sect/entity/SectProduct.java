/*
 * Mutable bean for one product placement in a category, with plain accessors and no ordering or
 * validation of its own.
 */
package com.calnotro.publish.plant.info.sect.entity;

import java.util.Date;

/**
 * 栏目商品陈列:一个SKU在一个分类下的排序,priority大的靠前;brand只作为SKU前缀的查询条件
 */
public class SectProduct {
	/**
	 * Together with typeId this names which category the product is placed in.
	 */
	private String sku;
	private Integer typeId;
	/**
	 * Unlike Sect, this class defines no compareTo, so any order by this value must be applied by
	 * the code that sorts the list.
	 */
	private Integer priority;
	private Integer status;
	private String memo;
	/**
	 * Held as a String here, while Store keeps its brand as an Integer.
	 */
	private String brand;
	/**
	 * Audit user ids are Integer and are not present on SectProductForm.
	 */
	private Integer createUser;
	private Integer modifyUser;
	/**
	 * The setter stores the caller's Date object rather than a copy.
	 */
	private Date createTime;
	private Date modifyTime;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
