/*
 * Stores one keyword record per sku and also looks records up by keywords. Creating a record for a
 * sku that already has one updates the existing row instead of adding a second one.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductKeyword;

import java.util.List;

public class ProductKeywordDAOIbatis extends BaseDaoIbatisSupport   implements ProductKeywordDAO {
	@Override
	protected  String getModelName() {
		return "ProductKeyword";
	}
	@Override
	public void doCreateObject(Object po) throws DAOException{
		ProductKeyword pw = (ProductKeyword)po;
		ProductKeyword bean = (ProductKeyword)doFindObjectBySku(pw.getSku());
		if(null!=bean){
			// Copies the stored kid onto the incoming object so that the update targets the
			// existing row.
			pw.setKid(bean.getKid());
			super.doUpdateObject(pw);
		}else{
			super.doCreateObject(po);
		}
	}
	@Override
	public int deleteObjectBySku(String sku) throws DAOException{
	    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "BySku", sku);	
	}
	@Override
	public int deleteObjectByKeywords(String keywords) throws DAOException{
	    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "ByKeywords", keywords);
	}
	@Override
	public Object doFindObjectBySku(String sku) throws DAOException{
		return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "BySku", sku);
	}
	@Override
	public List doFindObjectByKeywords(String keywords) throws DAOException{
		return getSqlMapClientTemplate().queryForList("get" + this.getModelName() + "ByKeywords", keywords);
	}

    /**
     * 取出所有商品关键字
     */
    @Override
	public List getAllProductKeywords() throws DAOException{
        return getSqlMapClientTemplate().queryForList("getAllProductKeywords",null);
    }
}
