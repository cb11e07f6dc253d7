package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.ProductDesc;

import java.util.List;

/**
 * Rows are identified by the pair of SKU and description code. deleteObjectById and
 * doFindObjectById take that pair and address one row, while deleteObjectBySku and
 * deleteObjectByCode remove every row sharing one part. doUpdateDescCode replaces an old code with
 * a new one.
 */
public interface ProductDescDAO extends BaseDaoIbatisInterface {

	/**
	 * 创建描述信息
	 * 
	 * @param ProductDesc
	 * @return int
	 * @throws DAOException
	 */
	public int doCreateObject(ProductDesc productDesc) throws DAOException;

	/**
	 * 根据SKU编号删除描述信息
	 * 
	 * @param String
	 *            "sku"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectBySku(String sku) throws DAOException;

	/**
	 * 根据描述分类码删除描述信息
	 * 
	 * @param String
	 *            "code" 描述分类码
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectByCode(String code) throws DAOException;

	/**
	 * 根据SKU编号&描述分类码删除描述信息
	 * 
	 * @param String
	 *            "sku" "code" 描述分类码
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectById(String sku, String code) throws DAOException;

	/**
	 * 根据SKU编号查询描述信息
	 * 
	 * @param String
	 *            "sku"
	 * @return List
	 * @throws DAOException
	 */
	public List doFindObjectBySku(String sku) throws DAOException;

	/**
	 * 根据SKU编号&描述分类码查询描述信息
	 * 
	 * @param String
	 *            "sku" "code" 描述分类码
	 * @return 若不存在返回NULL
	 * @throws DAOException
	 */
	public Object doFindObjectById(String sku, String code)
			throws DAOException;

	/**
	 * 修正描述分类码
	 * 
	 * @param String
	 *            "oldCode" "newCode"
	 * @return int
	 * @throws DAOException
	 */
	public int doUpdateDescCode(String oldCode, String newCode)
			throws DAOException;
}
