/*
 * Implements the template DAO with iBATIS mapped statements run through the base class's
 * SqlMapClientTemplate, and reports the model name "Template" to that base class. Calls with
 * several arguments pack them into a HashMap whose keys the mapped statements read.
 * Default-template lookups pass the single id directly and choose one of several named statements
 * by comparing the template type code against PlantConfig constants. A type code that matches no
 * branch returns null without touching the database.
 */
package com.calnotro.publish.plant.info.template.dao.ibatis;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.PlantConfig;
import com.calnotro.publish.plant.info.template.dao.TemplateDAO;
import com.calnotro.publish.plant.info.template.entity.Template;

import java.util.HashMap;
import java.util.Map;

public class TemplateDAOIbatis extends BaseDaoIbatisSupport implements TemplateDAO {

	protected String getModelName() {
		return "Template";
	}

	public int getTemplateCountByTypeId(Integer typeId) throws DAOException {
		Map map = new HashMap();
		map.put("typeId", typeId);
		// Only valid rows are counted. The statement's result is cast to Integer and unboxed, so a
		// null result would throw NullPointerException.
		map.put("isValid", Config.DATA_VALID);
		return ((Integer) getSqlMapClientTemplate().queryForObject("getTemplateList_Count", map)).intValue();
	}

	public Template getDefaultTemplate(Integer storeId, Integer templateTypeId) throws DAOException {
		// templateTypeId must be non-null because equals is called on it. storeId is passed
		// unchanged as the statement parameter.
		if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_INDEX)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultIndexTemplateByECId", storeId);
		} else if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_LIST)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultListTemplateByECId", storeId);
		} else if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_CONTENT)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultContentTemplateByECId", storeId);
		} else if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_SECT)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultSectTemplateByECId", storeId);
		} else if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_NOTFIND)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultNotFindTemplateByECId", storeId);
		} else {
			return null;
		}
	}

	/**
	 * Unlike getDefaultTemplate this has no not-found branch, so the NOTFIND type code falls
	 * through to null here. Callers that climb sect parents therefore never find a not-found
	 * default by type id.
	 */
	public Template getDefaultTemplateByTypeId(Integer typeId, Integer templateTypeId) throws DAOException {
		if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_INDEX)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultIndexTemplateById", typeId);
		} else if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_LIST)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultListTemplateById", typeId);
		} else if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_CONTENT)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultContentTemplateById", typeId);
		} else if (templateTypeId.equals(PlantConfig.TEMPLATE_TYPE_SECT)) {
			return (Template) getSqlMapClientTemplate().queryForObject("getDefaultSectTemplateById", typeId);
		} else {
			return null;
		}
	}

	public void cancelDefaultTemplate(Integer typeId, Integer templateTypeId) throws DAOException {
		Map par = new HashMap();
		par.put("typeId", typeId);
		par.put("templateType", templateTypeId);
		// Runs the cancel-default statement keyed by typeId and templateType.
		// TemplateServiceImpl.updateTemplate calls this before marking a template as default.
		getSqlMapClientTemplate().update("cancleDefaultTemplate", par);
	}
	
	public void updateEcId(Integer typeId ,Integer ecId) throws DAOException {
		Map map = new HashMap();
		map.put("typeId", typeId);
		map.put("ecId", ecId);
        // Both ids go to the updateEcId statement in one map, and the affected row count is not
        // returned.
        getSqlMapClientTemplate().update("updateEcId", map);
    }

}
