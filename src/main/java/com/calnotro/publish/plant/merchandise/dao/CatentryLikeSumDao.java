package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.CatentryLikeSum;

import java.util.Map;

/**
 * doObjectList returns a Map rather than a List and takes the map's key property as a separate string.
 * doFindObjectById takes the entity itself as the key holder instead of an id.
 */
public interface CatentryLikeSumDao extends BaseDaoIbatisInterface {

	/**
	 * 根据<b>SKU编号</b>查询列表
	 * 
	 * @param Map
	 *            paramMap
	 * @param String
	 *            keyProperty
	 * @return Map
	 * @throws DAOException
	 */
	Map doObjectList(Map paramMap, String keyProperty)
			throws DAOException;

	/**
	 * 根据<b>SKU编号</b>主键查询记录
	 * 
	 * @param CatentryLikeSum
	 *            catentryLikeSum
	 * @return catentryLikeSum
	 * @throws DAOException
	 */
	public Object doFindObjectById(CatentryLikeSum catentryLikeSum)
			throws DAOException;
}
