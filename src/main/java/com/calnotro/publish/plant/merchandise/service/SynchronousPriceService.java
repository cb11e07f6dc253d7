package com.calnotro.publish.plant.merchandise.service;

import java.util.List;

/**
 * 产品信息--商品price数据、json数据
 */
public interface SynchronousPriceService {

	/**
	 * @description 获取商品价格列表
	 * @return List<PriceVO>
	 */
	public List getAllPriceList();
	
	
	/**
	 * @descripiton 导入商品价格
	 */
	public void insertPriceDataToDb2();
	
	
	/**
	 * 根据品号查询出该品号的所有价格信息
	 * @param partNumber 品号
	 * @return List<OfferInfoVO>
	 */
	public List getOfferInfoByPartNumber(String partNumber);
}
