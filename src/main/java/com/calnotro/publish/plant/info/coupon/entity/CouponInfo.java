/*
 * Mutable bean for one coupon definition, with a plain getter and setter per column and no
 * validation or defaults.
 */
package com.calnotro.publish.plant.info.coupon.entity;

import java.util.Date;

/**
 * 优惠券定义,以功能id(functionId)为主键
 */
public class CouponInfo {
	private Integer functionId;
	private String couponName;
	/**
	 * Same name and type as the couponType field of CouponDistribute.
	 */
	private Integer couponType;
	/**
	 * Integer code whose values are not defined in this class.
	 */
	private Integer couponLocale;
	/**
	 * Creator and updater are Integer user ids, unlike the String userId on CouponDistribute.
	 */
	private Integer createUser;
	private Integer updateUser;
	private Date createTime;
	private Date updateTime;

	public Integer getFunctionId() {
		return functionId;
	}

	public void setFunctionId(Integer functionId) {
		this.functionId = functionId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public Integer getCouponType() {
		return couponType;
	}

	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}

	public Integer getCouponLocale() {
		return couponLocale;
	}

	public void setCouponLocale(Integer couponLocale) {
		this.couponLocale = couponLocale;
	}

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Integer getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(Integer updateUser) {
		this.updateUser = updateUser;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		// Stores the given Date object itself, so mutating it afterwards also changes this bean.
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
