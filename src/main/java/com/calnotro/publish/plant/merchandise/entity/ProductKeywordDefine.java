/*
 * Mutable bean pairing one keyword with its definition, with plain accessors only.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 关键字定义:关键字及其所属定义(如 T恤/大分类)
 */
public class ProductKeywordDefine {
	private Integer did;
	private String keyword;
	private String define;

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
}
