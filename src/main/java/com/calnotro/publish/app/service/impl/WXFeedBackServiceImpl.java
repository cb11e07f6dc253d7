/*
 * Implements the feedback service by passing each entity, id or query map straight to FeedBackDAO
 * and returning its result; unlike the other service implementations it extends no base service
 * class.
 */
package com.calnotro.publish.app.service.impl;

import com.calnotro.publish.app.dao.FeedBackDAO;
import com.calnotro.publish.app.entity.WXFeedBack;
import com.calnotro.publish.app.service.WXFeedBackService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public class WXFeedBackServiceImpl implements WXFeedBackService {
	
	private FeedBackDAO feedBackDAO;

	public void createFeedBack(WXFeedBack wxFeedBack) throws DAOException,
			BusinessException {
		feedBackDAO.doCreateObject(wxFeedBack);
	}

	public void updateFeedBack(WXFeedBack wxFeedBack) throws DAOException,
			BusinessException {
		feedBackDAO.doUpdateObject(wxFeedBack);
	}

	public WXFeedBack findFeedBackById(Integer id) throws DAOException {
		// The DAO result is cast to WXFeedBack, so it must return that type or null.
		return (WXFeedBack) feedBackDAO.doFindObjectById(id);
	}

	public List findFeedBackList(Map map) throws DAOException {
		return feedBackDAO.doObjectList(map);
	}
	
	public List findFeedBackList(Map map, Integer pageNum, Integer pageSize) throws DAOException {
		return feedBackDAO.doObjectList(map, pageNum, pageSize);
	}

	/**
	 * Injects the DAO, which every other method needs before it can be called.
	 */
	public void setFeedBackDAO(FeedBackDAO feedBackDAO) {
		this.feedBackDAO = feedBackDAO;
	}
 

}
