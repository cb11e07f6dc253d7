/*
 * Serves coupon info through iBATIS statements. The function-id lookup uses the fixed id
 * getCouponInfoByFunctionId, while the count builds getCouponInfoList_Count from the model name
 * and unboxes its Integer result to int.
 */
package com.calnotro.publish.plant.info.coupon.dao.impl;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.coupon.dao.CouponInfoDAO;
import com.calnotro.publish.plant.info.coupon.entity.CouponInfo;

import java.util.Map;

public class CouponInfoDAOImpl extends BaseDaoIbatisSupport implements CouponInfoDAO{
	protected String getModelName(){
		return "CouponInfo";
	}
	
	public CouponInfo getCouponInfoByFunctionId(Integer functionId)throws DAOException{
		return (CouponInfo)this.getSqlMapClientTemplate().queryForObject("getCouponInfoByFunctionId",functionId);
	}
	
	public int getCouponInfoCount(Map<String, String> map) {
		return (Integer)this.getSqlMapClientTemplate().queryForObject("get"+this.getModelName()+"List_Count",map);
	}
	
}
