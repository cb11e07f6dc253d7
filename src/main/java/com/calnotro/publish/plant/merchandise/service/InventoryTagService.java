package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.tag.page.Pagination;

import java.util.Map;

/**
 * low inventory tag接口
 *
 */
public interface InventoryTagService extends BaseService {

    /**
     * 分页条件查询inventory对象
     * @param partion
     * @param pageNo  current page number
     * @param pageSize number of each page of records
     */
    public Pagination findObjectList(Map partion,int pageNo, int pageSize) throws DAOException;

    /**
     * 按条件下载inventory数据
     * @param folder
     * @param map
     * @return
     */
    public String downloadObject(String folder,Map map) throws DAOException;

}
