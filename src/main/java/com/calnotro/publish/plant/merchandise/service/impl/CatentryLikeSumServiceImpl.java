/*
 * Keeps per-product like totals up to date from recent like details. summarizeLikeDetail reads the
 * detail rows created in the last five minutes and adds each row's score to the total keyed by
 * catalog entry id and store id, creating the total when none exists. The other methods pass
 * lookups, creates and updates straight to the sum DAO, and findCatentryLikeSum serves both the
 * summing loop and callers.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.CatentryLikeDetailDao;
import com.calnotro.publish.plant.merchandise.dao.CatentryLikeSumDao;
import com.calnotro.publish.plant.merchandise.entity.CatentryLikeSum;
import com.calnotro.publish.plant.merchandise.service.CatentryLikeSumService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CatentryLikeSum业务实现
 */
public class CatentryLikeSumServiceImpl extends BaseServiceImpl implements
		CatentryLikeSumService {

	/**
	 * Reads and writes the summed rows; catentryLikeDetailDao only supplies the detail rows.
	 */
	private CatentryLikeSumDao catentryLikeSumDao;
	private CatentryLikeDetailDao catentryLikeDetailDao;
	
	

	public void setCatentryLikeSumDao(CatentryLikeSumDao catentryLikeSumDao) {
		this.catentryLikeSumDao = catentryLikeSumDao;
	}

	public void setCatentryLikeDetailDao(CatentryLikeDetailDao catentryLikeDetailDao) {
		this.catentryLikeDetailDao = catentryLikeDetailDao;
	}

	public void summarizeLikeDetail() {
		System.out.println(">>summarizeLikeDetail>>"+new Date());
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// The window starts 5*60*1000 ms, that is 300000 ms, before now.
			params.put("gtCreatetime", new Date(new Date().getTime()-5*60*1000));
			List<Map<String, Object>> list = catentryLikeDetailDao
					.selectCatentryLikeDetail(params, 0, 999);
			Exception failure = null;
			for (Map<String, Object> map : list) {
				try {
					Integer score = (Integer) map.get("score");
					// catentryId and storeId are unboxed when passed to findCatentryLikeSum, so a
					// row missing either fails with a NullPointerException and is handled as a
					// failing row.
					Integer catentryId = (Integer) map.get("catentryId");
					Integer storeId = (Integer) map.get("storeId");
					System.out.println("score:"+score+" catentryId:"+catentryId);
					CatentryLikeSum catentryLikeSum = findCatentryLikeSum(catentryId,storeId);
					// A new total starts both showScore and sumScore at the row's score; an
					// existing one gets the score added to both, so totals 10 and 12 with score 3
					// become 13 and 15.
					if (catentryLikeSum == null) {
						catentryLikeSum = new CatentryLikeSum();
						System.out.println("insert CatentryLikeSum...");
						catentryLikeSum.setCatentryId(catentryId);
						catentryLikeSum.setShowScore(score);
						catentryLikeSum.setSumScore(score);
						catentryLikeSum.setUpdatetime(new Date());
						catentryLikeSum.setCreatetime(new Date());
						catentryLikeSum.setStoreId(storeId);
						catentryLikeSumDao.doCreateObject(catentryLikeSum);
					} else {
						System.out.println("update CatentryLikeSum...");
						catentryLikeSum.setCatentryId(catentryId);
						catentryLikeSum.setStoreId(storeId);
						catentryLikeSum.setShowScore(catentryLikeSum.getShowScore()+ score);
						catentryLikeSum.setSumScore(catentryLikeSum.getSumScore()+ score);
						catentryLikeSum.setUpdatetime(new Date());
						catentryLikeSumDao.doUpdateObject(catentryLikeSum);
					}
				} catch (Exception e) {
					// A failing row is reported, and the remaining rows are still summed.
					e.printStackTrace();
					// Only the last failure is kept, and it is rethrown once every row has been
					// tried.
					failure = e;
				}
			}
			if (failure != null) {
				throw failure;
			}
			
		} catch (Exception e) {
			// A failure is passed on, so the caller does not take the run for a success.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}
	
	public Map findCatentryLike(Map params) throws DAOException
	{
		// The DAO is given "catentryId" as the key property for the returned map.
		String keyProperty = "catentryId";
		return catentryLikeSumDao.doObjectList(params, keyProperty);
	}

	public void updateCatentryLikeSum(CatentryLikeSum catentryLikeSum) throws DAOException
	{
		catentryLikeSumDao.doUpdateObject(catentryLikeSum);
	}
	
	public CatentryLikeSum findCatentryLikeSum(int catentryId,int storeId) throws DAOException
	{
		// A probe object carrying both key fields serves as the id; summarizeLikeDetail treats a
		// null result as no total yet.
		CatentryLikeSum catentryLikeSum = new CatentryLikeSum();
		catentryLikeSum.setCatentryId(catentryId);
		catentryLikeSum.setStoreId(storeId);
		return (CatentryLikeSum) catentryLikeSumDao.doFindObjectById(catentryLikeSum);
	}
	
	public void createCatentryLikeSum(CatentryLikeSum catentryLikeSum) throws DAOException
	{
		catentryLikeSumDao.doCreateObject(catentryLikeSum);
	}
	
}
