/*
 * Bean for one description type in a product description template: its code, name, sort position,
 * image-replacement flag and a reserved field. The type id starts as null, the numeric fields as 0
 * and the text fields as empty strings.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 商品描词模版的描词类型
 *
 */
public class ProductDescType {
	
	private Integer typeId=null;							//描词类型id
	private String descCode="";								//描词编号
	private String descName="";							//描词名
	private Integer descSort=0;								//描词类型排序
	/**
	 * Kept as an Integer flag with default 0 rather than as a boolean.
	 */
	private Integer isReplaceImg=0;					//是否替换img
	private String descField="";								//预留字段
	
	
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
	public String getDescField() {
		return descField;
	}
	public void setDescField(String descField) {
		this.descField = descField;
	}
}
