/*
 * Carries one description image as bean properties, together with the page's search filters. The
 * image fields are its word, image URL, status, store, product type scope, description type scope
 * and version. Every field except descImgId starts with a non-null default, so those getters
 * return empty text or a number until a setter stores null.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

public class ProductDescImgForm extends BaseForm {
	/**
	 * descImgId is the only field that starts null; every other field starts empty, 0 or 1.
	 */
	private Integer descImgId = null;  //描述图片ID  
	private String descWord = "";   //描述词  
	private String imgUrl = ""; //图片路径  
	private Integer status = 1; //状态- 0:删除 1：有效 
	private Integer storeId = 0; //店铺ID  
	private String productType= "";  //[SKU 款号 方案码 站点码  ] 只有某一个类型下面的才生效
	private String descType = ""; //[ALL  LONG_DESC  SHORT_DESC ITEM_DESC  MIAOSHU_MOBAN 4个描述内有效]
	private Integer version = 0; // 版本号

	
	//页面上的查询条件
	private String searchDescWord= "";
	/**
	 * The filters sit apart from the record fields. searchStatus starts at 1, the value the status
	 * comment marks as valid, while the text filters start empty.
	 */
	private String searchProductType= "";
	private String searchDescType= "";
	private Integer searchStatus= 1; //有效 
	

	public Integer getStoreId() {
		return storeId;
	}
	/**
	 * storeId is a boxed Integer here, so unlike the int in BundleForm this setter accepts null.
	 */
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
	public String getSearchDescWord() {
		return searchDescWord;
	}
	public void setSearchDescWord(String searchDescWord) {
		this.searchDescWord = searchDescWord;
	}
	public Integer getSearchStatus() {
		return searchStatus;
	}
	public void setSearchStatus(Integer searchStatus) {
		this.searchStatus = searchStatus;
	}
	public String getSearchProductType() {
		return searchProductType;
	}
	public void setSearchProductType(String searchProductType) {
		this.searchProductType = searchProductType;
	}
	public String getSearchDescType() {
		return searchDescType;
	}
	public void setSearchDescType(String searchDescType) {
		this.searchDescType = searchDescType;
	}
	 

}
