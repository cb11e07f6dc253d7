/*
 * Declares create, update, delete, lookup-by-id and list operations on registered device tokens;
 * list queries take a map of conditions and, in the paged form, a page number and size.
 */
package com.calnotro.publish.app.service;

import com.calnotro.publish.app.entity.AppToken;
import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface AppTokenService extends BaseService {
	/**
	 * 添加一条接收苹果信息的设备
	 * @param appToken
	 * @throws DAOException
	 * @throws BusinessException
	 */
	public void createAppToken(AppToken appToken) throws DAOException, BusinessException;
	
	public void updateAppToken(AppToken appToken) throws DAOException, BusinessException;
	
	public void deleteAppToken(Integer id) throws DAOException;
	
	public AppToken findAppTokenById(Integer id) throws DAOException;
	
	/**
	 * AppMessageServiceImpl.pushMessage calls this with a map holding only the brand key.
	 */
	public List findAppTokenList(Map map) throws DAOException;
	
	public List findAppTokenList(Map map, Integer pageNum, Integer pageSize) throws DAOException;

}
