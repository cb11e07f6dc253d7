package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;

/**
 * Each record pairs a keyword with a definition. Either side alone deletes or finds matching
 * records, and both together find a single object.
 */
public interface ProductKeywordDefineDAO extends BaseDaoIbatisInterface {

	/**
	 * 删除SKU关键字
	 * 
	 * @param String
	 *            "keywords"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectByKeyword(String keywords) throws DAOException;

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
	 * 根据关键字显示所有定义
	 * 
	 * @param String
	 *            "keywords"
	 * @return 返回所有关键字名称与keywords匹配的列表
	 * @throws DAOException
	 */
	public Object doFindObjectByKeyword(String keywords) throws DAOException;

	/**
	 * 根据定义查找关键字定义
	 * 
	 * @param String
	 *            "definitions"
	 * @return 返回包含definitions的所有定义列表
	 * @throws DAOException
	 */
	public List doFindObjectByDefine(String definitions) throws DAOException;

	/**
	 * 根据keywords和definitions查找关键字定义需要的对象
	 * 
	 * @param String
	 *            "keywords" "definitions"
	 * @return 返回与keywords&definitions都匹配的定义对象
	 * @throws DAOException
	 */
	public Object doFindObjectByKeywordDefine(String keywords, String definitions)
			throws DAOException;
}
