/*
 * Defines the template service. It covers template creation, deletion, lookup, filtered and paged
 * listing, changes to the default flag, and fetching content for a template or for a store's or
 * type's default. Lookup and listing methods throw only DAOException. Create, update and delete
 * may also throw BusinessException, and delete may throw RemoteException as well. Content lookups
 * return the template body as a String.
 */
package com.calnotro.publish.plant.info.template.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.exception.RemoteException;
import com.calnotro.publish.plant.info.template.entity.Template;

import java.util.List;
import java.util.Map;

public interface TemplateService extends BaseService {

	public Template createTemplate(Template template) throws DAOException, BusinessException;

	public Template updateTemplate(Integer id, Boolean isDefault) throws DAOException, BusinessException;

	public Template deleteTemplate(Integer id) throws DAOException, BusinessException, RemoteException;

	public Template findTemplateById(Integer id) throws DAOException;

	public List findTemplateList(Map map) throws DAOException;

	/**
	 * pageNum and pageSize are passed through to the DAO together with the same filter map as the
	 * unpaged variant.
	 */
	public List findTemplateList(Map map, Integer pageNum, Integer pageSize)
			throws DAOException;
	
	public List findTemplateListByTypeId(Integer typeId) throws DAOException;

	public String findTemplateContentById(int templateId) throws DAOException;

	public String findDefaultTemplateForIndex(int storeId) throws DAOException;

	/**
	 * Unlike the other default lookups, this one takes a type id rather than a store id.
	 */
	public String findDefaultTemplateForList(int typeId) throws DAOException;

	public String findDefaultTemplateForSearchList(int storeId) throws DAOException;

	public String findDefaultTemplateForContent(int storeId) throws DAOException;

	public String findDefaultTemplateForSect(int storeId) throws DAOException;
	
	public String findDefaultTemplateForNotFind(int storeId) throws DAOException ;

	public void updateEcId(Integer typeId, Integer ecId) throws DAOException;
}
