/*
 * Names Shtml data access, adding nothing to BaseDaoIbatisInterface.
 */
package com.calnotro.publish.plant.info.shtml.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;

public interface ShtmlDAO extends BaseDaoIbatisInterface {
}
