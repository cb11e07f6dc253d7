/*
 * Tag-condition maintenance: every method forwards to the injected ProductTagCondDAO and returns
 * its result unchanged, so paging, filtering and deletion rules live in the DAO.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductTagCondDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductTagCond;
import com.calnotro.publish.plant.merchandise.service.ProductTagCondService;

import java.util.List;
import java.util.Map;

/**
 * 标签条件维护
 */
public class ProductTagCondServiceImpl extends BaseServiceImpl implements ProductTagCondService {

	/**
	 * Package-private and assigned only through setProductTagCondDAO; every method needs it set
	 * first.
	 */
	ProductTagCondDAO productTagCondDAO;

	public ProductTagCondDAO getProductTagCondDAO() {
		return productTagCondDAO;
	}

	public void setProductTagCondDAO(ProductTagCondDAO productTagCondDAO) {
		this.productTagCondDAO = productTagCondDAO;
	}

	@Override
	public int createObject(Object po) throws DAOException {
		// The cast throws ClassCastException for any object that is not a ProductTagCond.
		return productTagCondDAO.doCreateObject((ProductTagCond) po);
	}

	@Override
	public void updateObject(Object po) throws DAOException {
		productTagCondDAO.doUpdateObject(po);
	}

	@Override
	public List findObjectList(Map condition, Integer pageNum, Integer pageSize) throws DAOException {
		// Paged variant; the overload below passes only the condition map.
		return productTagCondDAO.doObjectList(condition, pageNum, pageSize);
	}

	@Override
	public List findObjectList(Map condition) throws DAOException {
		return productTagCondDAO.doObjectList(condition);
	}

	@Override
	public int deleteObjectByProductType(String productType) throws DAOException {
		// Returns the DAO's count of deleted rows.
		return productTagCondDAO.deleteObjectByProductType(productType);
	}

	@Override
	public int deleteObjectById(Integer pk) throws DAOException {
		return productTagCondDAO.deleteObjectById(pk);
	}

	@Override
	public Object findObjectById(Integer pk) throws DAOException {
		return productTagCondDAO.doFindObjectById(pk);
	}

	@Override
	public Object findObjectByProductType(String productType) throws DAOException {
		return productTagCondDAO.doFindObjectByProductType(productType);
	}
}
