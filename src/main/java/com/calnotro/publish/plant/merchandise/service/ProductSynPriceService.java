/*
 * Declares price import from a stream, paged queries by a filter map, a full price list, and a
 * status update over a list of price IDs.
 */
package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.ProductSynPrice;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 产品信息--商品price数据、json数据
 */
public interface ProductSynPriceService {

    /**
     * Takes a date and an outlet status with the stream, and returns an array of string lists
     * rather than one list.
     */
    public List<String>[] importPriceExcel(InputStream in, Date lowestPriceDate, String outletStatus) throws IOException, SQLException;

	/**
	 * @description 获取指定页的数据列表 <f>(根据关键字动态查询描述信息数据,支持分页)</f>
	 * @param priceMap 过滤条件MAP对象
	 * @param pageNo 当前页码
	 * @param pageSize 每页记录数
	 * @return 该页描述信息数据列表
	 */
	public List getPriceListByCondition(Map priceMap, Integer pageNo,Integer pageSize) throws DAOException;
	
	public List<ProductSynPrice> getPriceList();
	
	public void updateStatus(List<String> priceIdList);
}
