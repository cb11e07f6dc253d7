/*
 * Mutable bean for the keyword text of one product, with plain accessors; the text is stored whole
 * and not split or parsed here.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 商品关键字:keywords为"#关键字/定义#..."或以回车换行分隔的关键字
 */
public class ProductKeyword {
	/**
	 * Record id; it is separate from sku.
	 */
	private Integer kid;
	private String sku;
	private String keywords;
	private Integer createUser;
	private Integer updateUser;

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

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Integer getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(Integer updateUser) {
		this.updateUser = updateUser;
	}
}
