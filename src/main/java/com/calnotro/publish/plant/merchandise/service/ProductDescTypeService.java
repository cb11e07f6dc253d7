package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * 商品信息类型业务逻辑：商品描述类型、商品描述分类
 */
public interface ProductDescTypeService extends BaseService {

	/**
	 * 保存
	 * <br/>Description:
	 * @param obj
	 * @return
	 * @throws DAOException
	 */
	public int createObject(Object obj) throws DAOException;

	/**
	 * 编辑
	 * <br/>Description:
	 * @param obj
	 * @throws DAOException
	 */
	public void updateObject(Object obj) throws DAOException;

	/**
	 * 获取商品类型列表
	 * <br/>Description:
	 * @param partion 参数:包括type,idx,max,min
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws DAOException
	 */
	public List findObjectList(Map partion,Integer pageNo, Integer pageSize)throws DAOException;
	
	/**
	 * 根据商品类型、类型类别获取商品类型列表
	 * <br/>Description:
	 * @param partion 参数:包括type,idx,max,min
	 * @return
	 * @throws DAOException
	 */
	public List findObjectList(Map partion)throws DAOException;

	/**
	 * 根据code删除
	 * <br/>Description:
	 * @param code
	 * @return 0成功，-1数据库操作失败，-2正在被关联使用无法删除
	 * @throws DAOException
	 */
	public int deleteObjectByCode(String code) throws DAOException;
	
	/**
	 * 根据主键id删除
	 * <br/>Description:
	 * @param id
	 * @return 0成功，-1数据库操作失败，-2正在被关联使用无法删除
	 * @throws DAOException
	 */
	public int deleteObjectById(Integer id)throws DAOException;
	
	/**
	 * 根据code获取商品类型
	 * <br/>Description:
	 * @param code
	 * @return 商品类型
	 * @throws DAOException
	 */
	public Object findObjectByCode(String code)throws DAOException;
	
	/**
	 * 根据id获取商品类型
	 * <br/>Description:
	 * @param id
	 * @return 商品类型
	 * @throws DAOException
	 */
	public Object findObjectById(Integer id)throws DAOException;
	
	/**
	 * 实体向上移动1位(排序-1)
	 * <br/>Description:
	 * @param idx 实体id,
	 * @return
	 */
	public int updateSortUp(int idx) throws DAOException;
	
	/**
	 * 实体移动到顶端(排序为第一)
	 * <br/>Description:
	 * @param idx 实体id,
	 * @return
	 */
	public int updateSortTop(int idx) throws DAOException;
	
	/**
	 * 实体向下移动1位(排序+1)
	 * <br/>Description:
	 * @param idx 实体id,
	 * @return
	 */
	public int updateSortDown(int idx) throws DAOException;
	
	/**
	 * 实体移动到最底部(排序为最末位)
	 * <br/>Description:
	 * @param idx 实体id,
	 * @return
	 */
	public int updateSortBottom(int idx) throws DAOException;
	
	/**
	 * 获取最大排序值
	 * <br/>Description:
	 * @return
	 * @throws DAOException
	 */
	public int getMaxSortValue()throws DAOException;
	
}
