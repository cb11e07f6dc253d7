/*
 * Form bean holding the four fields of CouponInfo that are searched and edited, with the same
 * names and types, so they map one to one onto the entity; it has no user or time fields.
 */
package com.calnotro.publish.plant.info.coupon.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * 优惠券定义的查询和编辑表单
 */
public class CouponInfoForm extends BaseForm {
	/**
	 * May be null when the form is used as a search with no id entered.
	 */
	private Integer functionId;
	private String couponName;
	private Integer couponType;
	private Integer couponLocale;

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
}
