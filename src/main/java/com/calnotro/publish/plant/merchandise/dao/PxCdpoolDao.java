/*
 * Declares PxCdpool lookups by code that return string arrays, a count or status forms, plus a
 * paged list that takes no filter.
 */
package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.plant.merchandise.entity.PxCdpool;
import com.calnotro.publish.plant.merchandise.web.form.PxCdpoolStatusForm;

import java.util.List;

public interface PxCdpoolDao {

	/**
	 * @param code pioId/code
	 */
	List<String[]> getPxCdpoolListByCode(String code);
	
	List<PxCdpool> getPxCdpoolList(Integer pageNum,Integer pageSize);
	
	int getPxCdpoolCountByCode(String code);
	
	List<PxCdpoolStatusForm> getPxCdpoolStatusByCode(String code);
}
