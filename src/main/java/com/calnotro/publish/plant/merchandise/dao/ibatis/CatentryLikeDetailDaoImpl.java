/*
 * Reads CatentryLikeDetail rows one page at a time by pointing the base class's queryForPagination
 * at a single named statement.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.CatentryLikeDetailDao;

import java.util.List;
import java.util.Map;

public class CatentryLikeDetailDaoImpl extends BaseDaoIbatisSupport implements CatentryLikeDetailDao {
	protected String getModelName() {
		return "CatentryLikeDetail";
	}

	@SuppressWarnings("unchecked")
	public List selectCatentryLikeDetail(Map<String, Object> params, int pageNo, int pageSize) throws DAOException {
		return queryForPagination(this.getModelName() + ".selectScoreByMap", params, pageNo, pageSize);
	}
}
