/*
 * Ties the user DAO to the shared iBATIS base, under model name WXUser.
 */
package com.calnotro.publish.app.dao.ibatis;

import com.calnotro.publish.app.dao.WxUserDAO;
import com.calnotro.publish.common.base.BaseDaoIbatisSupport;

public class WxUserDAOIbatis extends BaseDaoIbatisSupport implements WxUserDAO {
	protected String getModelName() {
		return "WXUser";
	}
}
