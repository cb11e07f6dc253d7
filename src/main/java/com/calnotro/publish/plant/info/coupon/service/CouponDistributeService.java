package com.calnotro.publish.plant.info.coupon.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.coupon.entity.CouponDistribute;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Service for coupon distribution records. In CouponDistributeServiceImpl the list and handout
 * readers catch DAO failures and return null instead of throwing.
 */
public interface CouponDistributeService extends BaseService {

    void createCouponDistribute(CouponDistribute couponDistribute) throws DAOException, BusinessException;

    void updateCouponDistribute(CouponDistribute couponDistribute) throws DAOException, BusinessException;

    /**
     * Returns the DAO's row count, so the caller can tell whether the row was actually changed.
     */
    int updateOnceCouponDistribute(CouponDistribute couponDistribute) throws DAOException, BusinessException;

    CouponDistribute findCouponDistributeByUserId(Integer userId) throws DAOException;

    CouponDistribute getCouponByExcel(String couponType);

    /**
     * Index 0 holds the imported coupon strings; index 1 holds those whose insert did not affect
     * exactly one row. When a failure rolls the import back, index 0 is empty and index 1 holds
     * the entries rolled back and the error.
     */
    List<String>[] importCouponExcel(InputStream inp, int couponType, int functionId) throws IOException, SQLException;

    CouponDistribute getWaifCouponByFunctionId(Integer functionId) throws DAOException;

    /**
     * Returns null when the user already holds a distribution record.
     */
    CouponDistribute getWaifCouponByUserId(Integer functionId, Integer userId) throws DAOException;

    List<CouponDistribute> getCouponByFunctionId(Integer functionId) throws DAOException;

    List<CouponDistribute> getCouponByFunctionUserId(Integer functionId, Integer userId) throws DAOException;

    List findCouponDistributeList(Map map, Integer page, Integer pagesize) throws DAOException;

    List<CouponDistribute> getCouponListByUserId(Integer userId) throws DAOException;

}
