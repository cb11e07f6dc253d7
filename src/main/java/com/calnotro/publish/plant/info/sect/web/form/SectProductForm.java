/*
 * Form bean serving three uses at once: search criteria, one editable placement row, and an
 * uploaded import file. Keeping the search fields apart from sku and typeId lets a filter and an
 * edited row travel in the same request without overwriting each other.
 */
package com.calnotro.publish.plant.info.sect.web.form;

import com.calnotro.publish.common.base.BaseForm;
import org.apache.struts.upload.FormFile;

/**
 * 栏目商品的查询、编辑和导入表单;与SectProduct同名的属性类型相同(PropertyUtils不做转换)
 */
public class SectProductForm extends BaseForm {
	/**
	 * Search criteria only; SectProduct has no property with this name, so copying to the entity
	 * leaves it behind.
	 */
	private String searchSku;
	private Integer searchTypeId;
	/**
	 * Name and type match SectProduct.sku so the value can be copied across without conversion.
	 */
	private String sku;
	private Integer typeId;
	private Integer priority;
	private Integer status;
	private String memo;
	private String brand;
	/**
	 * Struts upload handle for the import file; null when the request carries no file.
	 */
	private FormFile records;

	public String getSearchSku() {
		return searchSku;
	}

	public void setSearchSku(String searchSku) {
		this.searchSku = searchSku;
	}

	public Integer getSearchTypeId() {
		return searchTypeId;
	}

	public void setSearchTypeId(Integer searchTypeId) {
		this.searchTypeId = searchTypeId;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public FormFile getRecords() {
		return records;
	}

	public void setRecords(FormFile records) {
		this.records = records;
	}
}
