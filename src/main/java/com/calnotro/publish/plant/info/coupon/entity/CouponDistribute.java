/*
 * Mutable bean with one private field per column and a plain getter and setter for each; no method
 * checks, converts or defaults a value.
 */
package com.calnotro.publish.plant.info.coupon.entity;

import java.util.Date;

/**
 * 优惠券券码,导入后按功能id和类型发放给用户
 */
public class CouponDistribute {
	private Integer cdId;
	/**
	 * The user id is held as a String, while the user fields of the other entities here are
	 * Integer.
	 */
	private String userId;
	/**
	 * Same name and type as the key field of CouponInfo.
	 */
	private Integer functionId;
	private Integer couponType;
	private String couponNumber;
	private String userIP;
	/**
	 * Integer code; its values are not defined in this class.
	 */
	private Integer status;
	private Date createTime;
	private Date modifyTime;

	public Integer getCdId() {
		return cdId;
	}

	public void setCdId(Integer cdId) {
		this.cdId = cdId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getFunctionId() {
		return functionId;
	}

	public void setFunctionId(Integer functionId) {
		this.functionId = functionId;
	}

	public Integer getCouponType() {
		return couponType;
	}

	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}

	public String getCouponNumber() {
		return couponNumber;
	}

	public void setCouponNumber(String couponNumber) {
		this.couponNumber = couponNumber;
	}

	public String getUserIP() {
		return userIP;
	}

	public void setUserIP(String userIP) {
		this.userIP = userIP;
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
		// The setter keeps the caller's Date object, not a copy, so later changes to that object
		// show through the getter.
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
