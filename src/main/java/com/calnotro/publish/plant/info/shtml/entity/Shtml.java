/*
 * Mutable bean for one hand-written page fragment, holding its raw content, file name, owning
 * group and published address. There are plain accessors only; nothing here builds the URL or
 * checks the content.
 */
package com.calnotro.publish.plant.info.shtml.entity;

import java.util.Date;

/**
 * 嵌套页:手写的页面片段,发布到 http://<分组域名>/shtml/<日期>/<文件名>
 */
public class Shtml {
	private Integer shtmlId;
	/**
	 * Last part of the published address.
	 */
	private String fileName;
	private Integer groupId;
	private String shtmlDesc;
	/**
	 * The raw bytes are kept as given, with no character encoding recorded in this class.
	 */
	private byte[] shtmlContent;
	/**
	 * Stored as plain text; nothing in this class builds or checks it.
	 */
	private String shtmlURL;
	private Integer userId;
	private Integer isValid;
	private Date createTime;

	public Integer getShtmlId() {
		return shtmlId;
	}

	public void setShtmlId(Integer shtmlId) {
		this.shtmlId = shtmlId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getShtmlDesc() {
		return shtmlDesc;
	}

	public void setShtmlDesc(String shtmlDesc) {
		this.shtmlDesc = shtmlDesc;
	}

	public byte[] getShtmlContent() {
		return shtmlContent;
	}

	public void setShtmlContent(byte[] shtmlContent) {
		// Keeps a reference to the caller's array, so changes to that array later show in this
		// object.
		this.shtmlContent = shtmlContent;
	}

	public String getShtmlURL() {
		return shtmlURL;
	}

	public void setShtmlURL(String shtmlURL) {
		this.shtmlURL = shtmlURL;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getIsValid() {
		return isValid;
	}

	public void setIsValid(Integer isValid) {
		this.isValid = isValid;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
