/*
 * Bean holding a single code string with a getter and setter.
 */
package com.calnotro.publish.plant.merchandise.entity;

/**
 * 推广码池的一个码
 */
public class PxCdpool {
	private String code;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
