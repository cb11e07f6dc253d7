/*
 * Bean for one xpvaluemap row as read and written by PropertyAliasDaoImpl. It maps a standard
 * property name and value to a category attribute name, value and alias under a category id. All
 * fields start as null.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 属性名值对应装换bean
 *
 */
public class PropertyAlias {
	/**
	 * Filled from rs.getLong in PropertyAliasDaoImpl and bound as the where value when updating.
	 */
	private Long mapId;//数据库编号
	private String cid;//分类
	private String tpropName;//标准属性名
	private String tpropValue;//标准属性值
	private String cattrName;//分类属性名
	private String cattrValue;//分类属性值
	private String cattrAlias;//分类属性名的别名
	
	public Long getMapId() {
		return mapId;
	}
	public void setMapId(Long mapId) {
		this.mapId = mapId;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getTpropName() {
		return tpropName;
	}
	public void setTpropName(String tpropName) {
		this.tpropName = tpropName;
	}
	public String getTpropValue() {
		return tpropValue;
	}
	public void setTpropValue(String tpropValue) {
		this.tpropValue = tpropValue;
	}
	public String getCattrName() {
		return cattrName;
	}
	public void setCattrName(String cattrName) {
		this.cattrName = cattrName;
	}
	public String getCattrValue() {
		return cattrValue;
	}
	public void setCattrValue(String cattrValue) {
		this.cattrValue = cattrValue;
	}
	public String getCattrAlias() {
		return cattrAlias;
	}
	public void setCattrAlias(String cattrAlias) {
		this.cattrAlias = cattrAlias;
	}
	
}
