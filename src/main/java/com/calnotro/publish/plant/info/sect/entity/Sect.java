/*
 * Mutable bean for one category, with plain accessors plus a natural ordering used when sorting
 * sibling categories. Only priority and typeId take part in that ordering; every other field,
 * including orders and layer, is ignored by it. No equals or hashCode is defined, so equality
 * stays object identity.
 */
package com.calnotro.publish.plant.info.sect.entity;

import java.util.Date;

/**
 * 商品分类(栏目):superId为上级分类,根分类typeId为0、superId为负数;同级按priority、typeId排序
 */
public class Sect implements Comparable<Sect> {
	/**
	 * Must be non-null on both objects whenever compareTo sees equal priorities, because it is the
	 * tie-breaker.
	 */
	private Integer typeId;
	private Integer superId;
	private String typeName;
	private String typeEName;
	private Integer layer;
	private Integer priority;
	private Integer ecId;
	private Integer storeId;
	private Integer groupId;
	/**
	 * Not used by compareTo; only priority affects the sort order.
	 */
	private Integer orders;
	private String logo;
	private String searchOrder;
	/**
	 * Display flags stored as Integer; their values are not interpreted anywhere in this class.
	 */
	private Integer isShow;
	private Integer readyShow;
	private Integer isHot;
	private String searchKeywords;
	private String focusKeywords;
	private String title;
	private String keywords;
	private String description;
	private Integer isValid;
	private Date createTime;

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public Integer getSuperId() {
		return superId;
	}

	public void setSuperId(Integer superId) {
		this.superId = superId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeEName() {
		return typeEName;
	}

	public void setTypeEName(String typeEName) {
		this.typeEName = typeEName;
	}

	public Integer getLayer() {
		return layer;
	}

	public void setLayer(Integer layer) {
		this.layer = layer;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getEcId() {
		return ecId;
	}

	public void setEcId(Integer ecId) {
		this.ecId = ecId;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getOrders() {
		return orders;
	}

	public void setOrders(Integer orders) {
		this.orders = orders;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSearchOrder() {
		return searchOrder;
	}

	public void setSearchOrder(String searchOrder) {
		this.searchOrder = searchOrder;
	}

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}

	public Integer getReadyShow() {
		return readyShow;
	}

	public void setReadyShow(Integer readyShow) {
		this.readyShow = readyShow;
	}

	public Integer getIsHot() {
		return isHot;
	}

	public void setIsHot(Integer isHot) {
		this.isHot = isHot;
	}

	public String getSearchKeywords() {
		return searchKeywords;
	}

	public void setSearchKeywords(String searchKeywords) {
		this.searchKeywords = searchKeywords;
	}

	public String getFocusKeywords() {
		return focusKeywords;
	}

	public void setFocusKeywords(String focusKeywords) {
		this.focusKeywords = focusKeywords;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	/**
	 * Sorts ascending by priority, then by typeId. Example: priority 2 against null gives 2 - 0 =
	 * 2, so the null one sorts first; equal priorities 5 with typeIds 10 and 7 give
	 * 10.compareTo(7) > 0, so typeId 7 sorts first.
	 */
	public int compareTo(Sect o) {
		// A missing priority counts as 0 instead of throwing, so categories without one sort
		// together with those set to 0.
		int p1 = priority == null ? 0 : priority.intValue();
		int p2 = o.priority == null ? 0 : o.priority.intValue();
		// A result of 0 means only equal priority and typeId, not the same object, so a TreeSet or
		// TreeMap keyed on Sect keeps just one of two such distinct categories.
		return p1 != p2 ? p1 - p2 : typeId.compareTo(o.typeId);
	}
}
