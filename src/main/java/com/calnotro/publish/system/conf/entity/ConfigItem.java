/*
 * Serializable bean for one config entry. Entries are grouped by infoId, the key findConfig is
 * queried and cached by.
 */
package com.calnotro.publish.system.conf.entity;

import java.io.Serializable;

public class ConfigItem implements Serializable {

	private Integer infoId;
	private Integer itemId;
	private String itemName;
	private String itemProperty;
	private String remark;
	/**
	 * An Integer flag rather than a boolean, so it may also be null.
	 */
	private Integer isValid;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getIsValid() {
		return isValid;
	}

	public Integer getInfoId() {
		return infoId;
	}

	public Integer getItemId() {
		return itemId;
	}

	public String getItemProperty() {
		return itemProperty;
	}

	public void setIsValid(Integer isValid) {
		this.isValid = isValid;
	}

	public void setInfoId(Integer infoId) {
		this.infoId = infoId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public void setItemProperty(String itemProperty) {
		this.itemProperty = itemProperty;
	}

}
