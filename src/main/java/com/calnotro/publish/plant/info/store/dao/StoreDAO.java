/*
 * Declares the store data-access contract on the shared iBATIS base interface, with integer brand
 * codes 1 to 5 and a bulk delete.
 */
package com.calnotro.publish.plant.info.store.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;

public interface StoreDAO  extends BaseDaoIbatisInterface
{
	final Integer BRAND_OCHIRLY = new Integer(1);
	final Integer BRAND_FIVEPLUS = new Integer(2);
	final Integer BRAND_TRENDIANO = new Integer(3);
	final Integer BRAND_LY = new Integer(4);
	final Integer BRAND_GARDEN = new Integer(5);	
	public int deleteStore() throws DAOException;
}
