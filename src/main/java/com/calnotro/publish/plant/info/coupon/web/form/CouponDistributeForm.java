/*
 * Carries a coupon-distribution request from a Struts form: an uploaded template file plus a
 * coupon type and function id.
 */
package com.calnotro.publish.plant.info.coupon.web.form;

import com.calnotro.publish.common.base.BaseForm;

import org.apache.struts.upload.FormFile;

public class CouponDistributeForm extends BaseForm {

	
	private FormFile template = null;
    /**
     * Primitive ints, so these read as 0 when the request never sets them.
     */
    private int couponType;
    private int functionId;
	public FormFile getTemplate() {
		return template;
	}
	public void setTemplate(FormFile template) {
		this.template = template;
	}
	public int getCouponType() {
		return couponType;
	}
	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
	public int getFunctionId() {
		return functionId;
	}
	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}
    
    
}
