/*
 * Stores product description entries keyed by sku plus description code through named iBATIS
 * statements. Creating an entry works as an upsert: it first looks the pair up and updates the row
 * when one exists. Any update through this class fills a blank description name with the code.
 * Deletes by sku, by code or by the pair, and a bulk rename of a code, each map to one statement.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductDescDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductDesc;

import java.util.List;

public class ProductDescDAOIbatis extends BaseDaoIbatisSupport   implements ProductDescDAO{
	
	
	@Override
	protected  String getModelName() {
		return "ProductDesc";

	}
	@Override
	public int doCreateObject(ProductDesc pd) throws DAOException{
		ProductDesc bean = (ProductDesc)doFindObjectById(pd.getSku(), pd.getDescCode());
		
		if(bean!=null){
			this.doUpdateObject(pd);
			return 0;
		}else{
			super.doCreateObject(pd);
			return 1;
		}
	 }
	public void doUpdateObject(Object po ) throws DAOException{
		ProductDesc bean = (ProductDesc)po;
		// A null or empty descName is replaced by descCode before the write, so an entry with code
		// X and no name is saved with the name X.
		if(bean.getDescName()==null||bean.getDescName().length()<=0){
			bean.setDescName(bean.getDescCode());
		}
        getSqlMapClientTemplate().update("update" + this.getModelName(), bean);	
	}
	@Override
	public int deleteObjectBySku(String sku) throws DAOException{
		    // The delete methods return the row count reported by the statement, which is 0 when
		    // nothing matched.
		    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "BySku", sku);
	}
	@Override
	public int deleteObjectByCode(String code) throws DAOException{
	    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "ByCode", code);
	}
	@SuppressWarnings("unchecked")
	@Override
	public List doFindObjectBySku(String sku) throws DAOException{
		return getSqlMapClientTemplate().queryForList("get" + this.getModelName() + "BySku", sku);
	}
	@Override
	public Object doFindObjectById(String sku, String code) throws DAOException{
		ProductDesc pd = new ProductDesc();
		pd.setSku(sku);
		pd.setDescCode(code);
		return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ById", pd);
	}
	
	@Override
	public int deleteObjectById(String sku, String code) throws DAOException{
		ProductDesc pd = new ProductDesc();
		pd.setSku(sku);
		pd.setDescCode(code);
		return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "ById", pd);
	}
	@Override
	public int doUpdateDescCode(String oldVal,String newVal) throws DAOException{
		ProductDesc pd = new ProductDesc();
		pd.setDescValue(oldVal);
		pd.setDescCode(newVal);
		
        return  getSqlMapClientTemplate().update("updateDescCode", pd);
	}
	
	

}
