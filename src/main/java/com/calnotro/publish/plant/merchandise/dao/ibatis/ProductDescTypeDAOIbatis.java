/*
 * Manages description types and their display order, held in a descSort value. Each sort move
 * loads the target by id and the full list, which the base class returns ordered by sort. It then
 * picks a partner element and swaps the two sort values, writing both rows through the
 * updateProductDescTypeSort statement. Creation skips codes that already exist.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductDescTypeDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductDescType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProductDescTypeDAOIbatis extends BaseDaoIbatisSupport   implements ProductDescTypeDAO{
	
	@Override
	protected  String getModelName() {
		return "ProductDescType";

	}
	@Override
	public int doCreateObject(ProductDescType pd) throws DAOException{
		ProductDescType bean = (ProductDescType)doFindObjectByCode(pd.getDescCode());
		if(bean!=null){
			return 0;
		}else{
			super.doCreateObject(pd);
			return 1;
		}
	 }
	@Override
	public int deleteObjectById(Integer typeId) throws DAOException{
	    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "ById", typeId);	
	}
	@Override
	public int deleteObjectByCode(String code) throws DAOException{
	    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "ByCode", code);
	}
	@Override
	public Object doFindObjectByCode(String code) throws DAOException{
		return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ByCode", code);
	}
	@Override
	public Object doFindObjectById(Integer typeId) throws DAOException{
		return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ById", typeId);
	}
	/**
	 * Writes only through the ...Sort statement, unlike the base class's general update.
	 */
	public void doUpdateObjectSort(Object po) throws DAOException{
		getSqlMapClientTemplate().update("update" + this.getModelName() + "Sort", po);
	}
	@Override
	public int doSortUp(int id) throws DAOException{
		Object left = super.doFindObjectById(id);//找到要操作的对象
		List list = doObjectList();//找到所有的对象列表(已经按sort值排好)
		if(null!=list&&list.size()>0){
			ProductDescType a = (ProductDescType)left;
			// right starts as the target itself, so a target that is already first swaps with
			// itself, and exchangeSort returns 1 without writing.
			Object right = left;
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object o = it.next();
				ProductDescType b = (ProductDescType)o;
				// Ids are compared as int values, because == on two Integer objects compares
				// references and fails for values outside the Integer cache.
				if(a.getTypeId().intValue()==b.getTypeId().intValue()){
					break;
				}
				// Tracks the element just before the current one, which becomes the partner once
				// the target is reached. For example, with A=1, B=2, C=3, sorting C up swaps it
				// with B, giving C=2 and B=3.
				right = o;
			}
			return  exchangeSort(left, right);
		}else{
			return 0;
		}
	}
	@Override
	public int doSortDown(int id) throws DAOException{
		Object left = super.doFindObjectById(id);
		List list = doObjectList();
		if(null!=list&&list.size()>0){
			ProductDescType a = (ProductDescType)left;
			boolean isfind = false; 
			Object right = left;
			Iterator it = list.iterator();
			while(it.hasNext()){
				// The flag makes the iteration after the match take the next element as the
				// partner. When the target is last, the loop ends and right stays the target, so
				// nothing changes.
				if(isfind){
					right = it.next();
					break;
				}
				Object o = it.next();
				ProductDescType b = (ProductDescType)o;
				if(a.getTypeId().intValue()==b.getTypeId().intValue()){
					isfind = true;
				}
			}
			return  exchangeSort(left, right);
		}else{
			return 0;
		}
	}
	@Override
	public int doSortTop(int id) throws DAOException{
		Object left = super.doFindObjectById(id);
		List list = doObjectList();
		if(null!=list&&list.size()>0){
			// This swaps with the first element instead of shifting the others. For example, with
			// A=1, B=2, C=3, sorting C to the top gives C=1 and A=3 while B keeps 2.
			Object right = list.get(0);
			return  exchangeSort(left, right);
		}else{
			return 0;
		}
	}
	@Override
	public int doSortBottom(int id) throws DAOException{
		Object left = super.doFindObjectById(id);
		List list = doObjectList();
		if(null!=list&&list.size()>0){
			// Mirrors the top case by swapping with the last element of the sorted list.
			Object right = list.get(list.size()-1);
			return  exchangeSort(left, right);
		}else{
			return 0;
		}
	}
	@SuppressWarnings("unchecked")
	private List doObjectList() throws DAOException {
		// An empty filter map asks the base class for every row.
		return super.doObjectList(new HashMap());
	}
	private int exchangeSort(Object left,Object right) throws DAOException{
		// Returns 0 when either object is null, and returns 1 with no write when both are the same
		// type.
		if(null==left||null==right){
			return 0;
		}
		ProductDescType a = (ProductDescType)left;
		ProductDescType b = (ProductDescType)right;
		if(a.getTypeId().intValue()==b.getTypeId().intValue())
			return 1;
		// The two objects are changed in memory and then written one after the other. Each write
		// updates one row.
		Integer temp = a.getDescSort();
		a.setDescSort(b.getDescSort());
		b.setDescSort(temp);
		doUpdateObjectSort(a);
		doUpdateObjectSort(b);
		return 1;
	}
	@Override
	public int getMaxSortValue() throws DAOException{
		try{
			// Any exception returns -1, including the unboxing failure that occurs when the query
			// yields null.
			return (Integer)getSqlMapClientTemplate().queryForObject("get"+this.getModelName()+"MaxSortValue", null);
		}catch(Exception ex){
			return -1;
		}
	}
	

}
