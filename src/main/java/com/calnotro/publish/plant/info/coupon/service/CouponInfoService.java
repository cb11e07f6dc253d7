/*
 * Declares the coupon definition operations, keyed by function id. They cover create, update,
 * delete, a single lookup, and listing by a filter map either as a page or in full. Reads may
 * throw DAOException, and writes may also throw BusinessException.
 */
package com.calnotro.publish.plant.info.coupon.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.coupon.entity.CouponInfo;

import java.util.List;
import java.util.Map;

public interface CouponInfoService extends BaseService {

    void createCouponInfo(CouponInfo couponInfo) throws DAOException, BusinessException;

    void updateCouponInfo(CouponInfo couponInfo) throws DAOException, BusinessException;

    void deleteCouponInfo(Integer functionId) throws DAOException, BusinessException;

    CouponInfo findCouponInfoByFunctionId(Integer functionId) throws DAOException;

    /**
     * The filter map is untyped, so which keys are accepted depends on the DAO query behind it.
     */
    List findCouponInfoList(Map map, Integer page, Integer pagesize) throws DAOException;

    List findCouponInfoList(Map map) throws DAOException;

}
