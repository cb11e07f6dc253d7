package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.Merchandise;

import java.util.List;

/**
 * Merchandise lookups by id, optionally narrowed by a code. Export turns Merchandise entities into
 * rows of string cells, one inner list per row, for the given language.
 */
public interface MerchandiseService extends BaseService{
	
	/**
	 * 根据merchandise ID查询等于merchandise类型的catentries
	 * @param merchandiseId
	 * @return list
	 */
	public List getMerchandise(long merchandiseId) throws DAOException;
		
	/**
	 * 根据merchandise ID查询等于merchandise类型的catentries
	 * @param merchandiseId
	 * @param code
	 * @return list
	 */
	public List getMerchandise(long merchandiseId, String code) throws DAOException;

	/**
	 * merchandise导出excel
	 * @param objectList
	 * @param language
	 * @return
	 * @throws Exception 
	 */
	public List<List<String>> exportMerchandise(List<Merchandise> objectList, String language) throws Exception;

}
