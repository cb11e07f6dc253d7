/*
 * Holds one promotion code with codeStatus, ordersId, ordersStatus and logonid describing its use.
 * It serves both as the query input, where code carries the whole code list, and as a single
 * result row. All fields are plain strings, null until set, and nothing is parsed here.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * 推广码状态:查询时code为每行一个的码,结果中每个码一行
 */
public class PxCdpoolStatusForm extends BaseForm {

	private String code;
	//已使用/未使用
	private String codeStatus;
	private String ordersId;
	private String ordersStatus;
	private String logonid;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCodeStatus() {
		return codeStatus;
	}
	public void setCodeStatus(String codeStatus) {
		this.codeStatus = codeStatus;
	}
	public String getOrdersId() {
		return ordersId;
	}
	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}
	public String getOrdersStatus() {
		return ordersStatus;
	}
	public void setOrdersStatus(String ordersStatus) {
		this.ordersStatus = ordersStatus;
	}
	public String getLogonid() {
		return logonid;
	}
	public void setLogonid(String logonid) {
		this.logonid = logonid;
	}
}
