/*
 * Looks up, creates and updates WXConfig records by passing each call to an injected WxConfigDAO.
 * getConfigByName reuses findWXConfigList with a one-entry filter map. The DAO must be set through
 * setWxConfigDAO before any call, since every method dereferences it.
 */
package com.calnotro.publish.app.service.impl;

import com.calnotro.publish.app.dao.WxConfigDAO;
import com.calnotro.publish.app.entity.WXConfig;
import com.calnotro.publish.app.service.WxConfigService;
import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxConfigServiceImpl extends BaseServiceImpl implements
		WxConfigService {

	private WxConfigDAO wxConfigDAO;
	
	@Override
	public List findWXConfigList(Map map) throws DAOException {
		return wxConfigDAO.doObjectList(map);
	}

	@Override
	public WXConfig getConfigByName(String name) throws DAOException {
		// A null name returns null without querying the DAO.
		if(name==null)
			return null;
		Map map = new HashMap();
		map.put("name", name);
		List list = this.findWXConfigList(map);
		// When several rows match, only the first one the DAO returns is used; an empty or null
		// list gives null.
		if(list!=null && list.size()>0){
			return (WXConfig)list.get(0);
		}
		return null;
	}

	@Override
	public void createWXConfig(WXConfig wXConfig) throws DAOException,
			BusinessException {
		wxConfigDAO.doCreateObject(wXConfig);
	}

	@Override
	public void updateWXConfig(WXConfig wXConfig) throws DAOException,
			BusinessException {
		wxConfigDAO.doUpdateObject(wXConfig);
	}
	
	public WxConfigDAO getWxConfigDAO() {
		return wxConfigDAO;
	}
	public void setWxConfigDAO(WxConfigDAO wxConfigDAO) {
		this.wxConfigDAO = wxConfigDAO;
	}
}
