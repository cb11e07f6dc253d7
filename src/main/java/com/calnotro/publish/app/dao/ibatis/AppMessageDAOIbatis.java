/*
 * Ties the app message DAO to the shared iBATIS base, under model name AppMessage.
 */
package com.calnotro.publish.app.dao.ibatis;

import com.calnotro.publish.app.dao.AppMessageDAO;
import com.calnotro.publish.common.base.BaseDaoIbatisSupport;

public class AppMessageDAOIbatis extends BaseDaoIbatisSupport implements AppMessageDAO {
	protected String getModelName() {
		return "AppMessage";
	}
}
