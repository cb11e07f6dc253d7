/*
 * Manages description-image records and keeps creation idempotent per word. An insert happens only
 * when no active record already matches the word together with any store, product type and
 * description type given. Other lookups and deletes go by image id or by word through named
 * statements.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductDescImgDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductDescImg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDescImgDAOIbatis extends BaseDaoIbatisSupport   implements ProductDescImgDAO{
	@Override
	protected  String getModelName() {
		return "ProductDescImg";

	}
	@Override
	public int doCreateObject(ProductDescImg pd) throws DAOException{
		ProductDescImg bean = (ProductDescImg)doFindObjectByWord(
				pd.getDescWord(), pd.getStoreId(), pd.getProductType(), pd.getDescType());
		if(bean!=null){
			return 0;
		}else{
			super.doCreateObject(pd);
			return 1;
		}
	 }
	@Override
	public int deleteObjectById(Integer imgId) throws DAOException{
		return getSqlMapClientTemplate().delete("delete" + this.getModelName()+ "ById", imgId);
	}
	@Override
	public int deleteObjectByWord(String word) throws DAOException{
		return getSqlMapClientTemplate().delete("delete" + this.getModelName()+ "ByWord", word);
	}
	@Override
	public Object doFindObjectByWord(String word) throws DAOException{
		return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ByWord", word);
	}
	@Override
	public Object doFindObjectById(Integer descImgId) throws DAOException{
		return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ById", descImgId);
	}
	@Override
	public Object doFindObjectByWord(
			String word,Integer storeId,String productType, String descType) throws DAOException{
		// Builds the filter map for the base class's doObjectList. Keys for blank criteria are
		// left out of the map.
		Map map = new HashMap();
		map.put("descWord", word);
		// status is always 1, so only records with that status count as a match.
		map.put("status", 1);
		// storeId is added only when it is positive, so null or 0 means any store as far as this
		// map is concerned.
		if(null!=storeId&&storeId.intValue()>0){
			map.put("storeId", storeId);
		}
		if(null!=productType&&productType.length()>0){
			map.put("productType", productType);
		}
		if(null!=descType&&descType.length()>0){
			map.put("descType", descType);
		}
		// Only the first row of the list is returned, or null when the list is null or empty.
		List list = doObjectList(map);
		if(null!=list&&list.size()>0){
			return list.get(0);
		}
		return null;
	}
	


	

}
