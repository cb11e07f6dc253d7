/*
 * Holds the filters of an inventory tag search as plain strings, storeId, saleDate and catalogIds
 * included, so any parsing into numbers, dates or id lists happens in the code that reads the
 * form. Each field starts null and none is validated here, so both empty strings and nulls reach
 * the caller.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * 库存标签查询表单
 */
public class InventoryTagForm extends BaseForm {
	private String productType;
	private String saleDate;
	private String sku;
	private String status;
	private String storeId;
	private String catalogIds;

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getSaleDate() {
		return saleDate;
	}

	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getCatalogIds() {
		return catalogIds;
	}

	public void setCatalogIds(String catalogIds) {
		this.catalogIds = catalogIds;
	}
}
