/*
 * Supplies only the model name ProductSynPrice to the iBATIS base class and takes every operation
 * from it unchanged.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.plant.merchandise.dao.ProductSynPriceDAO;

public class ProductSynPriceDAOImpl  extends BaseDaoIbatisSupport implements ProductSynPriceDAO{

	@Override
	protected String getModelName() {
		return "ProductSynPrice";
	}
	

}
