/*
 * Binds a keyword define entry as bean properties: an id, define text and sort, plus a
 * searchDefine filter. sort starts at 0, while sid, define and searchDefine have no initializer
 * and start null.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

public class ProductKeywordDefineSortForm extends BaseForm {

	private Integer sid;
	private String define;
	private Integer sort = 0;
	private String searchDefine;
	
	public Integer getSid() {
		return sid;
	}
	public void setSid(Integer sid) {
		this.sid = sid;
	}
	public String getDefine() {
		return define;
	}
	public void setDefine(String define) {
		this.define = define;
	}
	public Integer getSort() {
		return sort;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public String getSearchDefine() {
		return searchDefine;
	}
	public void setSearchDefine(String searchDefine) {
		this.searchDefine = searchDefine;
	}
	
	
	
}
