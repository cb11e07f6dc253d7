package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.ProductDescImg;

/**
 * Image records can be reached by word or by numeric id. doFindObjectById overrides the base
 * lookup by Integer id. The four-argument doFindObjectByWord takes a word, store id, product type
 * and description type.
 */
public interface ProductDescImgDAO extends BaseDaoIbatisInterface {

	/**
	 * 创建描述符图片信息
	 * 
	 * @param ProductDescImg
	 * @return int
	 * @throws DAOException
	 */
	public int doCreateObject(ProductDescImg productDescImg) throws DAOException;

	/**
	 * 删除描述符图片信息
	 * 
	 * @param String
	 *            "word"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectByWord(String word) throws DAOException;

	/**
	 * 删除描述符图片信息
	 * 
	 * @param Integer
	 *            "id"
	 * @return int
	 * @throws DAOException
	 */
	public int deleteObjectById(Integer id) throws DAOException;

	/**
	 * 根据描述符关键字查找描述符图片信息
	 * 
	 * @param String
	 *            "word"
	 * @return ProductDescImg
	 * @throws DAOException
	 */
	public Object doFindObjectByWord(String word) throws DAOException;

	/**
	 * 根据自动编号查找描述符图片信息
	 * 
	 * @param Integer
	 *            "id"
	 * @return ProductDescImg
	 * @throws DAOException
	 */
	@Override
	public Object doFindObjectById(Integer id) throws DAOException;

	/**
	 * 根据描述符关键字和描述符的名称查找描述信息
	 * 
	 * @param String
	 *            "word" "name" "value"
	 * @return ProductDescImg
	 * @throws DAOException
	 */
	public Object doFindObjectByWord(String word, Integer storeId,
			String productType, String descType) throws DAOException;
}
