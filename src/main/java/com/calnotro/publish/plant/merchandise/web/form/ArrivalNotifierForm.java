/*
 * Holds the filter for an arrival-notice search: two Date bounds on creation time and a SKU. All
 * three start null and nothing is checked here, so an end bound earlier than the begin bound
 * reaches the reader unchanged.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

import java.util.Date;

/**
 * 到货通知查询表单:创建时间范围和SKU
 */
public class ArrivalNotifierForm extends BaseForm {
	private Date createTimeBegin;
	private Date createTimeEnd;
	private String sku;

	public Date getCreateTimeBegin() {
		return createTimeBegin;
	}

	public void setCreateTimeBegin(Date createTimeBegin) {
		this.createTimeBegin = createTimeBegin;
	}

	public Date getCreateTimeEnd() {
		return createTimeEnd;
	}

	public void setCreateTimeEnd(Date createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}
}
