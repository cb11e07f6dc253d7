package com.calnotro.publish.plant.info.coupon.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.coupon.entity.CouponDistribute;

import java.util.Map;

/**
 * Coupon distribution records. Each method maps to an iBATIS statement named from the model name.
 * Single-row lookups return null when no row matches and fail when several match.
 */
public abstract interface CouponDistributeDAO extends BaseDaoIbatisInterface{ 
	/**
	 * 根据id获取券信息
	 * @param id 券id
	 * @return
	 * @throws DAOException
	 */
	public CouponDistribute getCouponDistributeById(Integer id) throws DAOException;
	
	/**
	 * 根据用户id获取券信息
	 * @param userId 用户id
	 * @return
	 * @throws DAOException
	 */
	public CouponDistribute getCouponDistributeByUserId(Integer userId) throws DAOException;
	
	/**
	 * 获取券生成数量
	 * @param map
	 * @return
	 */
	public int getCouponDistributeCount(Map<String, String> map);
	
	/**
	 * 根据优惠码获取券信息
	 * @param couponNumber 优惠码
	 * @return
	 */
	public CouponDistribute getCouponDistributeByCouponNumber(String couponNumber) throws DAOException;
	
	/**
	 * 根据id更新券信息
	 * @param bean
	 * @return
	 */
	public int doUpdateOnceCouponDistribute(CouponDistribute bean) throws DAOException;
}
