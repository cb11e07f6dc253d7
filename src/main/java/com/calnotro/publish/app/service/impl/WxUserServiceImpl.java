/*
 * Lists, creates and updates WXUser records by forwarding each call straight to an injected
 * WxUserDAO, which must be set through setWxUserDAO before any method runs.
 */
package com.calnotro.publish.app.service.impl;

import com.calnotro.publish.app.dao.WxUserDAO;
import com.calnotro.publish.app.entity.WXUser;
import com.calnotro.publish.app.service.WxUserService;
import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public class WxUserServiceImpl extends BaseServiceImpl implements
		WxUserService {

	private WxUserDAO wxUserDAO;
	
	/**
	 * The map is passed unchanged as the query filter; the export actions in this document fill it
	 * with createTimeBegin, createTimeEnd and source keys.
	 */
	@Override
	public List findWXUserList(Map map) throws DAOException {
		return wxUserDAO.doObjectList(map);
	}

	@Override
	public void createWXUser(WXUser wXUser) throws DAOException,
			BusinessException {
		wxUserDAO.doCreateObject(wXUser);
	}

	@Override
	public void updateWXUser(WXUser wXUser) throws DAOException,
			BusinessException {
		wxUserDAO.doUpdateObject(wXUser);
	}
	
	public WxUserDAO getWxUserDAO() {
		return wxUserDAO;
	}
	public void setWxUserDAO(WxUserDAO wxUserDAO) {
		this.wxUserDAO = wxUserDAO;
	}
}
