/*
 * Implements the Shtml operations over a ShtmlDAO that must be injected through setShtmlDAO before
 * any method runs. Create and update first query valid records that share the URL, keeping each
 * URL unique among valid records. Delete is soft: it flags the record invalid and saves it.
 */
package com.calnotro.publish.plant.info.shtml.service.impl;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.shtml.dao.ShtmlDAO;
import com.calnotro.publish.plant.info.shtml.entity.Shtml;
import com.calnotro.publish.plant.info.shtml.service.ShtmlService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShtmlServiceImpl extends BaseServiceImpl implements ShtmlService {
	private ShtmlDAO shtmlDAO;

	public void createShtml(Shtml shtml) throws DAOException,
			BusinessException {
		Map params = new HashMap();
		params.put("isValid", Config.DATA_VALID);
		params.put("shtmlURL", shtml.getShtmlURL());

		// Only valid records are searched, so a URL held solely by invalidated records can be
		// reused; any valid match blocks creation.
		List sameUrlList = shtmlDAO.doObjectList(params);
		if (sameUrlList.size() > 0)
			throw new BusinessException("error.shtml.url.exists", shtml
					.getShtmlURL());
		// Validity and creation time are set here, overwriting whatever the caller put in those
		// fields.
		shtml.setIsValid(Config.DATA_VALID);
		shtml.setCreateTime(new Date());

		shtmlDAO.doCreateObject(shtml);
	}

	public void updateShtml(Shtml shtml) throws DAOException,
			BusinessException {
		Map params = new HashMap();
		params.put("isValid", Config.DATA_VALID);
		params.put("shtmlURL", shtml.getShtmlURL());

		List sameUrlList = shtmlDAO.doObjectList(params);
		if (sameUrlList.size() > 0) {
			// Only the first match is compared: if it has the same id, it is the record being
			// saved and the update goes ahead.
			Shtml existing = (Shtml) sameUrlList.get(0);
			if (!existing.getShtmlId().equals(shtml.getShtmlId()))
				throw new BusinessException("error.shtml.url.exists", shtml
						.getShtmlURL());
		}
		shtmlDAO.doUpdateObject(shtml);
	}

	public Shtml deleteShtml(Integer shtmlId) throws DAOException {
		Shtml shtml = findShtmlById(shtmlId);
		// The row is rewritten with DATA_INVALID rather than removed, and the changed object is
		// returned to the caller.
		shtml.setIsValid(Config.DATA_INVALID);
		shtmlDAO.doUpdateObject(shtml);
		return shtml;
	}

	public Shtml findShtmlById(Integer shtmlId) throws DAOException {
		return (Shtml) shtmlDAO.doFindObjectById(shtmlId);
	}

	public List findShtmlList(Map params) throws DAOException {
		return shtmlDAO.doObjectList(params);
	}

	public List findShtmlList(Map params, Integer pageNo, Integer pageItemSize)
			throws DAOException {
		// Passes paging straight to the DAO; this class does no range checks on pageNo or
		// pageItemSize.
		return shtmlDAO.doObjectList(params, pageNo, pageItemSize);
	}

	public void setShtmlDAO(ShtmlDAO shtmlDAO) {
		this.shtmlDAO = shtmlDAO;
	}
}
