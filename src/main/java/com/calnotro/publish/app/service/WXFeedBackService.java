/*
 * Declares create, update, lookup-by-id and list operations for feedback records, with plain and
 * paged list queries; it has no delete and, unlike the sibling service interfaces, does not extend
 * BaseService.
 */
package com.calnotro.publish.app.service;

import com.calnotro.publish.app.entity.WXFeedBack;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface WXFeedBackService {

	public void createFeedBack(WXFeedBack wxFeedBack) throws DAOException, BusinessException;
	
	public void updateFeedBack(WXFeedBack wxFeedBack) throws DAOException, BusinessException;
	
	public WXFeedBack findFeedBackById(Integer id) throws DAOException;
	
	public List findFeedBackList(Map map) throws DAOException;
	
	public List findFeedBackList(Map map, Integer pageNum, Integer pageSize) throws DAOException;
	
}
