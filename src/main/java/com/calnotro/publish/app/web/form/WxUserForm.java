/*
 * Adds a begin and an end creation date to what BaseForm carries. Both stay null until set, and
 * nothing checks that begin comes before end.
 */
package com.calnotro.publish.app.web.form;

import com.calnotro.publish.common.base.BaseForm;

import java.util.Date;

/**
 * 微信用户导出表单:创建时间范围
 */
public class WxUserForm extends BaseForm {
	private Date createTimeBegin;
	private Date createTimeEnd;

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
}
