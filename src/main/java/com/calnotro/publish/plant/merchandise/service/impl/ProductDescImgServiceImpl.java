/*
 * Handles product description images: create, update, delete by id or by word, paged and unpaged
 * list queries, and single lookups by id or by word. Each call hands its arguments to the DAO and
 * returns the DAO's result or DAOException unchanged. All calls share the one DAO field, which is
 * set through the setter.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductDescImgDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductDescImg;
import com.calnotro.publish.plant.merchandise.service.ProductDescImgService;

import java.util.List;
import java.util.Map;

/**
 * Thin delegate to ProductDescImgDAO with no added logic; the DAO must be set before any call.
 */
public class ProductDescImgServiceImpl extends BaseServiceImpl implements ProductDescImgService {
	/**
	 * Package-private, so other classes in this package can read or replace it without the setter.
	 */
	ProductDescImgDAO productDescImgDAO;
	
	
	
	public ProductDescImgDAO getProductDescImgDAO() {
		return productDescImgDAO;
	}



	public void setProductDescImgDAO(ProductDescImgDAO productDescImgDAO) {
		this.productDescImgDAO = productDescImgDAO;
	}



	@Override
	public int createObject(Object po) throws DAOException {
		// Any object other than a ProductDescImg throws ClassCastException here, while
		// updateObject passes its argument uncast.
		return productDescImgDAO.doCreateObject((ProductDescImg) po);
	}

	@Override
	public void updateObject(Object po) throws DAOException {
		productDescImgDAO.doUpdateObject(po);
	}

	/**
	 * The page and pagesize values pass through unchecked, so how a null or zero value is treated
	 * depends on the DAO.
	 */
	@Override
	public List findObjectList(Map map, Integer page, Integer pagesize) throws DAOException {
		return productDescImgDAO.doObjectList(map, page, pagesize);
	}

	@Override
	public List findObjectList(Map map) throws DAOException {
		return productDescImgDAO.doObjectList(map);
	}

	/**
	 * The returned count comes straight from the DAO and is not checked here.
	 */
	@Override
	public int deleteObjectByWord(String text) throws DAOException {

		return productDescImgDAO.deleteObjectByWord(text);
	}



	@Override
	public int deleteObjectById(Integer id) throws DAOException {
		return productDescImgDAO.deleteObjectById(id);
	}



	@Override
	public Object findObjectById(Integer id) throws DAOException {
		return productDescImgDAO.doFindObjectById(id);
	}



	@Override
	public Object findObjectByWord(String text) throws DAOException {
		return productDescImgDAO.doFindObjectByWord(text);
	}



	/**
	 * This overload narrows the word lookup by store, product type and description type; the
	 * one-argument form above calls the DAO's single-argument overload instead.
	 */
	@Override
	public Object findObjectByWord(String text, Integer storeId, String productType, String descType) throws DAOException {
		return productDescImgDAO.doFindObjectByWord(text, storeId, productType, descType);
	}

	

}
