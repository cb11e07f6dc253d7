/*
 * Ties the feedback DAO to the shared iBATIS base, under the model name WXFeedBack.
 */
package com.calnotro.publish.app.dao.ibatis;

import com.calnotro.publish.app.dao.FeedBackDAO;
import com.calnotro.publish.common.base.BaseDaoIbatisSupport;

public class FeedBackDAOIbatis extends BaseDaoIbatisSupport implements FeedBackDAO {
	protected String getModelName() {
		return "WXFeedBack";
	}
}
