package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * ProductDescService.java<br>
 * Description:<br>
 * (产品描述业务逻辑层接口)
 */
public interface ProductDescService extends BaseService{
	
	/**
	 * @description 增加产品描述信息
	 * @param productDescVO 产品描述信息对象
	 * @return 数据库影响记录数
	 */
	public int createObject(Object productDescVO) throws DAOException;
	
	/**
	 * @description 修改产品描述信息
	 * @param descriptionVO 产品描述信息
	 */
	public void updateObject(Object descriptionVO) throws DAOException;
	
	/**
	 * @description 获取指定页的数据列表 <f>(根据关键字动态查询描述信息数据,支持分页)</f>
	 * @param descMap 过滤条件MAP对象
	 * @param pageNo 当前页码
	 * @param pageSize 每页记录数
	 * @return 该页描述信息数据列表
	 */
	public List findObjectList(Map descMap, Integer pageNo, Integer pageSize) throws DAOException;
	
	/**
	 * @description 根据关键字动态查询产品描述数据
	 * @param descMap 过滤条件对象
	 * @return 返回产品定义数据信息对象集合
	 */
	public List findObjectList(Map descMap) throws DAOException;
	
	/**
	 * @description 根据描述资源SKU代码删除描述资源基本信息(从定义信息+记录信息)
	 * @param Sku 商品代码
	 * @return 返回受影响的行数
	 */
	public int deleteObjectBySku(String Sku) throws DAOException;
	
	/**
	 * @description 根据描述资源Code代码删除描述资源基本信息(从定义信息+记录信息)
	 * @param Code 描述资源代码
	 * @return 返回受影响的行数
	 */
	public int deleteObjectByCode(String Code) throws DAOException;
	
	/**
	 * @description 根据描述资源代码,描述分类码删除描述资源定义信息(父级)
	 * @param sku 商品代码
	 * @param code 描述分类码
	 * @return 返回受影响的行数
	 */
	public int deleteObjectById(String sku, String code) throws DAOException;
	
	/**
	 * @description 根据描述sku获取描述信息对象
	 * @param sku 描述资源代码
	 * @return 描述信息对象
	 */
	public List findObjectBySku(String sku) throws DAOException;
	
	/**
	 * @description 根据描述主键获取描述信息对象
	 * @param sku 商品代码
	 * @param code 描述分类码
	 * @return 描述信息对象
	 */
	public Object findObjectById(String sku, String code)throws DAOException;
	
	/**
	 * <p>Description:根据原Code修改新Code<p>
	 * @param code 原产品描述Code
	 * @param newCode 需要修改成的新Code
	 * @return
	 */
	public int updateDescCode(String code,String newCode)throws DAOException;
	
	/**
	 * @description 将导出的产品描述格式化（包括属性、产品描述），上传到服务器增量目录！
	 * @param dataStoragePath。资源池的上传根路径！
	 * @return {resources array}<f>(状态:false) </f>、{upload success:路径} <f>(状态:true) </f>
	 */
	public String uploadObject(String dataStoragePath) throws DAOException;
	
	/**
	 * @description将非常规格式产品描述、素材文件打包压缩，提交到服务器增量下载目录！
	 * @param dataStoragePath。资源池的下载根目录！
	 * @param descMap。过滤条件对象！
	 * @return {resources array}<f>(状态:false) </f>、{download success:路径}<f>(状态:true) </f>
	 */
	public String downloadObject(String dataStoragePath, Map descMap) throws DAOException;
	
}
