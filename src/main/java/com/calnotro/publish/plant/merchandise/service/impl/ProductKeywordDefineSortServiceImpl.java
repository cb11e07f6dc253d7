/*
 * Manages sortable define records by passing each call to the ProductKeywordDefineSortDAO in
 * beanDao and returning its result unchanged. Besides basic CRUD and list queries, it offers
 * per-define create, delete and find, four reordering moves and a max-sort-value query. All the
 * work is done by the DAO. beanDao must be injected via setBeanDao before use, since every method
 * dereferences it. DAOException propagates to the caller uncaught.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDefineSortDAO;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineSortService;

import java.util.List;
import java.util.Map;

public class ProductKeywordDefineSortServiceImpl extends BaseServiceImpl
		implements ProductKeywordDefineSortService {

	/**
	 * This stays null until setBeanDao is called.
	 */
	ProductKeywordDefineSortDAO beanDao;

	public void createObject(Object po) throws DAOException
	{
		beanDao.doCreateObject(po);
	}
	public void updateObject(Object po) throws DAOException
	{
		beanDao.doUpdateObject(po);
	}
	public void deleteObject(Integer id) throws DAOException
	{
		beanDao.doDeleteObject(id);
	}

	public Object findObjectById(Integer id) throws DAOException
	{
		return beanDao.doFindObjectById(id);
	}

	public List findObjectList(Map map, Integer page, Integer pagesize)
			throws DAOException
	{
		return beanDao.doObjectList(map, page, pagesize);
	}

	public List findObjectList(Map map) throws DAOException
	{
		return beanDao.doObjectList(map);
	}

	/**
	 * The DAO's add result is returned as-is; no duplicate-define check happens here.
	 */
	public int createObjectByDefine(String define) throws DAOException {
		return beanDao.addObjectByDefine(define);
	}

	public int deleteObjectByDefine(String define) throws DAOException {
		return beanDao.deleteObjectByDefine(define);
	}

	public Object findObjectByDefine(String define) throws DAOException {
		return beanDao.doFindObjectByDefine(define);
	}
	
	/**
	 * The up, down, top and bottom moves take the record id as a primitive int, unlike the Integer
	 * ids of findObjectById and deleteObject. A null boxed id therefore fails while unboxing in
	 * the caller rather than here.
	 */
	public int updateSortUp(int objID) throws DAOException {
		return beanDao.doSortUp(objID);
	}
	
	public int updateSortDown(int objID) throws DAOException {
		return beanDao.doSortDown(objID);
	}
	
	public int updateSortTop(int objID) throws DAOException {
		return beanDao.doSortTop(objID);
	}
	
	public int updateSortBottom(int objID) throws DAOException {
		return beanDao.doSortBottom(objID);
	}
	public ProductKeywordDefineSortDAO getBeanDao() {
		return beanDao;
	}

	public void setBeanDao(ProductKeywordDefineSortDAO beanDao) {
		this.beanDao = beanDao;
	}
	/**
	 * The value is not cached, so each call goes back to the DAO.
	 */
	public int getMaxSortValue() throws DAOException {
		return beanDao.getMaxSortValue();
	}

}
