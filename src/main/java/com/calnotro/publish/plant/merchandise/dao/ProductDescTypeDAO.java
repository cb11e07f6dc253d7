package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.ProductDescType;

/**
 * Types can be found or deleted by code or by numeric id. The four move operations take the
 * record's id, not its sort value. getMaxSortValue returns the largest sort value in use.
 */
public interface ProductDescTypeDAO extends BaseDaoIbatisInterface {

	/**
	 * 创建描述符分类
	 * 
	 * @param ProductDescType
	 * @return int
	 * @throws DAOException
	 */
	public int doCreateObject(ProductDescType productDescType) throws DAOException;

	/**
	 * 删除描述符分类
	 * 
	 * @param String
	 *            "code"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectByCode(String code) throws DAOException;

	/**
	 * 删除描述符分类
	 * 
	 * @param Integer
	 *            "id"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectById(Integer id) throws DAOException;

	/**
	 * 根据分类码查找描述符分类
	 * 
	 * @param String
	 *            "code"
	 * @return ProductDescType 包含分类码"code"的分类
	 * @throws DAOException
	 */
	public Object doFindObjectByCode(String code) throws DAOException;

	/**
	 * 根据ID查找描述符分类
	 * 
	 * @param Integer
	 *            "id"
	 * @return ProductDescType 与"id"匹配的分类
	 * @throws DAOException
	 */
	@Override
	public Object doFindObjectById(Integer id) throws DAOException;

	/**
	 * 排序记录上移一级
	 * 
	 * @param int "id"
	 * @return int
	 * @throws DAOException
	 */
	public int doSortUp(int id) throws DAOException;

	/**
	 * 排序记录下移一级
	 * 
	 * @param int "id"
	 * @return int
	 * @throws DAOException
	 */
	public int doSortDown(int id) throws DAOException;

	/**
	 * 排序记录移到第一条
	 * 
	 * @param int "id"
	 * @return int
	 * @throws DAOException
	 */
	public int doSortTop(int id) throws DAOException;

	/**
	 * 排序记录移到最后一条
	 * 
	 * @param int "id"
	 * @return int
	 * @throws DAOException
	 */
	public int doSortBottom(int id) throws DAOException;

	/**
	 * 获得排序最大值
	 * 
	 * @return int
	 * @throws DAOException
	 */
	public int getMaxSortValue() throws DAOException;
}
