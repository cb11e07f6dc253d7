/*
 * Data access for arrival-notifier records: one method returns every matching row through a named
 * iBATIS statement, and the other hands paging to the base class.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ArrivalNotifierDAO;

import java.util.List;
import java.util.Map;

public class ArrivalNotifierDAOImpl extends BaseDaoIbatisSupport implements
		ArrivalNotifierDAO {
	@Override
	protected String getModelName() {
		return "ArrivalNotifier";
	}

	@SuppressWarnings("unchecked")
	public List listArrivalNotifier(Map params) {
		return getSqlMapClientTemplate().queryForList(
				"getAll" + this.getModelName() + "List", params);
	}

	@SuppressWarnings("unchecked")
	public List listArrivalNotifier(Map params, Integer pageNum, Integer pageSize)
			throws DAOException {
		return this.doObjectList(params, pageNum, pageSize);
	}
}
