/*
 * Carries one keyword definition for editing (did with keyword and define) and, separately, the
 * searchKeyword and searchDefine list filters. Because the two groups are separate fields, setting
 * a record's keyword never changes the filter, and the reverse. did is a boxed Integer and stays
 * null until set.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * 关键字定义表单
 */
public class ProductKeywordDefineForm extends BaseForm {
	private Integer did;
	private String keyword;
	private String define;
	private String searchKeyword;
	private String searchDefine;

	public Integer getDid() {
		return did;
	}

	public void setDid(Integer did) {
		this.did = did;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getDefine() {
		return define;
	}

	public void setDefine(String define) {
		this.define = define;
	}

	public String getSearchKeyword() {
		return searchKeyword;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	public String getSearchDefine() {
		return searchDefine;
	}

	public void setSearchDefine(String searchDefine) {
		this.searchDefine = searchDefine;
	}
}
