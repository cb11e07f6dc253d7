/*
 * Declares a paged query for an SKU's like records, with the criteria passed as a string-keyed
 * map.
 */
package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * Page number and size are primitive ints here, so they cannot be null.
 */
public interface CatentryLikeDetailDao extends BaseDaoIbatisInterface {
	/**
	 * 根据SKU编号返回神州行用户点赞信息
	 * 
	 * @param Map
	 *            <String, Object>
	 * @return List
	 * @throws DAOException
	 */
	public List selectCatentryLikeDetail(Map<String, Object> paramMap,
			int pageNum, int pageSize) throws DAOException;
}
