/*
 * Passes arrival-notifier queries, paged queries, inserts and updates straight to the injected DAO
 * and adds no logic of its own.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ArrivalNotifierDAO;
import com.calnotro.publish.plant.merchandise.entity.ArrivalNotifier;
import com.calnotro.publish.plant.merchandise.service.ArrivalNotifierService;

import java.util.List;
import java.util.Map;

public class ArrivalNotifierServiceImpl implements
		ArrivalNotifierService {
	/**
	 * Set only through the setter, and must be set before any call, because every method
	 * dereferences it.
	 */
	private ArrivalNotifierDAO arrivalNotifierDAO;

	public void setArrivalNotifierDAO(ArrivalNotifierDAO arrivalNotifierDAO) {
		this.arrivalNotifierDAO = arrivalNotifierDAO;
	}

	public List<ArrivalNotifier> listArrivalNotifier(Map map) {
		return this.arrivalNotifierDAO
				.listArrivalNotifier(map);
	}

	/**
	 * pageNum and pageSize reach the DAO unchanged, so their meaning and any bounds are decided
	 * there.
	 */
	public List<ArrivalNotifier> listArrivalNotifier(Map paramMap,
			Integer pageNum, Integer pageSize) throws DAOException {
		return this.arrivalNotifierDAO.listArrivalNotifier(paramMap, pageNum, pageSize);
	}

	public void addNotifier(ArrivalNotifier bean) throws DAOException {
		this.arrivalNotifierDAO.doCreateObject(bean);
	}

	public void updateNotifier(ArrivalNotifier bean) throws DAOException {
		this.arrivalNotifierDAO.doUpdateObject(bean);
	}
}
