/*
 * Implements the device token service as thin pass-throughs to AppTokenDAO: each method hands its
 * entity, id or query map, with page number and size for the paged list, to the matching DAO call
 * and returns its result unchanged.
 */
package com.calnotro.publish.app.service.impl;

import com.calnotro.publish.app.dao.AppTokenDAO;
import com.calnotro.publish.app.entity.AppToken;
import com.calnotro.publish.app.service.AppTokenService;
import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public class AppTokenServiceImpl extends BaseServiceImpl implements AppTokenService {
	private AppTokenDAO appTokenDAO;
	
	public void createAppToken(AppToken appToken) throws DAOException, BusinessException {
		appTokenDAO.doCreateObject(appToken);
	}
	
	public void updateAppToken(AppToken appToken) throws DAOException,
			BusinessException {
		appTokenDAO.doUpdateObject(appToken);
	}

	public AppToken findAppTokenById(Integer id) throws DAOException {
		// The DAO result is cast to AppToken, so it must return that type or null.
		return (AppToken) appTokenDAO.doFindObjectById(id);
	}

	public List findAppTokenList(Map map) throws DAOException {
		return appTokenDAO.doObjectList(map);
	}

	public List findAppTokenList(Map map, Integer pageNum, Integer pageSize) throws DAOException {
		return appTokenDAO.doObjectList(map, pageNum, pageSize);
	}

	/**
	 * The DAO is injected here and must be set before any other method is called.
	 */
	public void setAppTokenDAO(AppTokenDAO appTokenDAO) {
		this.appTokenDAO = appTokenDAO;
	}

	public void deleteAppToken(Integer id) throws DAOException {
		appTokenDAO.doDeleteObject(id);
	}

}
