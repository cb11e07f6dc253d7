/*
 * Implements the store service over StoreDAO and reads store spreadsheets. Single-store writes
 * stamp the update time, and delete by id is a soft delete through updateStore. Import first
 * parses the whole first sheet into Store objects and collects per-row errors. Only a non-empty,
 * error-free parse goes on to the optional wipe and the inserts, so one bad row blocks the whole
 * file.
 */
package com.calnotro.publish.plant.info.store.service.impl;

import com.calnotro.fw.common.util.StringKit;
import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.store.dao.StoreDAO;
import com.calnotro.publish.plant.info.store.entity.Store;
import com.calnotro.publish.plant.info.store.service.StoreService;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class StoreServiceImpl extends BaseServiceImpl implements
		StoreService {
	
	protected Logger logger = Logger.getLogger(this.getClass());
	
	private StoreDAO storeDAO;
	
	public void createStore(Store newObj) throws DAOException, BusinessException
	{
		newObj.setUpdatedTime(new Date());
		this.storeDAO.doCreateObject(newObj);
	}

	public void updateStore(Store updObj) throws DAOException, BusinessException
	{
		updObj.setUpdatedTime(new Date());
		this.storeDAO.doUpdateObject(updObj);
	}

	public void deleteStore(Integer entityId) throws DAOException, BusinessException {
		Store store = this.findStoreById(entityId);
		
		// An unknown id is ignored without error.
		if (store != null)
		{
		    store.setDeleted(new Integer(1));
			this.updateStore(store);
		}
	}

	public Store findStoreById(Integer entityId) throws DAOException
	{
		return (Store)this.storeDAO.doFindObjectById(entityId);
	}

	public List findStoreList(Map paramMap) throws DAOException
	{
		return this.storeDAO.doObjectList(paramMap);
	}
	
	public List findStoreList(Map paramMap, Integer pageIndex, Integer pageSize) throws DAOException
	{
		return this.storeDAO.doObjectList(paramMap, pageIndex, pageSize);
	}

	public int deleteStore() throws DAOException{
		return this.storeDAO.deleteStore();
	}
	
	public List<String>[] importStoreExcel(InputStream inp,int isIncrement,String fileType) throws IOException, SQLException{
		List<String> update = new ArrayList<String>();
		List<String> miss = new ArrayList<String>();
		// Slot 0 collects one "1" per inserted store and slot 1 collects error text. The caller
		// reads only the size of slot 0.
		List<String>[] result = (List<String>[])new ArrayList[2];
		result[0] = update;
		result[1] = miss;
		List<Store> list = this.getStoreExcelData(inp,fileType,miss);
		// An empty sheet or any parse error returns before the table is touched, so nothing is
		// deleted or inserted.
		if(list.size() == 0 || miss.size() > 0) return result;
		
		// Mode 0 replaces the data: the bulk delete runs first, and if it fails the import stops
		// with nothing inserted.
		if(isIncrement == 0){
			try {
				this.deleteStore();
			} catch (DAOException e) {
				miss.add("delete数据表数据失败，详情请查看日志。");
				logger.error(e);
				return result;
			}
		}
		
		// Inserts are separate calls. A failing row adds its exception text to miss, and the
		// remaining rows are still inserted.
		for(int i = 0;i<list.size();i++){
			Store store = list.get(i);
			try {
				this.createStore(store);
				update.add("1");
			} catch (Exception e) {
				miss.add(e.toString());
				logger.error(e);
			} 
		}
		return result;
	}
	
	private List<Store> getStoreExcelData(InputStream inp,String fileType,List<String> miss) throws IOException {
		List<Store> list = new ArrayList<Store>();
		Workbook wb = null;
		try {
			// 根据文件类型读取文件流来创建工作簿
			wb = (fileType.equals(".xlsx")) ? (new XSSFWorkbook(inp)) : (new HSSFWorkbook(new POIFSFileSystem(inp)));
		} catch (Exception e) {
			e.printStackTrace();
			miss.add("文件格式不正确，只能上传.xls,.xlsx文件。");
			return list;
		}
		int line = 0;
		Sheet sheet1 = wb.getSheetAt(0);
		for (Row row1 : sheet1) {
			line++;
			// Row 0 of the sheet is taken as the header and skipped.
			if(row1.getRowNum() == 0) continue;
			// Rows whose cells 1 to 5 are all absent are skipped without a message.
			if((row1.getCell(1) == null && row1.getCell(2) == null && row1.getCell(3) == null && row1.getCell(4) == null && row1.getCell(5) == null)) continue;
			
			String name = row1.getCell(1) == null ? "" : ((row1.getCell(1).getStringCellValue()));
			String address = row1.getCell(2) == null ? "" : ((row1.getCell(2).getStringCellValue()));
			String city = row1.getCell(3) == null ? "" : ((row1.getCell(3).getStringCellValue()));
			String lating = row1.getCell(4) == null ? "" : ((row1.getCell(4).getStringCellValue()));
			String brand = "";
			try{
				// A numeric cell such as 3.0 becomes "3". A text cell makes the numeric read
				// throw, and an absent cell throws on null, so the catch falls back to the text
				// value or to "".
				brand = String.valueOf((long)row1.getCell(5).getNumericCellValue());
			}
			catch(Exception e){
				brand = row1.getCell(5) == null ? "" : row1.getCell(5).getStringCellValue();
			}
			
			if(!StringKit.isValid(name)) {
				miss.add("第"+line+"行，Name不能为空。");
				continue;
			}
			if(!StringKit.isValid(address)) {
				miss.add("第"+line+"行，Address不能为空。");
				continue;
			}
			if(!StringKit.isValid(city)) {
				miss.add("第"+line+"行，City不能为空。");
				continue;
			}
			if(!StringKit.isValid(lating)) {
				miss.add("第"+line+"行，LatIng不能为空。");
				continue;
			}
			if(!StringKit.isValid(brand)) {
				miss.add("第"+line+"行，Brand不能为空。");
				continue;
			}
			// This check runs only after all five fields pass. A row without cell 0 ends the loop,
			// so later rows are not read, while the rows already collected are kept.
			if(row1.getCell(0) == null) {
				logger.debug("the cell 0 of line " + line + " is null");
				break;
			}
			Store data = new Store();
			data.setName(name);
			data.setAddress(address);
			data.setCity(city);
			// For "31.2,121.4", xpoint becomes "31.2" and ypoint becomes "121.4". A value with no
			// comma, or one that starts with a comma, leaves both unset.
			if(StringKit.isValid(lating) && lating.indexOf(",") > 0){
				data.setXpoint(lating.substring(0,lating.indexOf(",")));
				data.setYpoint(lating.substring(lating.indexOf(",")+1));
				
			}
			// A text brand must parse as an integer, otherwise the row is reported in miss.
			try{
				data.setBrand(Integer.parseInt(brand));
			}
			catch(NumberFormatException e){
				miss.add("第"+line+"行，Brand必须是整数。");
				continue;
			}
			// Imported rows start as not deleted, which matches the deleted=0 filter of the list
			// page.
			data.setDeleted(0);
			list.add(data);
		}
		return list;
	}
	
	public void setStoreDAO(StoreDAO iwStoreDAO) {
		this.storeDAO = iwStoreDAO;
	}
}
