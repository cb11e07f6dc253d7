/*
 * Bean holding a part number and a description text for publishing an item. Both fields start as
 * null.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 360淘宝发布时所需信息
 *
 */
public class XCatentry {
	//货号
	private String partnumber;
	//宝贝描述
	private String taocatdescription;
	public String getPartnumber() {
		return partnumber;
	}
	public void setPartnumber(String partnumber) {
		this.partnumber = partnumber;
	}
	public String getTaocatdescription() {
		return taocatdescription;
	}
	public void setTaocatdescription(String taocatdescription) {
		this.taocatdescription = taocatdescription;
	}
}
