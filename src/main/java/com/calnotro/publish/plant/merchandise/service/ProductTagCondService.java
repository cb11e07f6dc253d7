package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * 标签组匹配条件业务逻辑层
 *
 */
public interface ProductTagCondService extends BaseService{
	
	/**
	 * 获取条件配置列表
	 * @param condMap 参数:productType
	 * @param pageNo 当前页码
	 * @param pageSize 每页记录数
	 * @return 列表信息
	 */
	public List findObjectList(Map condMap, Integer pageNo, Integer pageSize) throws DAOException;
	/**
	 * 获取条件配置列表
	 * @param condMap 参数:productType
	 * @return 列表信息
	 */
	public List findObjectList(Map condMap) throws DAOException;
	/**
	 * 保存配置
	 * @param obj
	 * @return
	 * @throws DAOException
	 */
	public int createObject(Object obj) throws DAOException;
	/**
	 * 更新配置
	 * @param obj
	 * @throws DAOException
	 */
	public void updateObject(Object obj) throws DAOException;
	/**
	 * 根据类型删除配置信息
	 * @param productType ,
	 * @return
	 */
	public int deleteObjectByProductType(String productType) throws DAOException;
	/**
	 * 根据id删除配置信息
	 * @param id,
	 * @return
	 */
	public int deleteObjectById(Integer id) throws DAOException;
	/**
	 * 根据类型获取配置信息
	 * @param productType
	 * @return
	 */
	public Object findObjectByProductType(String productType) throws DAOException;
	/**
	 * 根据id获取配置信息
	 * @param id
	 * @return
	 */
	public Object findObjectById(Integer id) throws DAOException;
	
	
}
