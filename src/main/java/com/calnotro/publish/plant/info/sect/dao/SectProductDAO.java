/*
 * Declares storage for SectProduct rows, each keyed by a sku and type id pair, with lookups,
 * deletes, batch writes and ordering moves that swap priority values within one type id.
 */
package com.calnotro.publish.plant.info.sect.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.sect.entity.SectProduct;

import java.util.List;

public interface SectProductDAO extends BaseDaoIbatisInterface
{
    
    /**
     * In the iBatis implementation this updates instead of inserting when the sku and type id pair
     * already exists.
     */
    int doCreateObject(SectProduct sp) throws DAOException;

    int doUpdateObject(SectProduct sp) throws DAOException;

    int deleteObjectBySku(String sku) throws DAOException;

    int deleteObjectByTypeId(Integer typeId) throws DAOException;

    int deleteObjectById(String sku, Integer typeId) throws DAOException;
    
    // batch delete
    int deleteObjectByTypeId(Integer typeId, String brand)throws DAOException;

    List doFindObjectBySku(String sku) throws DAOException;

    List doFindObjectByTypeId(Integer typeId) throws DAOException;

    Object doFindObjectById(String sku, Integer typeId) throws DAOException;
    
    // batch select
    List doFindObjectByTypeId(Integer typeId,String brand) throws DAOException;
    
    /**
     * Each move swaps priority with one other entry of the same type id, so top and bottom do not
     * shift the entries in between.
     */
    int doSortUp(String sku, Integer typeId) throws DAOException;

    int doSortDown(String sku, Integer typeId) throws DAOException;

    int doSortTop(String sku, Integer typeId) throws DAOException;

    int doSortBottom(String sku, Integer typeId) throws DAOException;

    /**
     * Returns -1 when the lookup fails.
     */
    int getMaxSortValue() throws DAOException;

    int doUpdateObjectSort(SectProduct sp) throws DAOException;

    void doCreateBatch(final List<SectProduct> list)  throws DAOException;

    void doUpdateBatchSort(final List<SectProduct> list)  throws DAOException;
    
}
