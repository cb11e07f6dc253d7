/*
 * Ties the config DAO to the shared iBATIS base, under the model name WXConfig.
 */
package com.calnotro.publish.app.dao.ibatis;

import com.calnotro.publish.app.dao.WxConfigDAO;
import com.calnotro.publish.common.base.BaseDaoIbatisSupport;

public class WxConfigDAOIbatis extends BaseDaoIbatisSupport implements WxConfigDAO {
	protected String getModelName() {
		return "WXConfig";
	}
}
