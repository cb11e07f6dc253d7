package com.calnotro.publish.app.service;

import com.calnotro.publish.app.entity.AppMessage;
import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * Storage of app messages, plus pushing them to registered devices.
 */
public interface AppMessageService extends BaseService {
	/**
	 * 增加一条APP消息
	 * 
	 * @param appMessage
	 *            APP消息实体
	 * @throws DAOException
	 *             DAO异常
	 * @throws BusinessException
	 *             BusinessException异常
	 */
	public void createAppMessage(AppMessage appMessage) throws DAOException, BusinessException;

	/**
	 * 修改一条APP消息
	 * 
	 * @param appMessage
	 *            APP消息实体
	 * @throws DAOException
	 *             DAO异常
	 * @throws BusinessException
	 *             BusinessException异常
	 */
	public void updateAppMessage(AppMessage appMessage) throws DAOException, BusinessException;
	
	public void deleteAppMessage(Integer id) throws DAOException;
	
	/**
	 * Returns the message with that id. The cache manager treats a null result as meaning there is
	 * no URL.
	 */
	public AppMessage findAppMessageById(Integer id) throws DAOException;

	/**
	 * 查询APP消息
	 * 
	 * @param map
	 *            查询条件
	 * @return 满足条件的APP消息
	 * @throws DAOException
	 *             DAO异常
	 */
	public List findAppMessageList(Map map) throws DAOException;
	
	/**
	 * Paged variant; pageNum and pageSize are passed straight through to the DAO.
	 */
	public List findAppMessageList(Map map, Integer pageNum, Integer pageSize) throws DAOException;
	
	/**
	 * 推送消息给指定用户
	 * 
	 * @param message
	 *            消息内容
	 * @throws DAOException
	 *             DAO异常
	 */
	public void pushMessage(AppMessage message) throws DAOException;
}
