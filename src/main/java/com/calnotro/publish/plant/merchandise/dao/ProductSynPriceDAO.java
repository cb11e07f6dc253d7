/*
 * Adds no methods; every operation comes from BaseDaoIbatisInterface.
 */
package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;

public interface ProductSynPriceDAO extends BaseDaoIbatisInterface {
}
