/*
 * Carries the store and the raw, unsplit SKU text for a bundle sync; storeId is boxed, so an unset
 * store reads as null, not zero.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * 搭配同步:门店id和货号(换行或逗号分隔)
 */
public class BundleSyncForm extends BaseForm {

	private Integer storeId;
	private String sku;
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public String getSku() {
		return sku;
	}
	public void setSku(String sku) {
		this.sku = sku;
	}
}
