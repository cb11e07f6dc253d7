/*
 * Holds optional criteria for looking up sect records, as a BaseForm bean with a plain getter and
 * setter per field. Every field starts as null, including ecId, which SectEditForm defaults to 0,
 * so callers can tell an unset criterion from a zero one.
 */
package com.calnotro.publish.plant.info.sect.web.form;

import com.calnotro.publish.common.base.BaseForm;

public class SectSearchForm extends BaseForm {
	private Integer typeId;
	private Integer groupId;
	private String typeName;
	private Integer layer;
	private Integer superId;
	private Integer ecId;
	public Integer getEcId() {
		return ecId;
	}
	public void setEcId(Integer ecId) {
		this.ecId = ecId;
	}
	public Integer getGroupId() {
		return groupId;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public Integer getLayer() {
		return layer;
	}

	public Integer getSuperId() {
		return superId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setLayer(Integer layer) {
		this.layer = layer;
	}

	public void setSuperId(Integer superId) {
		this.superId = superId;
	}
}
