/*
 * Mutable bean for one bundle of item numbers, with plain accessors. No method splits the
 * semicolon lists or checks that they hold the same number of entries, so code reading them must
 * pair entries by position.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 搭配(ISSU_BUNDLE表的一行):从图片接口同步的货号组合
 */
public class ImportBundle {
	private String name;
	/**
	 * Integer as given; nothing here sorts by it.
	 */
	private Integer priority;
	private Integer picNum;
	//货号列表，用;分隔
	private String skus;
	//与skus对应的catentry id，用;分隔
	private String catentryIds;
	private Integer storeId;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getPriority() {
		return priority;
	}
	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	public Integer getPicNum() {
		return picNum;
	}
	public void setPicNum(Integer picNum) {
		this.picNum = picNum;
	}
	public String getSkus() {
		return skus;
	}
	public void setSkus(String skus) {
		this.skus = skus;
	}
	public String getCatentryIds() {
		return catentryIds;
	}
	public void setCatentryIds(String catentryIds) {
		this.catentryIds = catentryIds;
	}
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
}
