package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * <p>
 * 类名称：XCatentryForm
 * </p>
 * <p>
 * 类描述：XCatentryForm
 * </p>
 */
public class XCatentryForm extends BaseForm {
	
	/**
	 * Both fields stay null until bound.
	 */
	private String partnumber;
	private String taocatdescription;

	/**
	 * @return partnumber
	 */
	public String getPartnumber() {
		return partnumber;
	}

	/**
	 * @param partnumber
	 *            要设置的 partnumber
	 */
	public void setPartnumber(String partnumber) {
		this.partnumber = partnumber;
	}

	/**
	 * @return taocatdescription
	 */
	public String getTaocatdescription() {
		return taocatdescription;
	}

	/**
	 * @param taocatdescription
	 *            要设置的 taocatdescription
	 */
	public void setTaocatdescription(String taocatdescription) {
		this.taocatdescription = taocatdescription;
	}
	
	
}
