package com.calnotro.publish.plant.merchandise.service;

import java.util.List;
import java.util.Map;

/**
 * Bundle数据库同步提供Service接口
 *
 */
public interface BundleSyncService {
	
	/**
	 * 获取所有enabled的商家ID和商家名称的键值对
	 * @return 键值对
	 */
	public Map<Integer,String> getStores();
	
	/**
	 * 同步bundle数据库
	 * @return 操作的记录数
	 */
	public int syncBundles();
	
	/**
	 * 同步bundle数据库
	 * @param storeId 商家ID
	 * @param partNumbers 商品部分的partnumber列表
	 * @param partInfo 包含bundle部分的键值对(key:bundle的partnumber,value:数量)，例如：{bsku1:7,bsku2:6}
	 * @param delete 是否直接删
	 * @return 操作的记录数
	 */
	public int syncBundles(Integer storeId, List<String> partNumbers, Map<String,Integer> partInfo, boolean delete);
}
