/*
 * Holds one app push message: its text, target users, a flag, a link, a brand number, a push count
 * and a push time. Every field is set and read through plain accessors with no checks or defaults,
 * so each one starts as null.
 */
package com.calnotro.publish.app.entity;

import java.util.Date;

/**
 * APP推送消息,以消息id(messageId)为主键
 */
public class AppMessage {
	private Integer messageId;
	private String message;
	private String users;
	private String flag;
	private String url;
	private Integer brand;
	/**
	 * Boxed, so an unset counter reads as null, not 0, and code that increments it must handle
	 * that.
	 */
	private Integer pushCounter;
	/**
	 * The setter keeps the caller's own Date object, so later changes to that object show up here.
	 */
	private Date pushTime;

	public Integer getMessageId() {
		return messageId;
	}

	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUsers() {
		return users;
	}

	public void setUsers(String users) {
		this.users = users;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getBrand() {
		return brand;
	}

	public void setBrand(Integer brand) {
		this.brand = brand;
	}

	public Integer getPushCounter() {
		return pushCounter;
	}

	public void setPushCounter(Integer pushCounter) {
		this.pushCounter = pushCounter;
	}

	public Date getPushTime() {
		return pushTime;
	}

	public void setPushTime(Date pushTime) {
		this.pushTime = pushTime;
	}
}
