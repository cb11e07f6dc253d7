/*
 * Mutable bean for one tag condition, with plain accessors only. The JSON content is stored as raw
 * text and not parsed or checked here.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 商品标签条件:每个商品类型一条,content为JSON {ltSizeNum, ltTotalInvQty}
 */
public class ProductTagCond {
	private Integer conditionId;
	private String productType;
	/**
	 * Integer codes whose values are not defined in this class.
	 */
	private Integer conditionType;
	private Integer status;
	/**
	 * Kept as an unparsed String; a malformed value is only found by the code that reads it.
	 */
	private String content;
	private Integer createUser;
	private Integer modifyUser;

	public Integer getConditionId() {
		return conditionId;
	}

	public void setConditionId(Integer conditionId) {
		this.conditionId = conditionId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public Integer getConditionType() {
		return conditionType;
	}

	public void setConditionType(Integer conditionType) {
		this.conditionType = conditionType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Integer getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(Integer modifyUser) {
		this.modifyUser = modifyUser;
	}
}
