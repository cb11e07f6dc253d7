/*
 * Alias maintenance: each method forwards to the PropertyAliasDao supplied through
 * setPropertyAliasDao, adding only the query maps and Long-to-int id conversions.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.PropertyAliasDao;
import com.calnotro.publish.plant.merchandise.entity.PropertyAlias;
import com.calnotro.publish.plant.merchandise.service.PropertyAliasService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 别名维护服务层接口实现.
 * 
 */
public class PropertyAliasServiceImpl implements PropertyAliasService {
	
	/**
	 * Must be set before any method is called, or each call throws NullPointerException.
	 */
	private PropertyAliasDao dao;

	public void setPropertyAliasDao(PropertyAliasDao dao){
		this.dao = dao;
	}
	
    /*
     * (non-Javadoc)
     * @see com.calnotro.publish.plant.merchandise.service.PropertyAliasService#findAllAlias()
     */
	@Override
	public List<PropertyAlias> findAllAlias() throws DAOException {
		// An empty condition map passes no filter to doObjectList.
		Map<String, Object> map = new HashMap<String,Object>();
		return dao.doObjectList(map);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.calnotro.publish.plant.merchandise.service.PropertyAliasService#
	 * findAliasByCid(java.lang.String)
	 */
	@Override
	public List<PropertyAlias> findAliasByCid(String cid) throws DAOException{
		Map<String, Object> map = new HashMap<String,Object>();
		// The cid value is passed under the "cid" key, the only condition this query sets.
		map.put("cid", cid);
		return dao.doObjectList(map);
	}
	/*
	 * (non-Javadoc)
	 * @see com.calnotro.publish.plant.merchandise.service.PropertyAliasService#
	 * createAlias(com.calnotro.publish.plant.merchandise.entity.PropertyAlias)
	 */
	@Override
	public void createAlias(PropertyAlias alias) throws DAOException{
		dao.doCreateObject(alias);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.calnotro.publish.plant.merchandise.service.PropertyAliasService#
	 * updateAlias(com.calnotro.publish.plant.merchandise.entity.PropertyAlias)
	 */
	@Override
	public void updateAlias(PropertyAlias alias) throws DAOException{
		dao.doUpdateObject(alias);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.calnotro.publish.plant.merchandise.service.PropertyAliasService#
	 * deleteAlias(java.lang.Long)
	 */
	@Override
	public void deleteAlias(Long map_id) throws DAOException{
		// Unboxing a null map_id throws NullPointerException, and ids outside the int range wrap
		// when narrowed.
		dao.doDeleteObject((int)(long)map_id);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.calnotro.publish.plant.merchandise.service.PropertyAliasService#
	 * getAllCid()
	 */
	@Override
	public List<String> getAllCid() throws DAOException{
		return dao.getAllCid();
	}

	/*
	 * (non-Javadoc)
	 * @see com.calnotro.publish.plant.merchandise.service.PropertyAliasService#
	 * findAliasByid(java.lang.Long)
	 */
	@Override
	public PropertyAlias findAliasByid(Long map_id) throws DAOException {
		// Uses the same Long-to-int narrowing as deleteAlias; the DAO result is cast to
		// PropertyAlias.
		return (PropertyAlias) dao.doFindObjectById((int)(long)map_id);
	}
	
}
