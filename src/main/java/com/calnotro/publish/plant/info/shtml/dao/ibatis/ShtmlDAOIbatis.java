/*
 * Ties the shared iBATIS DAO base to the Shtml model through the name getModelName returns.
 */
package com.calnotro.publish.plant.info.shtml.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.plant.info.shtml.dao.ShtmlDAO;

public class ShtmlDAOIbatis extends BaseDaoIbatisSupport implements ShtmlDAO {
	protected String getModelName() {
		return "Shtml";
	}
}
