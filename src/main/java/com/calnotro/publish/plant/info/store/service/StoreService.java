/*
 * Defines the store operations that the web action and the cache call: create, update and soft
 * delete of single stores, lookup by id, plain and paged list queries, a bulk delete, and
 * spreadsheet import.
 */
package com.calnotro.publish.plant.info.store.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.store.entity.Store;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface StoreService extends BaseService
{
    public void createStore(Store newObj) throws DAOException, BusinessException;

    public void updateStore(Store updObj) throws DAOException, BusinessException;

    public void deleteStore(Integer entityId) throws DAOException, BusinessException;

    public Store findStoreById(Integer entityId) throws DAOException;

    public List findStoreList(Map paramMap) throws DAOException;

    public List findStoreList(Map paramMap, Integer pageIndex, Integer pageSize) throws DAOException;

    /**
     * Returns a two-element array: index 0 gets one entry per created store and index 1 gets error
     * messages. With isIncrement 0, all rows are deleted first.
     */
    List<String>[] importStoreExcel(InputStream inp, int isIncrement, String fileType) throws IOException, SQLException;
    public int deleteStore() throws DAOException;
}
