/*
 * Mutable bean pairing an item number with the name and catalog id of its category, with plain
 * accessors only.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 商品(货号)与所在分类的名称、目录
 */
public class Merchandise {
	/**
	 * A Long, unlike the Integer ids used by the category entity Sect.
	 */
	private Long catalogId;
	//分类名称
	private String name;
	//货号
	private String partnumber;

	public Long getCatalogId() {
		return catalogId;
	}
	public void setCatalogId(Long catalogId) {
		this.catalogId = catalogId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPartnumber() {
		return partnumber;
	}
	public void setPartnumber(String partnumber) {
		this.partnumber = partnumber;
	}
}
