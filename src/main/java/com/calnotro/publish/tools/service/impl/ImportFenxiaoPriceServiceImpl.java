/*
 * Imports a distributor price sheet by passing the file's stream to ProductSynPriceService, with
 * the current time as sync time, and turns the two returned lists into a page message. The stream
 * is closed in finally even when the import throws.
 */
package com.calnotro.publish.tools.service.impl;

import com.calnotro.publish.plant.merchandise.service.ProductSynPriceService;
import com.calnotro.publish.tools.service.ImportFenxiaoPriceService;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

/**
 * 分销价格与定时价格格式相同(首行表头,第一列货号,第二列价格),按当前时间导入定时价格,由定时同步写入商城
 */
public class ImportFenxiaoPriceServiceImpl implements ImportFenxiaoPriceService {

	private ProductSynPriceService productSynPriceService;

	public void setProductSynPriceService(ProductSynPriceService productSynPriceService) {
		this.productSynPriceService = productSynPriceService;
	}

	public String importPrice(String filePath) throws Exception {
		InputStream in = new FileInputStream(filePath);
		try {
			// The suffix is everything from the last dot, dot included: prices.xlsx gives .xlsx. A
			// path without a dot throws StringIndexOutOfBoundsException.
			List<String>[] result = productSynPriceService.importPriceExcel(in, new Date(), filePath.substring(filePath.lastIndexOf(".")));
			String msg = "成功导入" + result[0].size() + "条价格,将在下次价格同步时更新到商城。";
			return result[1].isEmpty() ? msg : msg + "以下货号未导入:" + result[1];
		} finally {
			in.close();
		}
	}
}
