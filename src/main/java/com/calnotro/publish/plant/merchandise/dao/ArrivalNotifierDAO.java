package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * 商品到货通知DAO接口
 */
public interface ArrivalNotifierDAO extends BaseDaoIbatisInterface {

	/**
     * 通过查询条件获取商品列表
     * @param params
     */
	public List listArrivalNotifier(Map params);

	/**
     * 按页通过查询条件获取商品列表
     * @param params
     * @param pageNum
     * @param pageSize
     * @throws DAOException
     */
	public List listArrivalNotifier(Map params, Integer pageNum, Integer pageSize)
			throws DAOException;
}
