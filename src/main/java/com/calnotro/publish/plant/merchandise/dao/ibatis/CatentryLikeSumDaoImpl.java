/*
 * Reads CatentryLikeSum data through iBATIS, either as a map of rows keyed by one property or as a
 * single row looked up with an entity used as the key.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.CatentryLikeSumDao;
import com.calnotro.publish.plant.merchandise.entity.CatentryLikeSum;

import java.util.Map;

public class CatentryLikeSumDaoImpl extends BaseDaoIbatisSupport implements CatentryLikeSumDao {
	protected String getModelName() {
		return "CatentryLikeSum";
	}

	@SuppressWarnings("unchecked")
	public Map doObjectList(Map paramMap, String keyProperty) throws DAOException {
		return this.getSqlMapClientTemplate().queryForMap("selectCatentryLikeSumByMap", paramMap, keyProperty);
	}

	/**
	 * The whole entity is the parameter for getCatentryLikeSumById, and the result is one object,
	 * or null when no row matches.
	 */
	public Object doFindObjectById(CatentryLikeSum catentryLikeSum) throws DAOException {
		return this.getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ById", catentryLikeSum);
	}
}
