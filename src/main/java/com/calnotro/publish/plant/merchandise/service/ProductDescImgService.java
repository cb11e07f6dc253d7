package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * ProductDescImgService.java<br>
 * Description:<br>
 * (产品描述图库业务逻辑层接口)
 */
public interface ProductDescImgService extends BaseService {
	
	/**
	 * @description 增加产品描述图库
	 * @param descImg 描述图库对象
	 * @return 数据库影响记录数
	 */
	public int createObject(Object descImg) throws DAOException;
	
	/**
	 * @description 修改产品描述图库
	 * @param descImg 描述图库对象
	 */
	public void updateObject(Object descImg) throws DAOException;
	
	/**
	 * @description 获取指定页的数据列表 <f>(根据关键字动态查询描述信息数据,支持分页)</f>
	 * @param descImgMap 过滤条件MAP对象
	 * @param pageNo 当前页码
	 * @param pageSize 每页记录数
	 * @return 该页描述信息数据列表
	 */
	public List findObjectList(Map descImgMap, Integer pageNo, Integer pageSize) throws DAOException;
	
	/**
	 * @description 根据关键字动态查询产品描述图库数据
	 * @param descImgMap 过滤条件对象
	 * @return 返回描述资源基本数据对象集合
	 */
	public List findObjectList(Map descImgMap) throws DAOException;
	
	/**
	 * @description 根据描述资源代码删除描述资源图库信息
	 * @param catword 描述资源代码
	 * @return 返回受影响的行数
	 */
	public int deleteObjectByWord(String catword) throws DAOException;
	
	/**
	 * @description 根据描述资源DB主键删除描述资源图库信息
	 * @param descImgId 描述资源主键
	 * @return 返回受影响的行数
	 */
	public int deleteObjectById(Integer descImgId) throws DAOException;
	
	/**
	 * @description 根据描述代码获取描述图库信息对象
	 * @param catword 描述图库代码
	 * @return 描述图库信息对象
	 */
	public Object findObjectByWord(String catword) throws DAOException;
	/**
	 * @description 根据描述DB主键获取描述图库信息对象
	 * @param imgId 描述DB主键
	 * @return 描述图库信息对象
	 */
	public Object findObjectById(Integer imgId)throws DAOException;
	
	/**
	 * @description 根据大分类获取描述图库信息对象
	 * @param catword 描述图库大分类代码
	 * @param storeId
	 * @param productType
	 * @param descType
	 * @return 描述图库信息对象
	 */
	public Object findObjectByWord(String catword, Integer storeId, String productType, String descType) throws DAOException;
		
	
}
