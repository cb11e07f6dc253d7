package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;

/**
 * The move operations take the record's sid, not its sort value. addObjectByDefine adds a sort record
 * for a definition, and getMaxSortValue returns the largest sort value in use.
 */
public interface ProductKeywordDefineSortDAO extends BaseDaoIbatisInterface {

	/**
	 * 删除SKU关键字
	 * 
	 * @param String
	 *            "definitions"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectByDefine(String definitions) throws DAOException;

	/**
	 * 根据定义查找关键字列表定义
	 * 
	 * @param String
	 *            "definitions"
	 * @return 返回当前定义列表
	 * @throws DAOException
	 */
	public Object doFindObjectByDefine(String definitions) throws DAOException;

	/**
	 * 排序记录上移一级
	 * 
	 * @param int "sid"
	 * @return int
	 * @throws DAOException
	 */
	public int doSortUp(int sid) throws DAOException;

	/**
	 * 排序记录下移一级
	 * 
	 * @param int "sid"
	 * @return int
	 * @throws DAOException
	 */
	public int doSortDown(int sid) throws DAOException;

	/**
	 * 排序记录移到第一条
	 * 
	 * @param int "sid"
	 * @return int
	 * @throws DAOException
	 */
	public int doSortTop(int sid) throws DAOException;

	/**
	 * 排序记录移到最后一条
	 * 
	 * @param int "sid"
	 * @return int
	 * @throws DAOException
	 */
	public int doSortBottom(int sid) throws DAOException;

	/**
	 * 获得排序最大值
	 * 
	 * @return int
	 * @throws DAOException
	 */
	public int getMaxSortValue() throws DAOException;

	/**
	 * 按定义添加排序记录
	 * 
	 * @param String "definitions"
	 * @return int
	 * @throws DAOException
	 */
	public int addObjectByDefine(String definitions) throws DAOException;
}
