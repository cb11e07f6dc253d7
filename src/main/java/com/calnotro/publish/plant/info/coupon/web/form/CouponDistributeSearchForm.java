/*
 * Holds the search criteria for coupon distribution records (user id, coupon number, user IP,
 * coupon type and function id), each exposed through a plain getter and setter.
 */
package com.calnotro.publish.plant.info.coupon.web.form;

import com.calnotro.publish.common.base.BaseForm;

public class CouponDistributeSearchForm extends BaseForm{

	private String userId;
    private String couponNumber;
    private String userIP;
    /**
     * These are boxed Integer rather than int as in CouponDistributeForm, so an unset type or
     * function id stays null instead of becoming 0.
     */
    private Integer couponType;
    private Integer functionId;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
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
	public Integer getCouponType() {
		return couponType;
	}
	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}
	public Integer getFunctionId() {
		return functionId;
	}
	public void setFunctionId(Integer functionId) {
		this.functionId = functionId;
	}
    
	
    
}
