/*
 * Stores definition sort entries, one per define value, and manages their order through a numeric
 * sort field. A new define can be added at the end of the order. Each move loads the entry by sid
 * and the full list ordered by sort, picks a partner, and swaps the two sort values through the
 * base class's update. The move logic matches the description-type DAO, with sid and sort in place
 * of typeId and descSort.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDefineSortDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefineSort;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProductKeywordDefineSortDAOIbatis extends BaseDaoIbatisSupport   implements ProductKeywordDefineSortDAO{
	@Override
	protected  String getModelName() {
		return "ProductKeywordDefineSort";
	}
	@Override
	public void doCreateObject(Object po) throws DAOException {
		ProductKeywordDefineSort sort = (ProductKeywordDefineSort)po;
		Object bean = doFindObjectByDefine(sort.getDefine());
		if(bean!=null)
			return;
		super.doCreateObject(po);
	}
	@Override
	public int deleteObjectByDefine(String define) throws DAOException{
	    return getSqlMapClientTemplate().delete("delete" + this.getModelName() + "ByDefine", define);
	}
	@Override
	public Object doFindObjectByDefine(String define) throws DAOException{
		return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ByDefine", define);
	}
	@Override
	public int doSortUp(int sid) throws DAOException {
		Object left = super.doFindObjectById(sid);//找到要操作的对象
		List list = doObjectList();//找到所有的对象列表(已经按sort值排好)
		if(null!=list&&list.size()>0){
			ProductKeywordDefineSort a = (ProductKeywordDefineSort)left;
			// Starting right at the target makes a move up on the first entry a self-swap, which
			// returns 1 with no write.
			Object right = left;
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object o = it.next();
				ProductKeywordDefineSort b = (ProductKeywordDefineSort)o;
				// sid values are compared with intValue to avoid reference comparison between
				// Integer objects.
				if(a.getSid().intValue()==b.getSid().intValue()){
					break;
				}
				right = o;
			}
			return  exchangeSort(left, right);
		}else{
			return 0;
		}
	}
	@Override
	public int doSortDown(int sid) throws DAOException {
		Object left = super.doFindObjectById(sid);
		List list = doObjectList();
		if(null!=list&&list.size()>0){
			ProductKeywordDefineSort a = (ProductKeywordDefineSort)left;
			boolean isfind = false; 
			Object right = left;
			Iterator it = list.iterator();
			while(it.hasNext()){
				// After the match, the next element is taken as the partner. A last entry has
				// none, so right stays the target.
				if(isfind){
					right = it.next();
					break;
				}
				Object o = it.next();
				ProductKeywordDefineSort b = (ProductKeywordDefineSort)o;
				if(a.getSid().intValue()==b.getSid().intValue()){
					isfind = true;
				}
			}
			return  exchangeSort(left, right);
		}else{
			return 0;
		}
	}
	@Override
	public int doSortTop(int sid) throws DAOException {
		Object left = super.doFindObjectById(sid);
		List list = doObjectList();
		if(null!=list&&list.size()>0){
			// Swaps sort values with the first entry instead of shifting the entries between them.
			Object right = list.get(0);
			return  exchangeSort(left, right);
		}else{
			return 0;
		}
	}
	@Override
	public int doSortBottom(int sid) throws DAOException {
		Object left = super.doFindObjectById(sid);
		List list = doObjectList();
		if(null!=list&&list.size()>0){
			// Swaps sort values with the last entry in the ordered list.
			Object right = list.get(list.size()-1);
			return  exchangeSort(left, right);
		}else{
			return 0;
		}
	}
	@SuppressWarnings("unchecked")
	private List doObjectList() throws DAOException {
		return super.doObjectList(new HashMap());
	}
	private int exchangeSort(Object left,Object right) throws DAOException{
		if(null==left||null==right){
			return 0;
		}
		ProductKeywordDefineSort a = (ProductKeywordDefineSort)left;
		ProductKeywordDefineSort b = (ProductKeywordDefineSort)right;
		if(a.getSid().intValue()==b.getSid().intValue())
			return 1;
		// Both rows are written through the base class's general update, so the whole object is
		// passed, not only its sort.
		Integer temp = a.getSort();
		a.setSort(b.getSort());
		b.setSort(temp);
		super.doUpdateObject(a);
		super.doUpdateObject(b);
		return 1;
	}
	@Override
	public int getMaxSortValue() throws DAOException {
		try{
			// The statement id getMaxSortValue carries no model-name prefix, and any exception,
			// including the unboxing of a null result, yields -1.
			return (Integer)getSqlMapClientTemplate().queryForObject("getMaxSortValue", null);
		}catch(Exception ex){
			return -1;
		}
	}
	@Override
	public int addObjectByDefine(String define) throws DAOException {
		Object bean = doFindObjectByDefine(define);
		if(null!=bean){
			return 0;
		}
		Integer maxSort = getMaxSortValue();
		ProductKeywordDefineSort sort = new ProductKeywordDefineSort();
		sort.setDefine(define);
		// A maximum of 4 gives sort 5, and a result of -1 from getMaxSortValue gives sort 0.
		sort.setSort(maxSort+1);
		// doCreateObject checks for the define again before it inserts.
		doCreateObject(sort);
		return 1;
	}


	
	
}
