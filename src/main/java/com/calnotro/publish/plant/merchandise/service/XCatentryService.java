package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.plant.merchandise.entity.XCatentry;

import java.util.List;
import java.util.Map;

/**
 * XCatentryService接口
 *
 */
public interface XCatentryService{

	/**
     * @description 根据条件查询XCatentry信息
     * @param partitionMap
     * @return
     */
	public List<XCatentry> getXCatentryList(Map partitionMap);
  
}
