/*
 * Mutable bean for one request to be told when a product arrives, with contact details and a
 * status code. It has no id field, so a record is told apart only by its other values.
 */
package com.calnotro.publish.plant.merchandise.entity;

import java.util.Date;

/**
 * 商品到货通知:status 0无效、1未通知、2已通知
 */
public class ArrivalNotifier {
	private String userName;
	private String sku;
	/**
	 * Mobile and email are plain text with no format checks here; either may be null.
	 */
	private String userMobile;
	private String userEmail;
	private String ipAddress;
	/**
	 * Only the three values named in the class comment are given a meaning.
	 */
	private Integer status;
	private Date createTime;
	private Date modifyTime;
	/**
	 * Free text, not read by any code in this class.
	 */
	private String memo;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
