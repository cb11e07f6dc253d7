/*
 * Converts a tag condition between its entity and an editable form, which also holds two list
 * filters that neither conversion touches. The entity keeps its two thresholds in one JSON string.
 * toForm parses that string and fromForm rebuilds it, together with product type, condition type
 * and status. For non-null threshold strings, fromForm followed by toForm gives back the same two
 * values.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;
import com.calnotro.publish.plant.merchandise.entity.ProductTagCond;

import net.sf.json.JSONObject;

/**
 * 标签条件表单:content中的两个阈值拆成ltSizeNum、ltTotalInvQty
 */
public class ProductTagCondForm extends BaseForm {
	private Integer conditionId;
	private String productType;
	private Integer conditionType;
	private Integer status;
	private String ltSizeNum;
	private String ltTotalInvQty;
	private String searchProductType;
	private Integer searchStatus;

	/**
	 * 实体转为表单,content中的阈值拆到ltSizeNum、ltTotalInvQty
	 */
	public static ProductTagCondForm toForm(ProductTagCond cond) {
		ProductTagCondForm form = new ProductTagCondForm();
		form.setConditionId(cond.getConditionId());
		form.setProductType(cond.getProductType());
		form.setConditionType(cond.getConditionType());
		form.setStatus(cond.getStatus());
		// A null content is read as an empty object, so both thresholds come back null; non-null
		// content that is not a JSON object makes fromObject throw.
		JSONObject content = JSONObject.fromObject(cond.getContent() == null ? "{}" : cond.getContent());
		// With null as the default, optString yields null, not an empty string, when the key is
		// absent.
		form.setLtSizeNum(content.optString("ltSizeNum", null));
		form.setLtTotalInvQty(content.optString("ltTotalInvQty", null));
		return form;
	}

	/**
	 * 表单的值写入实体,两个阈值合成content;实体为null时返回null
	 */
	public static ProductTagCond fromForm(ProductTagCond cond, ProductTagCondForm form) {
		if (cond == null) {
			return null;
		}
		// conditionId is not copied, so an existing entity keeps its own id whatever the form
		// holds.
		cond.setProductType(form.getProductType());
		cond.setConditionType(form.getConditionType());
		cond.setStatus(form.getStatus());
		// content is rebuilt from just these two keys, so any other keys in the entity's previous
		// content are dropped.
		JSONObject content = new JSONObject();
		content.put("ltSizeNum", form.getLtSizeNum());
		content.put("ltTotalInvQty", form.getLtTotalInvQty());
		cond.setContent(content.toString());
		return cond;
	}

	public static ProductTagCond fromForm(ProductTagCondForm form) {
		// Writes into a fresh entity, so the result's id never comes from the form.
		return fromForm(new ProductTagCond(), form);
	}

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

	public String getLtSizeNum() {
		return ltSizeNum;
	}

	public void setLtSizeNum(String ltSizeNum) {
		this.ltSizeNum = ltSizeNum;
	}

	public String getLtTotalInvQty() {
		return ltTotalInvQty;
	}

	public void setLtTotalInvQty(String ltTotalInvQty) {
		this.ltTotalInvQty = ltTotalInvQty;
	}

	public String getSearchProductType() {
		return searchProductType;
	}

	public void setSearchProductType(String searchProductType) {
		this.searchProductType = searchProductType;
	}

	public Integer getSearchStatus() {
		return searchStatus;
	}

	public void setSearchStatus(Integer searchStatus) {
		this.searchStatus = searchStatus;
	}
}
