/*
 * Stores keyword–definition pairs and keeps each pair unique on insert. Separate statements find
 * or delete records by keyword alone or by definition alone.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDefineDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductKeywordDefineDAOIbatis extends BaseDaoIbatisSupport   implements ProductKeywordDefineDAO {
	@Override
	protected  String getModelName() {
		return "ProductKeywordDefine";
	}
	@Override
	public void doCreateObject(Object po) throws DAOException{
		ProductKeywordDefine define = (ProductKeywordDefine)po;

        Object bean = doFindObjectByKeywordDefine(define.getKeyword(),define.getDefine());
		// The caller gets no signal that the insert was skipped.
		if(bean!=null)
			return;
		super.doCreateObject(po);
	}

	@Override
	public int deleteObjectByKeyword(String keyword) throws DAOException{
	    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "ByKeyword", keyword);	
	}
	@Override
	public int deleteObjectByDefine(String define) throws DAOException{
	    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "ByDefine", define);
	}
	@Override
	public Object doFindObjectByKeyword(String keyword) throws DAOException{
		return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ByKeyword", keyword);
	}
	@Override
	public List doFindObjectByDefine(String define) throws DAOException{
		return getSqlMapClientTemplate().queryForList("get" + this.getModelName() + "ByDefine", define);
	}
	@Override
	public Object doFindObjectByKeywordDefine(String keyword, String define) throws DAOException {
		Map map = new HashMap();
		map.put("keyword", keyword);
		map.put("define", define);
		List list = getSqlMapClientTemplate().queryForList("get"+getModelName()+"ByKeyDef", map);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}
		return null;
	}

	
	

}
