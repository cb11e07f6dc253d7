/*
 * Carries one description type definition as bean properties, plus two search filters for form
 * binding. The definition holds an id, code, display name, sort order, image-replacement flag and
 * display field code.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

public class ProductDescTypeForm extends BaseForm {
	/**
	 * typeId is the only field that starts null; every other field starts as an empty string or 0.
	 */
	private Integer typeId = null;   //类型ID
	private String descCode = "";    //描述属性编码
	private String descName = "";    //描述属性名称
	private Integer descSort = 0;    //排序用
	private Integer isReplaceImg = 0;    //是否需要替换图片 0-否  非0-是 如果为是，则商品的sku,desc_code对应值，必须是对应图片描述中的描述词，否则，不予通过
	private String descField = "";   //页面显示内容编码
	
	/**
	 * The search filters are separate from descCode and descName, so a query and an edited row can
	 * be bound together without overwriting each other.
	 */
	private String searchDescCode = "";//查询条件
	private String searchDescName = "";//查询条件
	
	public String getDescCode() {
		return descCode;
	}
	public void setDescCode(String descCode) {
		this.descCode = descCode;
	}
	public String getDescName() {
		return descName;
	}
	public void setDescName(String descName) {
		this.descName = descName;
	}
	public Integer getTypeId() {
		return typeId;
	}
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	public Integer getDescSort() {
		return descSort;
	}
	public void setDescSort(Integer descSort) {
		this.descSort = descSort;
	}
	public Integer getIsReplaceImg() {
		return isReplaceImg;
	}
	public void setIsReplaceImg(Integer isReplaceImg) {
		this.isReplaceImg = isReplaceImg;
	}
	public String getSearchDescCode() {
		return searchDescCode;
	}
	public void setSearchDescCode(String searchDescCode) {
		this.searchDescCode = searchDescCode;
	}
	public String getSearchDescName() {
		return searchDescName;
	}
	public void setSearchDescName(String searchDescName) {
		this.searchDescName = searchDescName;
	}
	public String getDescField() {
		return descField;
	}
	public void setDescField(String descField) {
		this.descField = descField;
	}
}
