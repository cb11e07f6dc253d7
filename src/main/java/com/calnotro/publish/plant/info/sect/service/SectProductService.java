package com.calnotro.publish.plant.info.sect.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.sect.entity.SectProduct;

import java.util.List;
import java.util.Map;

/*
 * 显示商品服务接口
 */

public interface SectProductService extends BaseService {
    /**
     * Paged form of the lookup below. The same filter map is used, narrowed by page number and
     * page size.
     */
    public List findObjectList(Map paramsMap, Integer pageNo, Integer pageSize)
            throws DAOException;

    /**
     * Unpaged form; it takes the same filter keys as the paged overload.
     */
    public List findObjectList(Map paramsMap) throws DAOException;

    /**
     * The int result is returned to the caller as is; callers should not assume it is a generated
     * key.
     */
    public int createObject(SectProduct entity) throws DAOException;

    public int updateObject(SectProduct entity) throws DAOException;

    /**
     * 根据SKU删除对应的显示商品
     *
     * @param sku
     * @return 返回删除数量
     * @throws DAOException
     */
    public int deleteObjectBySku(String sku) throws DAOException;

    /**
     * 根据显示分类ID来删除对应的显示商品
     *
     * @param typeid
     * @return 返回删除数量
     * @throws DAOException
     */
    public int deleteObjectByTypeId(Integer typeid) throws DAOException;

    /**
     * 根据显示分类ID及SKU来删除对应的显示商品信息
     *
     * @param sku     SKU编号
     * @param typeid  显示分类ID
     * @return 返回删除数量
     * @throws DAOException
     */
    public int deleteObjectById(String sku, Integer typeid) throws DAOException;

    /**
     * 根据SKU来查找相关显示的商品，用于判断显示的顺序
     *
     * @param sku
     * @return
     * @throws DAOException
     */
    public List findObjectBySku(String sku) throws DAOException;

    /**
     * 根据显示分类ID来查找相关显示的商品，用于判断显示的顺序
     *
     * @param typeid
     * @return
     * @throws DAOException
     */
    public List findObjectByTypeId(Integer typeid) throws DAOException;

    /**
     * 根据SKU编号和显示分类ID来获得显示商品对象
     *
     * @param sku     SKU编号
     * @param typeid  分类ID
     * @return
     * @throws DAOException
     */
    public Object findObjectById(String sku, Integer typeid)
            throws DAOException;

    /**
     * 上升该显示分类对应的SKU序号
     *
     * @param sku     SKU编号
     * @param typeid  显示分类ID
     */
    public int updateSortUp(String sku, Integer typeid) throws DAOException;

    /**
     * 下降该显示分类对应的SKU序号
     *
     * @param sku     SKU编号
     * @param typeid  显示分类ID
     */
    public int updateSortDown(String sku, Integer typeid) throws DAOException;

    /**
     * 置顶该显示分类对应的SKU序号
     *
     * @param sku     SKU编号
     * @param typeid  显示分类ID
     */
    public int updateSortTop(String sku, Integer typeid) throws DAOException;

    /**
     * 置底该显示分类对应的SKU序号
     *
     * @param sku     SKU编号
     * @param typeid  显示分类ID
     */
    public int updateSortBottom(String sku, Integer typeid) throws DAOException;

    /**
     * 获得SECT_PRODUCT表的最大SORT值
     */
    public int getMaxSortValue() throws DAOException;

    /**
     * Takes a file name and returns a String; the meaning of the returned text is left to the
     * implementation.
     */
    public String uploadObject(String filename) throws DAOException;

    /**
     * The map carries extra options for the file written into folder.
     */
    public String downloadObject(String folder, Map map)
            throws DAOException;



    /**
     * 设置指定的sect_product信息数据的排序值
     * @param sku
     * @param typeid
     * @param sortvalue
     * @return
     * @throws DAOException
     */
    public int updateSectProductSort(String sku,Integer typeid,Integer sortvalue) throws DAOException;

    /**
     * Inserts every item in the list. No count is returned, so failure shows only as a
     * DAOException.
     */
    public void createBatch(List<SectProduct> list) throws DAOException;

    /**
     * Writes the sort values held by the list items. Like createBatch, only an exception reports
     * failure.
     */
    public void updateBatchSort(List<SectProduct> list) throws DAOException;

    /**
     * 重新载入静态表
     * @return
     */
    public int updateReloadFromIndex(Integer typeId) throws DAOException;

    /**
     * 重新存入静态表
     * @return
     */
    public int updateStoreIntoIndex(Integer typeId) throws DAOException;
    
    /**
     * 从静态表中删除
     * @return
     */
    public int deleteStoreIntoIndex(Integer typeId) throws DAOException;
    
    /**
     * 重新载入单个静态表
     * @return
     */
    public int updateReloadFromIndex(Integer typeId,String brand) throws DAOException;

    /**
     * 重新存入单个静态表
     * @return
     */
    public int updateStoreIntoIndex(Integer typeId,String brand) throws DAOException;
    
    /**
     * 从静态表中删除单个
     * @return
     */
    public int deleteStoreIntoIndex(Integer typeId,String brand) throws DAOException;
    
    /**
     *  是否是在线系统
     * @return
     */
    public boolean isOnlineSystem() throws DAOException;
}
