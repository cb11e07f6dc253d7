/*
 * Carries one product keyword record (kid, SKU and keywords text), the searchSku and
 * searchKeywords list filters, and records, a file taken from a Struts multipart upload for bulk
 * import. Record fields and filter fields are separate, so filling one group never changes the
 * other. kid is a boxed Integer and stays null until set.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

import org.apache.struts.upload.FormFile;

/**
 * 商品关键字表单;导入时searchSku带导入格式("new"为单表格式)
 */
public class ProductKeywordForm extends BaseForm {
	private Integer kid;
	private String sku;
	private String keywords;
	private String searchSku;
	private String searchKeywords;
	private FormFile records;

	public Integer getKid() {
		return kid;
	}

	public void setKid(Integer kid) {
		this.kid = kid;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getSearchSku() {
		return searchSku;
	}

	public void setSearchSku(String searchSku) {
		this.searchSku = searchSku;
	}

	public String getSearchKeywords() {
		return searchKeywords;
	}

	public void setSearchKeywords(String searchKeywords) {
		this.searchKeywords = searchKeywords;
	}

	public FormFile getRecords() {
		return records;
	}

	public void setRecords(FormFile records) {
		this.records = records;
	}
}
