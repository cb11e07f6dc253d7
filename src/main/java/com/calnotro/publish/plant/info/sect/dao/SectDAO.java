/*
 * Declares the data access operations for the Sect tree, where each Sect points to its parent
 * through a super id, along with shared status constants.
 */
package com.calnotro.publish.plant.info.sect.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.sect.entity.Sect;

import java.util.List;

public interface SectDAO extends BaseDaoIbatisInterface
{
    
    /**
     * 有效状态
     */
    static final Integer SECT_IS_NOT_VALID = new Integer(0);
    
    static final Integer SECT_IS_VALID = new Integer(1);
    
    /**
     * A third value outside the 0/1 valid pair.
     */
    static final Integer SECT_IS_NOTHING = new Integer(-1);
    
    /**
     * 展示状态
     */
    static final Integer SECT_IS_NOT_SHOW = new Integer(0);
    
    static final Integer SECT_IS_SHOW = new Integer(1);
    
    /**
     * 热门商品状态
     */
    static final Integer SECT_IS_NOT_HOT = new Integer(0);
    
    static final Integer SECT_IS_HOT = new Integer(1);

    /**
     * Returns the Sect with this id followed by its ancestors up to the root.
     */
    List getParentSectByTypeId(Integer id) throws DAOException;
    
    /**
     * Removes the Sect together with every descendant.
     */
    void deleteSect(Integer id) throws DAOException;
    
    List getAllChildrenByTypeId(Integer id) throws DAOException;

    /**
     * 根据电商传过来的商铺getStoreId(),查询其对应的sect对象
     */
    Sect getSectByStoreId(Integer id) throws DAOException;
    
}
