/*
 * Declares lookups for coupon info records: a fetch by function id that may throw DAOException,
 * and a count that takes string filter criteria in a map.
 */
package com.calnotro.publish.plant.info.coupon.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.coupon.entity.CouponInfo;

import java.util.Map;

public abstract interface CouponInfoDAO extends BaseDaoIbatisInterface{
	/**
	 * 根据功能id取券信息
	 * @param functionId
	 */
	public CouponInfo getCouponInfoByFunctionId(Integer functionId)throws DAOException;
	
	
	/**
	 * 获取优惠券数量
	 * @param map
	 * @return
	 */
	public int getCouponInfoCount(Map<String, String> map);
}
