/*
 * Bean for a product description image: the description word, its image URL, status, store,
 * product type, description type and version. Text fields start as empty strings and numbers as 0,
 * except the id.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 商品描词图
 *
 */
public class ProductDescImg {
	/**
	 * The id starts as null rather than 0, so an instance with no id set differs from one holding
	 * id 0.
	 */
	private Integer descImgId=null;					//描词图id
	private String descWord="";							//描词
	private String imgUrl="";								//图片url
	private Integer status=0;									//状态
	private Integer storeId=0;									//所属系统 
	/**
	 * Defaults to an empty string and becomes null only if a setter passes null.
	 */
	private String productType="";
	private String descType="";
	private Integer version=0;								//版本号
	
	
	public String getDescWord() {
		return descWord;
	}
	public void setDescWord(String descWord) {
		this.descWord = descWord;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public Integer getDescImgId() {
		return descImgId;
	}
	public void setDescImgId(Integer descImgId) {
		this.descImgId = descImgId;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getDescType() {
		return descType;
	}
	public void setDescType(String descType) {
		this.descType = descType;
	}
	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
}
