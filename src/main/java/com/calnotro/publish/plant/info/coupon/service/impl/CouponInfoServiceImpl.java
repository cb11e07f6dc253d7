/*
 * Manages coupon definitions keyed by function id. Every operation passes its arguments straight
 * to the CouponInfoDAO and returns or throws what the DAO does, with no caching or checks added
 * here. Both list methods take a filter map, one with paging and one returning everything that
 * matches.
 */
package com.calnotro.publish.plant.info.coupon.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.coupon.dao.CouponInfoDAO;
import com.calnotro.publish.plant.info.coupon.entity.CouponInfo;
import com.calnotro.publish.plant.info.coupon.service.CouponInfoService;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

public class CouponInfoServiceImpl extends BaseServiceImpl implements CouponInfoService {

    private CouponInfoDAO couponInfoDAO;
    /**
     * Only set and read through its accessors; none of this class's operations uses it.
     */
    private JdbcTemplate systemJdbcTemplate;

    public CouponInfoDAO getCouponInfoDAO() {
        return couponInfoDAO;
    }

    public void setCouponInfoDAO(CouponInfoDAO couponInfoDAO) {
        this.couponInfoDAO = couponInfoDAO;
    }

    public JdbcTemplate getSystemJdbcTemplate() {
        return systemJdbcTemplate;
    }

    public void setSystemJdbcTemplate(JdbcTemplate systemJdbcTemplate) {
        this.systemJdbcTemplate = systemJdbcTemplate;
    }

    @Override
    public void createCouponInfo(CouponInfo couponInfo) throws DAOException, BusinessException {
        couponInfoDAO.doCreateObject(couponInfo);
    }

    @Override
    public void updateCouponInfo(CouponInfo couponInfo) throws DAOException, BusinessException {
        couponInfoDAO.doUpdateObject(couponInfo);
    }

    @Override
    public CouponInfo findCouponInfoByFunctionId(Integer functionId) throws DAOException {
        return couponInfoDAO.getCouponInfoByFunctionId(functionId);
    }

    /**
     * The page and page size are handed to the DAO unchanged.
     */
    @Override
    public List findCouponInfoList(Map map, Integer page, Integer pagesize) throws DAOException {
        return couponInfoDAO.doObjectList(map, page, pagesize);
    }

    @Override
    public List findCouponInfoList(Map map) throws DAOException {
        return couponInfoDAO.doObjectList(map);
    }

    @Override
    public void deleteCouponInfo(Integer functionId) throws  DAOException, BusinessException {
        couponInfoDAO.doDeleteObject(functionId);

    }
}
