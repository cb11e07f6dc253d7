package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;

/**
 * Lookup by SKU yields one object, while lookup by keywords yields a list. Deletes work by either
 * SKU or keywords.
 */
public interface ProductKeywordDAO extends BaseDaoIbatisInterface {

	/**
	 * 删除SKU关键字
	 * 
	 * @param String
	 *            "sku"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectBySku(String sku) throws DAOException;

	/**
	 * 删除SKU关键字
	 * 
	 * @param String
	 *            "keywords"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectByKeywords(String keywords) throws DAOException;

	/**
	 * 根据SKU查找对应的关键字
	 * 
	 * @param String
	 *            "sku"
	 * @return ProductKeyword
	 * @throws DAOException
	 */
	public Object doFindObjectBySku(String sku) throws DAOException;

	/**
	 * 根据关键字查找SKU关键字
	 * 
	 * @param String
	 *            "keywords"
	 * @return List
	 * @throws DAOException
	 */
	public List doFindObjectByKeywords(String keywords) throws DAOException;

	/**
	 * 获取所有的商品关键词
	 * 
	 * @return List
	 * @throws DAOException
	 */
	public List getAllProductKeywords() throws DAOException;
}
