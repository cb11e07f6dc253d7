/*
 * Holds the catalog and SKU list for a category export; catalogId is a primitive long, so an unset
 * id reads as 0, not null.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * 商品分类导出:目录id和货号(每行一个,可为空)
 */
public class MerchandiseForm extends BaseForm {

	private long catalogId;
	private String partnumber;
	public long getCatalogId() {
		return catalogId;
	}
	public void setCatalogId(long catalogId) {
		this.catalogId = catalogId;
	}
	public String getPartnumber() {
		return partnumber;
	}
	public void setPartnumber(String partnumber) {
		this.partnumber = partnumber;
	}
}
