/*
 * Holds one user record from a campaign: open id, name, mobile, a general remark and three
 * numbered remarks, store, source and creation time. All of these go through plain accessors with
 * no validation or defaults, so an unset field reads as null.
 */
package com.calnotro.publish.app.entity;

import java.util.Date;

/**
 * 微信活动用户,source为活动编号
 */
public class WXUser {
	private String openId;
	private String name;
	/**
	 * Kept as text, so leading zeros and symbols in a number stay exactly as given.
	 */
	private String mobile;
	private String remark;
	private String remark1;
	private String remark2;
	private String remark3;
	private String store;
	private String source;
	/**
	 * A mutable Date held by reference; the getter and setter pass out the same object, so
	 * changing it changes this record.
	 */
	private Date createdTime;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getRemark3() {
		return remark3;
	}

	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}
}
