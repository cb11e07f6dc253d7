/*
 * Passes every ProductDescTypeService call straight to ProductDescTypeDAO and returns its result
 * unchanged, adding no logic of its own. The DAO arrives through setProductDescTypeDAO, which must
 * run before any other call. The type records kept here supply the code and name pairs that
 * ProductDescServiceImpl reads through its own ProductDescTypeDAO when it imports and exports
 * descriptions.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductDescTypeDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductDescType;
import com.calnotro.publish.plant.merchandise.service.ProductDescTypeService;

import java.util.List;
import java.util.Map;

public class ProductDescTypeServiceImpl extends BaseServiceImpl implements ProductDescTypeService {

	ProductDescTypeDAO productDescTypeDAO;
	
	public ProductDescTypeDAO getProductDescTypeDAO() {
		return productDescTypeDAO;
	}

	public void setProductDescTypeDAO(ProductDescTypeDAO productDescTypeDAO) {
		this.productDescTypeDAO = productDescTypeDAO;
	}

	public int createObject(Object po) throws DAOException {
		// Only a ProductDescType is accepted; any other object fails the cast with
		// ClassCastException before the DAO is called.
		return this.productDescTypeDAO.doCreateObject((ProductDescType)po);
	}
	
	public void updateObject(Object po) throws DAOException {
		// Unlike createObject, passes the object uncast and leaves type checks to the DAO.
		this.productDescTypeDAO.doUpdateObject(po);
	}

	public List findObjectList(Map map,Integer page, Integer pagesize) throws DAOException {
		return this.productDescTypeDAO.doObjectList(map,page, pagesize);
	}

	public List findObjectList(Map map) throws DAOException {
		return this.productDescTypeDAO.doObjectList(map);
	}
	
	public int deleteObjectByCode(String text) throws DAOException {
		return this.productDescTypeDAO.deleteObjectByCode(text);
	}
	
	public int deleteObjectById(Integer id) throws DAOException {
		return this.productDescTypeDAO.deleteObjectById(id);
	}

	public Object findObjectById(Integer id) throws DAOException {
		return this.productDescTypeDAO.doFindObjectById(id);
	}

	public Object findObjectByCode(String text) throws DAOException {
		return this.productDescTypeDAO.doFindObjectByCode(text);
	}

	/**
	 * Each of the four sort methods passes the id to the DAO call of matching name and returns its
	 * int result as is.
	 */
	public int updateSortUp(int id) throws DAOException {
		return this.productDescTypeDAO.doSortUp(id);
	}

	public int updateSortDown(int id) throws DAOException {
		return this.productDescTypeDAO.doSortDown(id);
	}

	public int updateSortTop(int id) throws DAOException {
		return this.productDescTypeDAO.doSortTop(id);
	}

	public int updateSortBottom(int id) throws DAOException {
		return this.productDescTypeDAO.doSortBottom(id);
	}

	public int getMaxSortValue() throws DAOException {
		return this.productDescTypeDAO.getMaxSortValue();
	}
}
