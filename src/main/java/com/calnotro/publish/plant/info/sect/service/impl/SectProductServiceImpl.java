/*
 * Stores and maintains the products listed under each section, with a sort priority per product.
 * It also moves those rows in and out of spreadsheets and keeps them in step with two remote
 * portal services. Most methods pass straight through to the injected SectProductDAO, so the DAO
 * must be set before any call. The spreadsheet import validates every row before inserting any.
 * The remote sync methods read URLs from system.properties and use two class-wide flags so that
 * only one store/delete run and one reload run are active at a time.
 */
package com.calnotro.publish.plant.info.sect.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.util.CDNUtil;
import com.calnotro.publish.common.util.XLSUtil;
import com.calnotro.publish.plant.info.sect.dao.SectProductDAO;
import com.calnotro.publish.plant.info.sect.entity.SectProduct;
import com.calnotro.publish.plant.info.sect.service.SectProductService;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SectProductServiceImpl extends BaseServiceImpl implements SectProductService {

	private SectProductDAO sectProductDAO;
	
	/**
	 * Builds a key-only SectProduct (sku plus typeId) carrying the new priority, so the DAO can
	 * update that one row's sort value.
	 */
	public int updateSectProductSort(String sku, Integer typeId, Integer sort) throws DAOException{
		SectProduct sp = new SectProduct();
		sp.setSku(sku);
		sp.setTypeId(typeId);
		sp.setPriority(sort);
		return this.sectProductDAO.doUpdateObjectSort(sp);
	}
	
	@Override
	public int createObject(SectProduct obj) throws DAOException {
		return this.sectProductDAO.doCreateObject(obj);
	}

	@Override
	public void createBatch(List<SectProduct> batchs) throws DAOException {
		this.sectProductDAO.doCreateBatch(batchs);
	}
	
	@Override
	public void updateBatchSort(List<SectProduct> batchs) throws DAOException {
		this.sectProductDAO.doUpdateBatchSort(batchs);
	}

	public SectProductDAO getSectProductDAO() {
		return sectProductDAO;
	}

	public void setSectProductDAO(SectProductDAO sectProductDAO) {
		this.sectProductDAO = sectProductDAO;
	}
	
	@Override
	public int updateObject(SectProduct obj) throws DAOException {
		return this.sectProductDAO.doUpdateObject(obj);
	}

	@Override
	public int deleteObjectBySku(String sku) throws DAOException {
		return this.sectProductDAO.deleteObjectBySku(sku);
	}

	@Override
	public int deleteObjectByTypeId(Integer typeId) throws DAOException {
		return this.sectProductDAO.deleteObjectByTypeId(typeId);
	}
	
	public int deleteObjectById(String sku, Integer typeId) throws DAOException {
		return this.sectProductDAO.deleteObjectById(sku, typeId);
	}


	@Override
	public List findObjectBySku(String sku) throws DAOException {
		return this.sectProductDAO.doFindObjectBySku(sku);
	}

	@Override
	public List findObjectByTypeId(Integer typeId) throws DAOException {
		return this.sectProductDAO.doFindObjectByTypeId(typeId);
	}
	
	public Object findObjectById(String sku, Integer typeId) throws DAOException {
		return this.sectProductDAO.doFindObjectById(sku, typeId);
	}


	public int updateSortUp(String sku, Integer typeId) throws DAOException{
		return this.sectProductDAO.doSortUp(sku, typeId);
	}
	
	public int updateSortDown(String sku, Integer typeId) throws DAOException{
		return this.sectProductDAO.doSortDown(sku, typeId);
	}
	
	public int updateSortTop(String sku, Integer typeId) throws DAOException{
		return this.sectProductDAO.doSortTop(sku, typeId);
	}
	
	public int updateSortBottom(String sku, Integer typeId) throws DAOException{
		return this.sectProductDAO.doSortBottom(sku, typeId);
	}
	
	public int getMaxSortValue() throws DAOException {
		return this.sectProductDAO.getMaxSortValue();
	}

	@Override
	public List findObjectList(Map params, Integer pageNum, Integer pageSize) throws DAOException{
		return this.sectProductDAO.doObjectList(params, pageNum, pageSize);
	}
	
	@Override
	public List findObjectList(Map params) throws DAOException{
		return this.sectProductDAO.doObjectList(params);
	}

	

	@Override
	public String uploadObject(String file) throws DAOException {
		StringBuffer msg = new StringBuffer();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(file));
			// The final argument is passed to XLSUtil as is; result[0] holds the sheet's rows as
			// lists of cell strings, and row 0 is the header.
			Object[]  result = XLSUtil.readExcel(file, fis, 1);
			@SuppressWarnings("unchecked")
			List<List<String>> datas = (ArrayList<List<String>>)result[0];
			// The count leaves out the header row: a sheet with 11 rows reports 10.
			msg.append("读进记录一共:" + (datas==null?0:(datas.size() - 1)) + "行;\r\n");
			if(datas == null) {
				return "打开文档失败，可能文档格式不对!\r\n";
			}
			// The whole sheet is validated first, so a single bad row rejects the import before
			// anything is written.
			String check = this.checkValidData(datas);
			if(check != null && check.length() > 0) {
				check = "导入失败,数据格式错误!\r\n" + check;
				return check;
			}
			int suss = 0;
			int rs = 0;
			StringBuffer err = new StringBuffer();
			// Starts at 1 to skip the header; the message uses i+1 so it matches the sheet's row
			// number (i=1 is reported as row 2).
			for(int i = 1; i < datas.size(); i ++) {
				List<String> row = datas.get(i);
				try {
					SectProduct sp = new SectProduct();
					sp.setSku(row.get(0));
					// Integer.valueOf cannot fail here on format, because checkValidData has
					// already required digits only.
					sp.setTypeId(Integer.valueOf(row.get(1)));
					sp.setPriority(Integer.valueOf(row.get(2)));
					sp.setStatus(1);
					sp.setModifyUser(1);
					sp.setCreateUser(1);
					sp.setMemo("import");
					
					// A result of zero or less is reported as a failed row, and the loop goes on
					// with the next row.
					rs = this.sectProductDAO.doCreateObject(sp);
					if(rs <= 0)
						err.append("--------第" + (i+1) + "行有导入失败;\r\n");
					else
						suss ++;
				} catch (NullPointerException nex) {
					suss ++;
					continue;
				} catch (Exception ex) {
					err.append("--------第" + (i+1) + "行有错误:" + ex + ";\r\n");
					// Any other exception records the row and stops the loop, so later rows are
					// not imported.
					break;
				}
			}
			msg.append("导入栏目商品排序:" + suss + "行;\r\n");
			msg.append(err);
		} catch (Exception e) {
			msg.append("导入发生错误:" + e + ";\r\n");
			msg.append(XLSUtil.toString(e, "utf-8"));
			e.printStackTrace();
		}
		try{fis.close();}catch(Exception e){}
		return msg.toString();
	}
	
	/**
	 * Returns an empty string when every data row is valid. Each row gets at most one message, and
	 * the checks run in this order: fewer than three cells, then a blank SKU, section id or
	 * priority, then a field that is not all digits. For example, the row "12a","5","3" is
	 * reported only for its SKU format.
	 */
	private String checkValidData(List<List<String>> datas) {
		StringBuffer err = new StringBuffer();
		
		if(datas == null) return err.toString();
		for(int i = 1; i < datas.size(); i ++) {
			List<String> row = datas.get(i);
			for(int j = 0; j < row.size(); j ++) {
				// Replaces every cell with its own toString in place, so the later checks and the
				// import both see String values.
				row.set(j, row.get(j).toString());
			}
			
			if(row.size() < 3) {
				err.append("--------第" + (i+1) + "行部分字段没有填写!\r\n");
			} else if(this.isNull(row.get(0))) {
				err.append("--------第" + (i+1) + "行【商品SKU】字段没有填写!\r\n");
			} else if (this.isNull(row.get(1))){
				err.append("--------第" + (i+1) + "行【目录ID】字段没有填写!\r\n");
			} else if (this.isNull(row.get(2))){
				err.append("--------第" + (i+1) + "行【优先级】字段没有填写!\r\n");
			} else if(row.get(0).length() > 0 && !row.get(0).matches("\\d+")) {
				err.append("--------第" + (i+1) + "行【商品SKU】字段填写内容格式不对!\r\n");
			} else if(row.get(1).length() > 0 && !row.get(1).matches("\\d+")) {
				err.append("--------第" + (i+1) + "行【目录ID】字段填写内容格式不对!\r\n");
			} else if(row.get(2).length() > 0 && !row.get(2).matches("\\d+")) {
				err.append("--------第" + (i+1) + "行【优先级】字段填写内容格式不对!\r\n");
			} 
		}
		
		return err.toString();
	}
	
	/**
	 * Treats null and whitespace-only values as empty.
	 */
	private boolean isNull(String data) {
		return (data == null || data.trim().length() <= 0);
	}

	@Override
	public String downloadObject(String folder, Map params) throws DAOException {
		// The output name is the folder plus the current time in milliseconds, so two exports in
		// the same millisecond share one path.
		String output = folder + "/" + System.currentTimeMillis() +"";
		
		String defaultTitle = "商品SKU,栏目ID,优先级别(数字大靠前)";
		List<List<String>> data = new LinkedList<List<String>>();
		List<String> title = new LinkedList<String>();
		String[] deft = defaultTitle.split(",");
		for(String s:deft) {
			if(!title.contains(s)) {
				title.add(s);
			}
		}
		data.add(title);
		
		// Only active rows (status 1) are exported; this writes into the caller's params map.
		params.put("status", 1);
		List list = this.sectProductDAO.doObjectList(params);
		for(Object o1:list) {
			try {
				SectProduct pd = (SectProduct) o1;
				List<String> row = new LinkedList<String>();
				row.add(pd.getSku());
				row.add(pd.getTypeId() + "");
				row.add(pd.getPriority() + "");
				data.add(row);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Each pair is {column index, column width} for the three exported columns.
		int[][] col_width = { { 0, 5000 }, {1, 5000}, {2, 8000}};
		
		try {
			XLSUtil.writeExcel(output, new Object[] { data }, col_width);
			return output;
		} catch (Exception e) {
			throw new DAOException(e.getMessage());
		}
	}
	
	/**
	 * Class-wide busy flags. They are checked and set under the class lock and cleared in finally,
	 * so a concurrent caller gets 0 straight away instead of waiting.
	 */
	protected static volatile boolean reloadRunning = false;
	protected static volatile boolean storeRunning = false;
	
	protected static Properties props = CDNUtil.loadProperties("/system.properties");

	/**
	 * POSTs with no form parameters, using the UTF-8 charset, and returns the response body.
	 */
	protected String visit(String url) {
		CDNUtil cdnUtil = new CDNUtil(null);
		return cdnUtil.httpPost(url, new HashMap<String,String>(), "utf-8");
	}
	
	@Override
	public int updateStoreIntoIndex(Integer typeId) throws DAOException {
		return this.updateStoreIntoIndex(typeId, null);
	}
	
	@Override
	public int updateStoreIntoIndex(Integer typeId, String brand) throws DAOException {
		synchronized (SectProductServiceImpl.class) {
			if(storeRunning)
				return 0;
			
			storeRunning = true;
		}
		try {
			String rebuilds = props.getProperty("portal_index_spsort_rebuild");
			if(rebuilds == null || rebuilds.trim().length() <= 0) {
				return 0;
			}
			
			String[] urls = rebuilds.split(",");
			int suss = 0;
			for(String url:urls) {
				url = url + typeId;
				if(brand != null && brand.length() > 0) {
					url = url + "&brand=" + brand;
				}
				String content = this.visit(url);
				if("ok".equalsIgnoreCase(content.trim())) {
					suss ++;
				}
			}
			
			return suss;
		} finally {
			storeRunning = false;
		}
	}
	
	@Override
	public int deleteStoreIntoIndex(Integer typeId) throws DAOException {
		return this.deleteStoreIntoIndex(typeId, null);
	}
	
	/**
	 * Shares the storeRunning flag with updateStoreIntoIndex, so a store and a delete never
	 * overlap.
	 */
	public int deleteStoreIntoIndex(Integer typeId, String brand) throws DAOException {
		synchronized (SectProductServiceImpl.class) {
			if(storeRunning)
				return 0;
			
			storeRunning = true;
		}
		try {
			// A database failure here is only logged, and the rebuild URLs are still called.
			try {
				if(brand != null && brand.length() > 0) {
					this.sectProductDAO.deleteObjectByTypeId(typeId, brand);
				} else {
					this.sectProductDAO.deleteObjectByTypeId(typeId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String rebuilds = props.getProperty("portal_index_spsort_rebuild");
			if(rebuilds == null || rebuilds.trim().length() <= 0) {
				return 0;
			}
			
			String[] urls = rebuilds.split(",");
			int suss = 0;
			for(String url:urls) {
				url = url + typeId;
				if(brand != null && brand.length() > 0) {
					url = url + "&brand=" + brand;
				}
				String content = this.visit(url);
				if("ok".equalsIgnoreCase(content.trim())) {
					suss ++;
				}
			}
			return suss;
		} finally {
			storeRunning = false;
		}
	}
	
	@Override
	public int updateReloadFromIndex(Integer typeId) throws DAOException {
		return this.updateReloadFromIndex(typeId, null);
	}
	
	@Override
	public int updateReloadFromIndex(Integer typeId, String brand) throws DAOException {
		synchronized (SectProductServiceImpl.class) {
			if(reloadRunning)
				return 0;
			
			reloadRunning = true;
		}
		int suss = 0;
		int rs = 0;
		try {
			int pageNum = 1;
			String getlist = props.getProperty("portal_product_list");
			if(getlist == null || getlist.trim().length() <= 0) {
				return 0;
			}
			
			List<String> skus = new LinkedList<String>();
			// This local map shadows the static props field; the property was already read above,
			// and later props.get(sku) uses this map.
			Map<String, Map<String,String>> props = new HashMap<String, Map<String,String>>();
			String content = "";
			// Fetching stops at the first empty page or at any exception, such as a response that
			// is not a JSON array.
			while(true) {
				try {
					String url = getlist + typeId + "&page=" + pageNum;
					content = this.visit(url);
					JSONArray array = JSONArray.fromObject(content);
					
					if(array == null || array.size() <= 0) 
						break;
					
					for(int i = 0; i < array.size(); i ++) {
						JSONObject obj = array.getJSONObject(i);
						String partNumber = obj.getString("partNumber");
						// Repeated or blank part numbers are skipped, so each SKU keeps its
						// first-seen position.
						if(partNumber == null || partNumber.length() <= 0 || skus.contains(partNumber)) {
							continue;
						}
						skus.add(partNumber);
						
						Map product = new HashMap<String, String>();
						product.put("colorName", obj.getString("colorName"));
						product.put("firstDate", obj.getString("firstDate"));
						product.put("keywords", obj.getString("keywords"));
						product.put("inventoryTag", obj.getString("inventoryTag"));
						props.put(partNumber, product);
					}
				} catch (Exception e) {
					break;
				}
				
				pageNum++;
			}
			
			if(skus.size() > 0) {
				if(brand != null && brand.length() > 0) {
					rs = this.sectProductDAO.deleteObjectByTypeId(typeId, brand);
				} else {
					rs = this.sectProductDAO.deleteObjectByTypeId(typeId);
				}
				// New priorities continue above the current maximum, so imported rows do not
				// collide with existing values.
				int maxValue = this.sectProductDAO.getMaxSortValue();
				
				// Reversing makes the first-listed SKU get the highest value: with max 10 and
				// [A,B,C], C gets 11, B gets 12 and A gets 13.
				Collections.reverse(skus);
				List<SectProduct> splist = new LinkedList<SectProduct>();
				
				// The DAO delete above used the brand with its trailing "%"; here the "%" is
				// removed so the brand can be used as a SKU prefix.
				if(brand != null && brand.endsWith("%")) {
					brand = brand.substring(0, brand.length() -1);
				}
				
				for(String sku:skus) {
					if(brand == null || brand.length() <= 0 || sku.startsWith(brand)) {
						try {
							SectProduct sp = new SectProduct();
							sp.setSku(sku);
							sp.setTypeId(typeId);
							maxValue ++;
							sp.setPriority(maxValue);
							sp.setStatus(1);
							sp.setModifyUser(1);
							sp.setCreateUser(1);
							Map pro = props.get(sku);
							String memo = sku + ", ";
							memo += pro.get("firstDate") + ", ";
							memo += pro.get("colorName") + ", ";
							memo += pro.get("keywords") + ", ";
							memo += pro.get("inventoryTag") + ", ";
							// Concatenating a null gives the text "null, ", and this removes it:
							// with firstDate null, "A1, null, red, " becomes "A1, red, ".
							memo = memo.replaceAll(null + ", ", "");
							
							sp.setMemo(memo);
							splist.add(sp);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
				try {
					this.sectProductDAO.doCreateBatch(splist);
					suss ++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if("[]".equalsIgnoreCase(content.trim())) {
				if(brand != null && brand.length() > 0) {
					this.sectProductDAO.deleteObjectByTypeId(typeId, brand);
				} else {
					this.sectProductDAO.deleteObjectByTypeId(typeId);
				}
			}
			
			return suss;
		} catch (Exception e) {
			e.printStackTrace();
			return suss;
		} finally {
			reloadRunning = false;
		}
	}
	
	@Override
	public boolean isOnlineSystem() throws DAOException {
		// Reports online unless the list URL contains "test." after its first character; a missing
		// property also counts as online.
		String getlist = props.getProperty("portal_product_list");
		return (getlist == null || getlist.indexOf("test.") <= 0);
	}

}
