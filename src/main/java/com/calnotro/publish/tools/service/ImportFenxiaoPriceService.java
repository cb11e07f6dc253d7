package com.calnotro.publish.tools.service;

/**
 * 导入分销渠道的商品价格
 */
public interface ImportFenxiaoPriceService {

	/**
	 * 导入Excel文件(.xls/.xlsx)中的价格,返回给页面的提示
	 */
	public String importPrice(String filePath) throws Exception;
}
