package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.plant.merchandise.entity.InventoryTag;

/**
 * 标签组匹配条件
 *
 */
public interface TagCondition {
	
	/**
	 * 解析status值
	 * @param object
	 * @param status
	 */
	public void parseStatus(InventoryTag object, String status);
}
