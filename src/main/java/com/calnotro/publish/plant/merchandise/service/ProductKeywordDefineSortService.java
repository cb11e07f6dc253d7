package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * Sort order for keyword definitions. Lookup by define returns a single Object here, unlike the
 * List from ProductKeywordDefineService. The updateSort methods take the entity id, not a sort
 * value, and return an int. createObjectByDefine builds an entry from the define string alone, and
 * getMaxSortValue reports the highest sort value currently stored.
 */
public interface ProductKeywordDefineSortService extends BaseService {

	/**
	 * 新增排序
	 * @param obj
	 * @throws DAOException
	 */
	public void createObject(Object obj) throws DAOException;
	
	/**
	 * 修改排序
	 * @param obj
	 * @throws DAOException
	 */
	public void updateObject(Object obj) throws DAOException;
	
	/**
	 * 根据主键删除排序
	 * @param id
	 * @throws DAOException
	 */
	public void deleteObject(Integer id) throws DAOException;
	
	/**
	 * 根据主键获取排序
	 * @param id
	 * @return
	 * @throws DAOException
	 */
	public Object findObjectById(Integer id) throws DAOException;
	
	/**
	 * 分页查询排序列表
	 * @param obj
	 * @param pageNo
	 * @param pageSize
	 * @return page list
	 * @throws DAOException
	 */
	public List findObjectList(Map obj, Integer pageNo,Integer pageSize)throws DAOException;

	/**
	 * 查询排序列表,根据排序值
	 * @param obj
	 * @return
	 * @throws DAOException
	 */
	public List findObjectList(Map obj) throws DAOException;
	
	/**
	 * 根据定义删除排序
	 * @param define
	 * @return
	 * @throws DAOException
	 */
	public int deleteObjectByDefine(String define) throws DAOException;
	
	/**
	 * 根据定义获取关键字排序
	 * @param define
	 * @return  关键字排序
	 * @throws DAOException
	 */
	public Object findObjectByDefine(String define) throws DAOException;
	
	/**
	 * 上移一个位置
	 * @param idx
	 * @throws DAOException
	 */
	public int updateSortUp(int idx) throws DAOException;
	
	/**
	 * 上移到第一位
	 * @param idx
	 * @throws DAOException
	 */
	public int updateSortTop(int idx) throws DAOException;
	
	/**
	 * 下移一个位置
	 * @param idx
	 * @throws DAOException
	 */
	public int updateSortDown(int idx) throws DAOException;
	
	/**
	 * 下移到末尾
	 * @param idx
	 * @throws DAOException
	 */
	public int updateSortBottom(int idx) throws DAOException;
	
	/**
	 * 获取最大排序值
	 * @return
	 * @throws DAOException
	 */
	public int getMaxSortValue() throws DAOException;
	
	/**
	 * 根据定义新增排序
	 * @param define
	 * @throws DAOException
	 */
	public int createObjectByDefine(String define)throws DAOException;
}
