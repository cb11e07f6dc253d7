package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.ProductTagCond;

/**
 * Conditions are keyed by product type or by numeric id. doFindObjectById overrides the base
 * declaration.
 */
public interface ProductTagCondDAO extends BaseDaoIbatisInterface {

	/**
	 * 创建SKU促销域查询条件
	 * 
	 * @param ProductTagCond
	 * 
	 * @return int
	 * @throws DAOException
	 */
	public int doCreateObject(ProductTagCond productTagCond) throws DAOException;

	/**
	 * 删除SKU促销域查询条件
	 * 
	 * @param String
	 *            "productType"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectByProductType(String productType) throws DAOException;

	/**
	 * 删除SKU促销域查询条件
	 * 
	 * @param Integer
	 *            "id"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectById(Integer id) throws DAOException;

	/**
	 * 根据促销域查找对应的关键字
	 * 
	 * @param String
	 *            "productType"
	 * @return ProductTagCond
	 * @throws DAOException
	 */
	public Object doFindObjectByProductType(String productType) throws DAOException;

	/**
	 * 根据ID查找对应的查询条件
	 * 
	 * @param Integer
	 *            "id"
	 * @return ProductTagCond
	 * @throws DAOException
	 */
	@Override
	public Object doFindObjectById(Integer id) throws DAOException;
}
