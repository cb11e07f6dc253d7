/*
 * Mutable bean for one product's stock figures and the derived tag status, with plain accessors
 * only. No method computes the status.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 库存标签:标签条件据数量、尺码数和发售日期算出status
 */
public class InventoryTag {
	private String sku;
	private String productType;
	private String status;
	/**
	 * Stock and size counts are Long, while most counts elsewhere here are Integer.
	 */
	private Long quantity;
	/**
	 * The sale date is kept as text, not a Date, and no format is fixed here.
	 */
	private String saleDate;
	private Long sizeCount;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getQuantity() {
		return quantity;
	}

	public void setQuantity(Long quantity) {
		this.quantity = quantity;
	}

	public String getSaleDate() {
		return saleDate;
	}

	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate;
	}

	public Long getSizeCount() {
		return sizeCount;
	}

	public void setSizeCount(Long sizeCount) {
		this.sizeCount = sizeCount;
	}
}
