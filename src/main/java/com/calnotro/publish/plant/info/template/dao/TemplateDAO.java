/*
 * Declares template queries and updates on top of the inherited base iBATIS DAO operations, and
 * every method may throw DAOException. Default-template lookups are keyed either by a store id or
 * by a type id, together with a template type code.
 */
package com.calnotro.publish.plant.info.template.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.template.entity.Template;

public interface TemplateDAO extends BaseDaoIbatisInterface {

    public int getTemplateCountByTypeId(Integer typeId) throws DAOException;

    public Template getDefaultTemplate(Integer storeId, Integer templateTypeId)
            throws DAOException;

    public Template getDefaultTemplateByTypeId(Integer typeId,
            Integer templateTypeId) throws DAOException;

    public void cancelDefaultTemplate(Integer typeId, Integer templateType)
            throws DAOException;

    public void updateEcId(Integer typeId, Integer ecId) throws DAOException;

}
