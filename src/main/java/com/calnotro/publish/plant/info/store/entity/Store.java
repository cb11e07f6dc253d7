/*
 * Mutable bean for one store location, with a plain getter and setter per column and no
 * validation.
 */
package com.calnotro.publish.plant.info.store.entity;

import java.util.Date;

/**
 * 门店:deleted为1表示已删除
 */
public class Store {
	private Integer storeId;
	private String name;
	private String address;
	private String city;
	/**
	 * Coordinates are kept as text, not parsed into numbers.
	 */
	private String xpoint;
	private String ypoint;
	/**
	 * Integer code, while SectProduct keeps its brand as a String.
	 */
	private Integer brand;
	/**
	 * Null or any value other than 1 is not given a meaning by this class.
	 */
	private Integer deleted;
	/**
	 * The setter stores the given Date object itself, not a copy.
	 */
	private Date updatedTime;

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getXpoint() {
		return xpoint;
	}

	public void setXpoint(String xpoint) {
		this.xpoint = xpoint;
	}

	public String getYpoint() {
		return ypoint;
	}

	public void setYpoint(String ypoint) {
		this.ypoint = ypoint;
	}

	public Integer getBrand() {
		return brand;
	}

	public void setBrand(Integer brand) {
		this.brand = brand;
	}

	public Integer getDeleted() {
		return deleted;
	}

	public void setDeleted(Integer deleted) {
		this.deleted = deleted;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}
}
