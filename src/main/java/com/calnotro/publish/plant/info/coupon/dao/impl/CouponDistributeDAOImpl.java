/*
 * Implements the coupon distribution DAO by running named iBATIS statements through the inherited
 * SqlMapClientTemplate. Each statement id is built from the model name, so "get" +
 * "CouponDistribute" + "ByUserId" names getCouponDistributeByUserId. Lookups go by id, user id or
 * coupon number, and the update returns the affected row count.
 */
package com.calnotro.publish.plant.info.coupon.dao.impl;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.coupon.dao.CouponDistributeDAO;
import com.calnotro.publish.plant.info.coupon.entity.CouponDistribute;

import java.util.Map;

public class CouponDistributeDAOImpl extends BaseDaoIbatisSupport implements CouponDistributeDAO {

    protected String getModelName() {
        return "CouponDistribute";
    }

    public CouponDistribute getCouponDistributeById(Integer id) throws DAOException {
        return (CouponDistribute) getSqlMapClientTemplate().queryForObject("get" + getModelName() + "ByCdId", id);
    }
    
    public CouponDistribute getCouponDistributeByUserId(Integer userId) throws DAOException {
        return (CouponDistribute) getSqlMapClientTemplate().queryForObject("get" + getModelName() + "ByUserId", userId);
    }
    
    
    
    public int getCouponDistributeCount(Map<String, String> map) {
		// The count statement must return a number, because a null result would throw
		// NullPointerException when unboxed to int.
		return (Integer)this.getSqlMapClientTemplate().queryForObject("get"+this.getModelName()+"List_Count",map);
	}
    
    public CouponDistribute getCouponDistributeByCouponNumber(String couponNumber) throws DAOException {
        return (CouponDistribute) getSqlMapClientTemplate().queryForObject("get" + getModelName() + "ByCouponNumber", couponNumber);
    }
    
    public int doUpdateOnceCouponDistribute(CouponDistribute bean) throws DAOException {
        return this.getSqlMapClientTemplate().update("updateOnce"+this.getModelName(),bean);
    }
    
}
