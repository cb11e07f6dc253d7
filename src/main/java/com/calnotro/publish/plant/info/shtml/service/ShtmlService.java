/*
 * Declares the Shtml operations: create and update can reject input with BusinessException, delete
 * returns the affected record, and lookups fetch by id or list by a parameter map, either whole or
 * one page at a time.
 */
package com.calnotro.publish.plant.info.shtml.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.shtml.entity.Shtml;

import java.util.List;
import java.util.Map;

public interface ShtmlService extends BaseService {
	public void createShtml(Shtml shtml) throws DAOException,
			BusinessException;

	public void updateShtml(Shtml shtml) throws DAOException,
			BusinessException;

	public Shtml deleteShtml(Integer shtmlId) throws DAOException;

	public Shtml findShtmlById(Integer shtmlId) throws DAOException;

	public List findShtmlList(Map params) throws DAOException;

	/**
	 * Paged form of the list lookup, taking a page number and a page size along with the same
	 * criteria map.
	 */
	public List findShtmlList(Map params, Integer pageNo, Integer pageItemSize)
			throws DAOException;
}
