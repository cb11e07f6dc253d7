package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.PropertyAlias;

import java.util.List;

/**
 * Property aliases grouped by category. Category ids are Strings, while alias ids are Long. All
 * methods signal failure through DAOException rather than a return code.
 */
public interface PropertyAliasService {
	
	/**
	 * 获取多品类下的所有属性别名及相关信息
	 * return 返回多品类属性别名集合
	 * 
	 * */
	public List<PropertyAlias> findAllAlias() throws DAOException;
	/**
	 * 获取多品类属性别名集合
	 * 根据品类id获取对应的属性别名及相关信息
	 * cid 品类id
	 * return 返回属性别名集合
	 * 
	 * */
	public List<PropertyAlias> findAliasByCid( String cid) throws DAOException;
	/**
	 * 增加多品类属性别名集合
	 * alias 多品类属性别名
	 * 
	 * */
	public void createAlias(PropertyAlias alias) throws DAOException;
	
	/**
	 * 修改多品类属性别名集合
	 * alias 多品类属性别名
	 * 
	 * */
	public void updateAlias(PropertyAlias alias) throws DAOException;
	
	/**
	 * 删除多品类属性别名
	 * id 多品类属性别名id
	 * 
	 * */
	public void deleteAlias( Long id) throws DAOException;

	/**
	 * 获取设置了品类别名的所有品类
	 * return 返回品类id集合
	 * 
	 * */
	public List<String> getAllCid() throws DAOException;
	
	/**
	 * 根据属性别名id查询
	 * id 多品类属性别名Id
	 * return 返回多品类属性别名集合
	 * 
	 * */
	public PropertyAlias findAliasByid(Long id) throws DAOException;
	
	
}
