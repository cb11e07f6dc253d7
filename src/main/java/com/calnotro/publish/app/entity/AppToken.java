/*
 * Serializable bean for one registered push device, holding its id, token, device id, logon id,
 * notify time and brand with plain getters and setters.
 */
package com.calnotro.publish.app.entity;

import java.io.Serializable;
import java.util.Date;

public class AppToken implements Serializable {
 
	private Integer tokenId;
	/**
	 * The device token; pushMessage in AppMessageServiceImpl sends to the distinct values of this
	 * field.
	 */
	private String token;
	private String deviceId;
	/**
	 * Compared for exact equality with each line of a message's user list; null or empty leaves
	 * the device reachable only by pushes to all users.
	 */
	private String logonId;
	private Date notifyTime;
	
	//品牌标志
	private Integer brand;
	
	
	public Integer getTokenId() {
		return tokenId;
	}
	public void setTokenId(Integer tokenId) {
		this.tokenId = tokenId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public Date getNotifyTime() {
		return notifyTime;
	}
	public void setNotifyTime(Date notifyTime) {
		this.notifyTime = notifyTime;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * @return the logonId
	 */
	public String getLogonId() {
		return logonId;
	}
	/**
	 * @param logonId the logonId to set
	 */
	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}

	/**
	 * @return the brand
	 */
	public Integer getBrand() {
		return brand;
	}

	/**
	 * @param brand the brand to set
	 */
	public void setBrand(Integer brand) {
		this.brand = brand;
	}
		
}
