/*
 * Declares list, create and update operations for user records; there is no single-record lookup
 * or delete here.
 */
package com.calnotro.publish.app.service;

import com.calnotro.publish.app.entity.WXUser;
import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface WxUserService extends BaseService {

	public List findWXUserList(Map map) throws DAOException;
	
	public void createWXUser(WXUser wxUser) throws DAOException, BusinessException;
	
	public void updateWXUser(WXUser wxUser) throws DAOException, BusinessException;
}
