/*
 * Describes one publish request as plain fields. PublishServiceImpl resolves file under both
 * sourceRoot and destRoot and copies between the two, and it writes destIp and applyer only into
 * its log line.
 */
package com.calnotro.publish.plant.publish.entity;

/**
 * 一次发布:把sourceRoot下的file发布到destIp的destRoot下
 */
public class Publish {
	private String sourceRoot;
	/**
	 * A relative path resolved under both roots, so the copy keeps the same relative location at
	 * the destination.
	 */
	private String file;
	private String destIp;
	private String destRoot;
	private Integer pubType;
	private Integer fileType;
	private Integer infoId;
	private String applyer;

	public String getSourceRoot() {
		return sourceRoot;
	}

	public void setSourceRoot(String sourceRoot) {
		this.sourceRoot = sourceRoot;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getDestIp() {
		return destIp;
	}

	public void setDestIp(String destIp) {
		this.destIp = destIp;
	}

	public String getDestRoot() {
		return destRoot;
	}

	public void setDestRoot(String destRoot) {
		this.destRoot = destRoot;
	}

	public Integer getPubType() {
		return pubType;
	}

	public void setPubType(Integer pubType) {
		this.pubType = pubType;
	}

	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}

	public Integer getInfoId() {
		return infoId;
	}

	public void setInfoId(Integer infoId) {
		this.infoId = infoId;
	}

	public String getApplyer() {
		return applyer;
	}

	public void setApplyer(String applyer) {
		this.applyer = applyer;
	}
}
