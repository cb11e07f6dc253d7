/*
 * Mutable bean for one scheduled price, with plain accessors and no logic.
 */
package com.calnotro.publish.plant.merchandise.entity;

import java.util.Date;

/**
 * 定时价格:到同步时间后写入商城库的商品价格
 */
public class ProductSynPrice {
	/**
	 * Record id.
	 */
	private Integer priceId;
	//货号
	private String partNumber;
	/**
	 * Held as a Double, with no rounding or currency applied in this class.
	 */
	private Double price;
	//同步时间
	private Date synTime;
	//0 未同步,1 已同步
	private Integer status;
	/**
	 * The setter stores the caller's Date object, not a copy.
	 */
	private Date createTime;
	//导入人的用户id
	private String createUser;
	private Date modifyTime;

	public Integer getPriceId() {
		return priceId;
	}
	public void setPriceId(Integer priceId) {
		this.priceId = priceId;
	}
	public String getPartNumber() {
		return partNumber;
	}
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public Date getSynTime() {
		return synTime;
	}
	public void setSynTime(Date synTime) {
		this.synTime = synTime;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
