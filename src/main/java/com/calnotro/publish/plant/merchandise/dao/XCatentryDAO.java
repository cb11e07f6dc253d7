package com.calnotro.publish.plant.merchandise.dao;

import java.util.List;
import java.util.Map;

/**
 * XStore商品DAO接口
 */
public interface XCatentryDAO {

	/**
     * 通过查询条件获取商品列表
     * @param params
     */
	public List listXCatentry(Map params);
}
