/*
 * Holds one property alias mapping as bean properties. It has a Long mapId, a cid, a tprop name
 * and value pair, and a cattr name, value and alias triple. No field has an initializer, so every
 * getter returns null until its setter runs.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * <p>类名称：PropertyAliasForm</p>
 * <p>类描述：商品属性别名Form</p>
 */
public class PropertyAliasForm extends BaseForm {

	/**
	 * mapId is a boxed Long, so an unset id reads as null rather than 0.
	 */
	private Long mapId;
	private String cid;
	private String tpropName;
	private String tpropValue;
	private String cattrName;
	private String cattrValue;
	private String cattrAlias;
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
