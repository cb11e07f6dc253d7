/*
 * Declares keyword-record operations over untyped Object and raw List values, keyed by Integer ID,
 * SKU or keyword text, plus filtered listing and a file upload; each may throw DAOException.
 */
package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface ProductKeywordService extends BaseService {

	public void createObject(Object obj) throws DAOException;
	
	public void updateObject(Object obj) throws DAOException;
	
	public void deleteObject(Integer id) throws DAOException;
	
	public Object findObjectById(Integer id) throws DAOException;
	
	/**
	 * Paged form of the filtered listing; the overload below takes the same filter map with no
	 * page bounds.
	 */
	public List findObjectList(Map keywordMap, Integer pageNo, Integer pageSize) throws DAOException;
	
	public List findObjectList(Map keywordMap) throws DAOException;
	
	public int deleteObjectBySku(String sku) throws DAOException;
	
	public int deleteObjectByKeywords(String words) throws DAOException;
	
	public Object findObjectBySku(String sku) throws DAOException;
	
	/**
	 * Takes one words string and returns a List, so several records can come back for it.
	 */
	public List findObjectByKeywords(String words) throws DAOException;
	
	public List getAllProductKeywords() throws DAOException;
	
	/**
	 * Takes the uploaded file and its format and returns a String result.
	 */
	public String uploadObject(String file, String type) throws DAOException;
}
