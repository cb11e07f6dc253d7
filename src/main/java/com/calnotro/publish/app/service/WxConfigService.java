/*
 * Declares list, lookup-by-name, create and update operations for configuration records; the
 * single-record lookup goes by a name rather than a numeric id.
 */
package com.calnotro.publish.app.service;

import com.calnotro.publish.app.entity.WXConfig;
import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface WxConfigService extends BaseService {

	public List findWXConfigList(Map map) throws DAOException;
	
	public WXConfig getConfigByName(String name) throws DAOException;
	
	public void createWXConfig(WXConfig wxConfig) throws DAOException, BusinessException;
	
	public void updateWXConfig(WXConfig wxConfig) throws DAOException, BusinessException;
	
}
