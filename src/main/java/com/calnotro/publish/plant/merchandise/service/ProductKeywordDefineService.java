package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * Keyword definitions. Results are untyped, so callers cast them. A define can map to several
 * entries, so lookup by define returns a List, while lookup by keyword returns one Object. The
 * deletes by keyword and by define return a status code, and those codes are non-negative, unlike
 * the 0, -1 and -2 codes in ProductDescTypeService, so callers must check the int rather than rely
 * on an exception.
 */
public interface ProductKeywordDefineService extends BaseService{

	/**
	 * 保存关键字
	 * @throws DAOException
	 */
	public void createObject(Object obj) throws DAOException;
	
	/**
	 * 更新关键字
	 * @param obj
	 * @throws DAOException
	 */
	public void updateObject(Object obj) throws DAOException;
	
	/**
	 * 根据主键删除商品关键字
	 * @throws DAOException
	 */
	public void deleteObject(Integer id) throws DAOException;
	
	/**
	 * 根据主键获取商品关键字
	 * @return 商品关键字
	 * @throws DAOException
	 */
	public Object findObjectById(Integer id) throws DAOException;
	
	/**
	 * 获取商品关键字列表List<ProductKeywordDefineVO>
	 * @param keywordMap 查找条件列表，其中定义条件如："define":模糊查询，"keyword":模糊查询
	 * @param pageNo 页码
	 * @param pageSize 每页显示条数
	 * @return
	 * @throws DAOException
	 */
	public List findObjectList(Map keywordMap, Integer pageNo, Integer pageSize) throws DAOException;
	
	/**
	 * 导出keyword数据,List<ProductKeywordDefineVO>
	 * @param keywordMap 查找条件列表，其中定义条件如："define"模糊查询、"keyword"模糊查询
	 * @return 返回产品业务信息对象集合
	 */
	public List findObjectList(Map keywordMap) throws DAOException;
	
	/**
	 * 根据关键字删除商品关键字、链接关键字
	 * @param keyword
	 * @return 0成功，1数据库操作失败，2缺少主键信息，3正在被关联使用无法删除
	 * @throws DAOException
	 */
	public int deleteObjectByKeyword(String keyword) throws DAOException;
	
	/**
	 * 根据定义删除商品关键字、链接关键字
	 * @param define
	 * @return 0成功，1数据库操作失败，2缺少主键信息，3正在被关联使用无法删除
	 * @throws DAOException
	 */
	public int deleteObjectByDefine(String define) throws DAOException;
	
	/**
	 * 根据关键字获取商品关键字
	 * @param keyword
	 * @return ProductKeywordDefineVO 商品关键字
	 * @throws DAOException
	 */
	public Object findObjectByKeyword(String keyword) throws DAOException;
	
	/**
	 * 根据定义获取商品关键字列表 List<ProductKeywordDefineVO>
	 * @param define
	 * @return 商品关键字列表
	 * @throws DAOException
	 */
	public List findObjectByDefine(String define) throws DAOException;
	
	/**
	 * 根据关键字、定义获取商品关键字ProductKeywordDefineVO
	 * @param keyword
	 * @param define
	 * @return ProductKeywordDefineVO 商品关键字
	 * @throws DAOException
	 */
	public Object findObjectByKeywordDefine(String keyword,String define) throws DAOException;
}
