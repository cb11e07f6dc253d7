/*
 * Handles create, update, delete and lookup of keyword/define records by passing each call to the
 * ProductKeywordDefineDAO held in beanDao. Each result comes back to the caller unchanged. The
 * class holds no other state. beanDao must be injected through setBeanDao before any other method
 * runs, since every method dereferences it. A DAOException from the DAO reaches the caller without
 * being caught or wrapped.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDefineDAO;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineService;

import java.util.List;
import java.util.Map;

public class ProductKeywordDefineServiceImpl extends
		BaseServiceImpl implements ProductKeywordDefineService {

	/**
	 * This is the only collaborator, and it stays null until setBeanDao is called.
	 */
	ProductKeywordDefineDAO beanDao;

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

    /**
     * The map, page and pagesize are handed to the DAO as given, with no null or range check here.
     */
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
     * The DAO's int result is returned unchanged.
     */
    public int deleteObjectByKeyword(String keyword) throws DAOException {
    	return beanDao.deleteObjectByKeyword(keyword);
    }
    
    public int deleteObjectByDefine(String define) throws DAOException {
    	return beanDao.deleteObjectByDefine(define);
    }
    
    /**
     * A keyword lookup yields a single Object, while a define lookup yields a List.
     */
    public Object findObjectByKeyword(String keyword) throws DAOException {
    	return beanDao.doFindObjectByKeyword(keyword);
    }
    
    public List findObjectByDefine(String define) throws DAOException {
    	return beanDao.doFindObjectByDefine(define);
    }
	public ProductKeywordDefineDAO getBeanDao() {
		return beanDao;
	}

	public void setBeanDao(ProductKeywordDefineDAO beanDao) {
		this.beanDao = beanDao;
	}
	

	
	/**
	 * The match uses key and define together, which is narrower than either single-field lookup
	 * above.
	 */
	public Object findObjectByKeywordDefine(String key, String define)
	        throws DAOException
	{
	    return beanDao.doFindObjectByKeywordDefine(key, define);
	}
}
