/*
 * Implements the store DAO over the shared iBATIS support. The bulk delete runs the mapped
 * statement deleteStore, whose id is built from the model name, and returns the affected row
 * count.
 */
package com.calnotro.publish.plant.info.store.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.store.dao.StoreDAO;

public class StoreDAOIbatis extends BaseDaoIbatisSupport implements StoreDAO
{
	protected String getModelName()
	{
		return "Store";
	}
	
	public int deleteStore() throws DAOException
	{
	    return this.getSqlMapClientTemplate().update("delete" + this.getModelName(), 0);
	}
}
