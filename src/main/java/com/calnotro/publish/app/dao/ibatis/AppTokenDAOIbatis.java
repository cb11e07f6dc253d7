/*
 * Ties the device token DAO to the shared iBATIS base, under model name AppToken.
 */
package com.calnotro.publish.app.dao.ibatis;

import com.calnotro.publish.app.dao.AppTokenDAO;
import com.calnotro.publish.common.base.BaseDaoIbatisSupport;

public class AppTokenDAOIbatis extends BaseDaoIbatisSupport implements AppTokenDAO {
	protected String getModelName() {
		return "AppToken";
	}
}
