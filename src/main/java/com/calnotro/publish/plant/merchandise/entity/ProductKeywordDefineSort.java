/*
 * Bean pairing a define string with a sort number under an sid. Both numbers default to 0, while
 * define starts as null.
 */
package com.calnotro.publish.plant.merchandise.entity;

public class ProductKeywordDefineSort {
	private Integer sid = 0;
	private String define;
	private Integer sort = 0;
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
	
	
	
}
