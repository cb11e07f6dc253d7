/*
 * Implements the template service over TemplateDAO, using SectService to climb section parents
 * when a default template is missing. Creation stamps the record as valid with the current time.
 * Deletion refuses default templates and only invalidates used ones. Making a template default
 * first cancels the existing default for its type and template type. Default-content lookups
 * resolve by store id or type id, then follow superId through the sect hierarchy until a sect with
 * a default of that template type is found. Both collaborators are injected through setters and
 * must be set before any method that uses them.
 */
package com.calnotro.publish.plant.info.template.service.impl;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.exception.RemoteException;
import com.calnotro.publish.plant.PlantConfig;
import com.calnotro.publish.plant.info.sect.entity.Sect;
import com.calnotro.publish.plant.info.sect.service.SectService;
import com.calnotro.publish.plant.info.template.dao.TemplateDAO;
import com.calnotro.publish.plant.info.template.entity.Template;
import com.calnotro.publish.plant.info.template.service.TemplateService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateServiceImpl extends BaseServiceImpl implements TemplateService {
	protected TemplateDAO templateDAO;

	protected SectService sectService;

	/**
	 * The caller supplies all other fields. The same object is returned after the DAO create call.
	 */
	public Template createTemplate(Template template) throws DAOException, BusinessException {
		template.setIsValid(Config.DATA_VALID);
		template.setCreateTime(new Date());
		templateDAO.doCreateObject(template);
		return template;
	}

	public Template deleteTemplate(Integer id) throws DAOException, BusinessException, RemoteException {
		Template template = findTemplateById(id);
		// Default templates cannot be removed. An unknown id leaves template null, which fails
		// here with NullPointerException.
		if (PlantConfig.TEMPLATE_IS_DEFAULT.equals(template.getIsDefault())) {
			throw new BusinessException("error.template.default.exists");
		}
		// Used templates are kept but flagged invalid, while unused ones are physically deleted.
		// In both cases the loaded object is returned.
		if (PlantConfig.TEMPLATE_IS_USED.equals(template.getIsUsed())) {
			template.setIsValid(Config.DATA_INVALID);
			templateDAO.doUpdateObject(template);
		} else {
			templateDAO.doDeleteObject(id);
		}
		return template;
	}

	public Template findTemplateById(Integer id) throws DAOException {
		return (Template) templateDAO.doFindObjectById(id);
	}

	public List findTemplateList(Map map) throws DAOException {
		return templateDAO.doObjectList(map);
	}

	public List findTemplateList(Map map, Integer pageNum, Integer pageSize)
			throws DAOException {
		return templateDAO.doObjectList(map, pageNum, pageSize);
	}

	public void setTemplateDAO(TemplateDAO templateDAO) {
		this.templateDAO = templateDAO;
	}

	public void setSectService(SectService sectService) {
		this.sectService = sectService;
	}

	/**
	 * Lists the valid templates of one type through the generic filter-map query, adding an
	 * ordering entry to the map.
	 */
	public List findTemplateListByTypeId(Integer typeId) throws DAOException {
		Map map = new HashMap();
		map.put("typeId", typeId);
		map.put("isValid", Config.DATA_VALID);
		map.put("oderBy", "TEMPLATE_ID desc");
		return findTemplateList(map);
	}

	public String findTemplateContentById(int templateId) throws DAOException {
		Template template = (Template) templateDAO.doFindObjectById(new Integer(templateId));
		// A missing id yields an empty string rather than null.
		return template != null ? new String(template.getContent()) : "";
	}

	public String findDefaultTemplateForIndex(int storeId) throws DAOException {
		return findDefaultTemplate(new Integer(storeId), null,
				PlantConfig.TEMPLATE_TYPE_INDEX);
	}

	public String findDefaultTemplateForList(int typeId) throws DAOException {
		return findDefaultTemplate(null, new Integer(typeId),
				PlantConfig.TEMPLATE_TYPE_LIST);
	}

	public String findDefaultTemplateForSearchList(int storeId)
			throws DAOException {
		// Uses the list template type but resolves by store id, whereas findDefaultTemplateForList
		// resolves by type id.
		return findDefaultTemplate(new Integer(storeId), null,
				PlantConfig.TEMPLATE_TYPE_LIST);
	}

	public String findDefaultTemplateForContent(int storeId)
			throws DAOException {
		return findDefaultTemplate(new Integer(storeId), null,
				PlantConfig.TEMPLATE_TYPE_CONTENT);
	}

	public String findDefaultTemplateForSect(int storeId)
			throws DAOException {
		return findDefaultTemplate(new Integer(storeId), null,
                PlantConfig.TEMPLATE_TYPE_SECT);
	}

	public String findDefaultTemplateForNotFind(int storeId)
	throws DAOException {
		return findDefaultTemplate(new Integer(storeId), null,
                				  PlantConfig.TEMPLATE_TYPE_NOTFIND);
	}
	
	/**
	 * storeId takes precedence over typeId when both are given. If both are null, no query runs
	 * and the result is "".
	 */
	private String findDefaultTemplate(Integer storeId, Integer typeId,
			Integer templateTypeId) throws DAOException {
		Template template = null;
		if (storeId != null) {
			template = templateDAO.getDefaultTemplate(storeId, templateTypeId);
		} else if (typeId != null) {
			template = templateDAO.getDefaultTemplateByTypeId(typeId,
					templateTypeId);
		}
		Sect sect = null;
		// The starting sect is looked up only when the direct lookup missed. Its own default has
		// already been checked, so the loop below starts with its parent.
		if (template == null) {
			if (storeId != null) {
				sect = sectService.findSectByStoreId(storeId);
			} else if (typeId != null) {
				sect = sectService.findSectById(typeId);
			}
		}
		// walk up the parent sections until one has a default template
		while (template == null && sect != null) {
			// Parent lookups always go by type id, even when the search started from a store id.
			// For example, store 3 has no default and maps to a sect with superId 4. The sect with
			// id 4 is then fetched, and its type id is tried; if that also misses, the sect's
			// superId is followed. This repeats until a sect lookup returns null.
			sect = sectService.findSectById(sect.getSuperId());
			if (sect == null)
				break;
			// getDefaultTemplateByTypeId has no not-found branch. A not-found lookup that misses
			// at store level therefore climbs every ancestor and ends with "".
			template = templateDAO.getDefaultTemplateByTypeId(sect.getTypeId(),
					templateTypeId);
		}
		return template != null ? new String(template.getContent()) : "";
	}

	/**
	 * isDefault is unboxed, so a null Boolean throws NullPointerException.
	 */
	public Template updateTemplate(Integer id, Boolean isDefault) throws BusinessException, DAOException {
		Template template = findTemplateById(id);
		if (isDefault) {
			// Making a template default also marks it used, so a later deleteTemplate will only
			// invalidate it.
			template.setIsUsed(PlantConfig.TEMPLATE_IS_USED);
		}
		if (isDefault) {
			// Cancelling runs before this template is saved, keyed by this template's own type id
			// and template type. Unsetting a default cancels nothing and leaves the used flag as
			// it was.
			templateDAO.cancelDefaultTemplate(template.getTypeId(),
					template.getTemplateType());
		}
		template
				.setIsDefault(isDefault ? PlantConfig.TEMPLATE_IS_DEFAULT
						: PlantConfig.TEMPLATE_IS_NOT_DEFAULT);
		templateDAO.doUpdateObject(template);
		return template;
	}

	public void updateEcId(Integer typeId, Integer ecId) throws DAOException{
		// Delegates straight to the DAO with no validation of either id.
		templateDAO.updateEcId(typeId, ecId);
	}
}
