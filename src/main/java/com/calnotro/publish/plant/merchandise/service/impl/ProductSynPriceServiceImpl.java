/*
 * Imports product prices from the first sheet of an Excel workbook into PRODUCT_SYN_PRICE, then
 * reads pending rows back and marks them synced. importPriceExcel parses the sheet with
 * getPriceExcelData and checks every part number against OFFER/CATENTRY through ecJdbcTemplate. It
 * then updates existing pending rows (STATUS 0) found by getUpdateList through updatePrice, and
 * inserts the remaining rows with addPrice. Both write paths append to one shared two-element
 * array: index 0 holds part numbers written, index 1 those missing or failed. getPriceList returns
 * pending rows synced within the last hour, and updateStatus flips rows to INVALID_STATUS by price
 * id.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductSynPriceDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductSynPrice;
import com.calnotro.publish.plant.merchandise.service.ProductSynPriceService;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.jdbc.core.JdbcTemplate;

public class ProductSynPriceServiceImpl implements ProductSynPriceService {

	protected Logger logger = Logger.getLogger(getClass());

	private ProductSynPriceDAO productSynPriceDAO;
	
	/**
	 * Connection source for PRODUCT_SYN_PRICE; every read and write of that table goes through it.
	 */
	private JdbcTemplate systemJdbcTemplate;

	/**
	 * Used only for the OFFER/CATENTRY lookups that decide whether a part number exists.
	 */
	private JdbcTemplate ecJdbcTemplate;

	public JdbcTemplate getSystemJdbcTemplate() {
		return systemJdbcTemplate;
	}

	public void setSystemJdbcTemplate(JdbcTemplate systemJdbcTemplate) {
		this.systemJdbcTemplate = systemJdbcTemplate;
	}

	public ProductSynPriceDAO getProductSynPriceDAO() {
		return productSynPriceDAO;
	}

	public void setProductSynPriceDAO(ProductSynPriceDAO productSynPriceDAO) {
		this.productSynPriceDAO = productSynPriceDAO;
	}
	
	public JdbcTemplate getEcJdbcTemplate() {
		return ecJdbcTemplate;
	}

	public void setEcJdbcTemplate(JdbcTemplate ecJdbcTemplate) {
		this.ecJdbcTemplate = ecJdbcTemplate;
	}
    //设置一个可用且尚未同步的状态
	private int VALID_STATUS = 0;
	//设置一个已经同步的状态
	private int INVALID_STATUS = 1;

	/**
	 * Concatenated into both offer queries, so only offers with this trade position id count as
	 * existing.
	 */
	private long TRADEPOSCN_ID = 10001;

	/**
	 * Returns [written, missing]; an empty sheet returns both lists empty without touching either
	 * database.
	 */
	@Override
	public List<String>[] importPriceExcel(InputStream inp, Date synDate,String fileType) throws IOException,
			SQLException {
		// 定义一个返回值
		List<String> update = new ArrayList<String>();
		List<String> miss = new ArrayList<String>();
		// updatePrice and addPrice append to these same two lists, so update and miss keep
		// reflecting result after each call.
		List<String>[] result = new List[2];
		result[0] = update;
		result[1] = miss;
		// 获取Excel文件中的所有的价格数据
		Map<String, List<ProductSynPrice>> map = getPriceExcelData(inp, synDate,fileType);
		if (map.size() == 0) {
			return result;
		}
		// Flattens the per-part-number groups, so a part number listed on several rows appears
		// several times in both lists.
		List<String> partNumbers = null;
		List<ProductSynPrice> priceList = null;
		//将所有的partnumber加入，用于查询已存在的商品
		for (List<ProductSynPrice> list : map.values()) {
			for (ProductSynPrice data : list) {
				if (partNumbers == null) {
					partNumbers = new ArrayList<String>();
				}
				partNumbers.add(data.getPartNumber());
				if (priceList == null) {
					priceList = new ArrayList<ProductSynPrice>();
				}
				priceList.add(data);
			}
		}
		//一次性查询，看商品是否存在
		List<Map> offerInfoList = queryOfferInfoByPartNumbers(partNumbers);
		// No offers at all means every parsed row is reported missing and nothing is written.
		if (offerInfoList.size() == 0) {
			for (ProductSynPrice missData : priceList) {
				miss.add(missData.getPartNumber());
			}
			return result;
		}
		//取出那些已存在的商品编码的数据
		//逐条核对：一个商品可有多条offer，货号也可重复，结果条数说明不了有没有未查询到的数据
		for (int j = priceList.size() - 1; j >= 0; j--) {
			for (int i = 0; i < offerInfoList.size(); i++) {
				if (priceList.get(j).getPartNumber()
						.equals(offerInfoList.get(i).get("PARTNUMBER"))) {
					break;
				} else {
					if (i == offerInfoList.size() - 1) {
						miss.add(priceList.get(j).getPartNumber());
						priceList.remove(priceList.get(j));
					}
				}
			}
		}
		// 查看那些partnumber需要更新价格
		List<ProductSynPrice> updateList = getUpdateList(partNumbers);
		// getUpdateList returns null both when no pending row matches and when its query fails;
		// either way every remaining row falls through to addPrice.
		if (updateList == null || updateList.size() == 0) {
			// 所有的数据都需要新增
		} else {
			result = updatePrice(result, priceList, updateList, synDate);
			// Removes one bean per updated entry, so a part number updated for two sheet rows
			// removes both rows.
			for(String updatedData : update){
			// 将已经更新的数据从集合中删除，否则会进行重复请求
			for (ProductSynPrice bean : priceList){
				if(bean.getPartNumber().equals(updatedData)){
					priceList.remove(bean);
					break;
				}
			}
		}
		}
		
		// What is left here is rows with no pending record plus rows whose update returned a count
		// other than 1 or was rolled back.
		if(priceList != null && priceList.size() != 0 ){
			result = addPrice(priceList, result);
		}
		return result;
	}
	

	/**
	 * Drops the last character of partNumberStr, so the caller must end the list with one trailing
	 * separator; the remaining text goes into IN(...) unchanged.
	 */
	public List getOfferInfoByPartNumber(String partNumberStr) {
		String querySql = "SELECT F.OFFER_ID,C.PARTNUMBER,F.STARTDATE,F.TRADEPOSCN_ID,F.CATENTRY_ID,F.ENDDATE,F.PRECEDENCE,F.PUBLISHED,F.LASTUPDATE,F.MINIMUMQUANTITY,F.QTYUNIT_ID,F.MAXIMUMQUANTITY,F.FIELD1,F.FIELD2 FROM OFFER F,CATENTRY C WHERE F.CATENTRY_ID = C.CATENTRY_ID AND F.TRADEPOSCN_ID = "
				+ TRADEPOSCN_ID
				+ " AND C.PARTNUMBER IN("
				+ partNumberStr.substring(0, partNumberStr.length() - 1)
				+ ") ORDER BY F.OFFER_ID";
		return ecJdbcTemplate.queryForList(querySql);
	}

	/**
	 * count 3 gives "?,?,?"; count 0 gives an empty string.
	 */
	private String buildPlaceholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * Binds part numbers in list order to the placeholders; each offer is one row map keyed by
	 * column name, so a part number with several offers yields several rows.
	 */
	private List queryOfferInfoByPartNumbers(List<String> partNumbers) {
		String querySql = "SELECT F.OFFER_ID,C.PARTNUMBER,F.STARTDATE,F.TRADEPOSCN_ID,F.CATENTRY_ID,F.ENDDATE,F.PRECEDENCE,F.PUBLISHED,F.LASTUPDATE,F.MINIMUMQUANTITY,F.QTYUNIT_ID,F.MAXIMUMQUANTITY,F.FIELD1,F.FIELD2 FROM OFFER F,CATENTRY C WHERE F.CATENTRY_ID = C.CATENTRY_ID AND F.TRADEPOSCN_ID = "
				+ TRADEPOSCN_ID
				+ " AND C.PARTNUMBER IN("
				+ buildPlaceholders(partNumbers.size())
				+ ") ORDER BY F.OFFER_ID";
		return ecJdbcTemplate.queryForList(querySql, partNumbers.toArray());
	}

	/**
	 * Returns the pending price rows for the given part numbers, ordered by PRICE_ID; the result
	 * is null rather than empty when nothing matches.
	 */
	private List<ProductSynPrice> getUpdateList(List<String> partNumbers) {
		List<ProductSynPrice> updateList = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			String sql = "SELECT PRICE_ID,PART_NUMBER FROM PRODUCT_SYN_PRICE WHERE PART_NUMBER IN("+ buildPlaceholders(partNumbers.size())+ ") AND STATUS = 0 ORDER BY PRICE_ID";
			conn = systemJdbcTemplate.getDataSource().getConnection();
			pst = conn.prepareStatement(sql);
			// JDBC parameter indexes start at 1, hence i + 1.
			for (int i = 0; i < partNumbers.size(); i++) {
				pst.setString(i + 1, partNumbers.get(i));
			}
			rs = pst.executeQuery();
			while (rs.next()) {
				ProductSynPrice price = new ProductSynPrice();
				price.setPriceId(rs.getInt("PRICE_ID"));
				price.setPartNumber(rs.getString("PART_NUMBER"));
				if (updateList == null) {
					updateList = new ArrayList<ProductSynPrice>();
				}
				updateList.add(price);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			closeConn(conn, pst, rs);
		}
		return updateList;
	}

	/**
	 * Same lookup as the list overload, but it inlines the buffer text minus its last character
	 * instead of binding parameters.
	 */
	private List<ProductSynPrice> getUpdateList(StringBuffer partNumberStr) {
		List<ProductSynPrice> updateList = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			String param = partNumberStr.toString().substring(0,partNumberStr.toString().length() - 1);
			String sql = "SELECT PRICE_ID,PART_NUMBER FROM PRODUCT_SYN_PRICE WHERE PART_NUMBER IN("+ param+ ") AND STATUS = 0 ORDER BY PRICE_ID";
			conn = systemJdbcTemplate.getDataSource().getConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				ProductSynPrice price = new ProductSynPrice();
				price.setPriceId(rs.getInt("PRICE_ID"));
				price.setPartNumber(rs.getString("PART_NUMBER"));
				if (updateList == null) {
					updateList = new ArrayList<ProductSynPrice>();
				}
				updateList.add(price);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			closeConn(conn, pst, rs);
		}
		return updateList;
	}

	/**
	 * Groups parsed rows by part number; a fileType of ".xlsx" opens the stream as XSSF and
	 * anything else as HSSF, and a failure to open is rethrown as IOException.
	 */
	private Map<String, List<ProductSynPrice>> getPriceExcelData(
			InputStream inp, Date synDate,String fileType) throws IOException {

		Map<String, List<ProductSynPrice>> map = new HashMap<String, List<ProductSynPrice>>();
		
		Workbook wb = null;
		
		try{
			wb = fileType.equals(".xlsx")
			? new XSSFWorkbook(inp)
			: new HSSFWorkbook(new POIFSFileSystem(inp));
		}catch(Exception ex){
			ex.printStackTrace();
			throw new IOException(ex);
		}
	
		int line = 0;
		Sheet sheet1 = wb.getSheetAt(0);
		for (Row row : sheet1) {
			line++;
			// Row 0 is the header.
			if (row.getRowNum() == 0) {
				continue;// 首行忽略
			}
			Cell cell0 = row.getCell(0);
			Cell cell1 = row.getCell(1);
			// 循环条件就是第一个参数名称不为空
			// 只要有一行第一个单元格没有数据就结束循环
			if (row.getCell(0) == null) {
				logger.debug("the cell 0 of line " + line + " is null");
				break;
			}
			// 判断partnum是否是数字类型，如果是强转为long防止科学计数法
			String partNumber = null;
			double price = 0;
			// Casting the numeric value to long prints 12345678901 instead of 1.2345678901E10, and
			// drops any fraction (12.7 becomes "12"); a text cell makes the numeric read throw, so
			// the string value is used.
			try {
				partNumber = String.valueOf((long) cell0
						.getNumericCellValue());
			} catch (Exception ex) {
				partNumber = cell0.getStringCellValue();
			}

			// A numeric price is kept; a text price skips the row; a missing price cell keeps
			// price 0 and the row is still imported.
			if (row.getCell(1) != null) {
				try{
					String s = String.valueOf(cell1.getNumericCellValue());
					if(!(s == null || s.equals(""))){
					 price = Double.parseDouble(s);
					}else{
						continue;
					}
				}catch(Exception ex){
					//如果是文本将丢弃该行数据
					continue;
				}
			} else {
				// 价格单元格为空时只给出提示
				logger.debug("partnumber" + " of line " + line + " is null");

			}
			// A blank numeric part-number cell reads as 0.0 and becomes "0", so "0" is treated
			// like an empty part number.
			if (partNumber == null || partNumber.equals("") || partNumber.equals("0")) {
				continue;
			}
			ProductSynPrice data = new ProductSynPrice();
			data.setPrice(price);
			data.setPartNumber(partNumber);
			data.setStatus(VALID_STATUS);
			data.setSynTime(synDate);
			// Needs a current user from UUMSHelper; the numeric id is stored as text.
			data.setCreateUser(UUMSHelper.getCurrentUser().getUserId() + "");
			// 通过判断map中是否存在partnumebr来确定是添加还是修改
			if (map.get(partNumber) != null) {
				if (data.getPartNumber() != null
						&& !data.getPartNumber().trim().equals("")) {
					map.get(partNumber).add(data);
				}

			} else {
				List<ProductSynPrice> list = new ArrayList<ProductSynPrice>();
				if (data.getPartNumber() != null
						&& !data.getPartNumber().trim().equals("")) {
					list.add(data);
				}
				map.put(partNumber, list);
			}
		}
		return map;
	}

	/**
	 * Inserts each row as pending (STATUS 0) with NOW() timestamps, all in one transaction
	 * committed at the end.
	 */
	public List<String>[] addPrice(List<ProductSynPrice> priceList,
			List<String>[] result) {
		String sql = "INSERT INTO PRODUCT_SYN_PRICE (PART_NUMBER,PRICE,SYN_TIME,STATUS,CREATE_TIME,CREATE_USER,MODIFY_TIME)  VALUES (?,?,?,0,NOW(),?,NOW())";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Connection conn = null;
		PreparedStatement pst = null;
		// Marks where this call's entries in result[0] begin, so a rollback removes only those;
		// for example, with 2 prior updates and 3 inserts before a failure, subList(2,5) is
		// cleared.
		int saved = result[0].size();
		try {
			conn = systemJdbcTemplate.getDataSource().getConnection();
			conn.setAutoCommit(false);
			pst = conn.prepareStatement(sql);
			for (ProductSynPrice bean : priceList) {
				pst.setString(1, bean.getPartNumber());
				pst.setDouble(2, bean.getPrice());
				pst.setString(3, df.format(bean.getSynTime()));
				pst.setString(4, bean.getCreateUser());
				pst.addBatch();
				// executeUpdate runs the row right away, and its count decides which list receives
				// the part number.
				int ret = pst.executeUpdate();
				if (ret != 1) {
					result[1].add(bean.getPartNumber());		
				} else {
					result[0].add(bean.getPartNumber());
				}
			}
			conn.commit();
		} catch (SQLException e) {
			try {
				conn.rollback();
				closeConn(conn, pst, null);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			// 已回滚，本次的数据都未导入
			result[0].subList(saved, result[0].size()).clear();
			for (ProductSynPrice bean : priceList) {
				result[1].add(bean.getPartNumber());
			}
			return result;
		} finally {
			closeConn(conn, pst, null);
		}
		return result;
	}

	/**
	 * For each sheet row, the first pending record with the same part number gets the new price
	 * and synDate; a count of 1 adds the part number to result[0], any other count adds it to
	 * result[1].
	 */
	public List<String>[] updatePrice(List<String>[] result,
			List<ProductSynPrice> priceList, List<ProductSynPrice> updateList,
			Date synDate) {
		String sql = "UPDATE PRODUCT_SYN_PRICE SET PRICE = ?,SYN_TIME = ?,MODIFY_TIME = NOW() WHERE PRICE_ID = ?";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Connection conn = null;
		PreparedStatement pst = null;
		int updated = result[0].size();
		try {
			conn = systemJdbcTemplate.getDataSource().getConnection();
			// 不允许自动提交
			conn.setAutoCommit(false);
			pst = conn.prepareStatement(sql);
			for (ProductSynPrice bean : priceList) {
				for (ProductSynPrice updateBean : updateList) {
					if (updateBean.getPartNumber().equals(bean.getPartNumber())) {
						pst.setDouble(1, bean.getPrice());
						pst.setString(2, df.format(synDate));
						pst.setInt(3, updateBean.getPriceId());
						pst.addBatch();
						int ret = pst.executeUpdate();
						if (ret != 1) {
							result[1].add(updateBean.getPartNumber());
							break;
						} else {
							result[0].add(updateBean.getPartNumber());
							break;
						}

					}
				}

			}
			conn.commit();
		} catch (SQLException e) {
			try {
				conn.rollback();
				closeConn(conn, pst, null);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			// 已回滚，这些货号未更新，留给调用方新增
			result[0].subList(updated, result[0].size()).clear();
			return result;
		} finally {
			closeConn(conn, pst, null);
		}
		return result;
	}

	/**
	 * Closes whichever resources are non-null and only logs a SQLException.
	 */
	private void closeConn(Connection conn, PreparedStatement pst, ResultSet rs) {
		try {
			if (conn != null) {
				conn.close();
			}
			if (pst != null) {
				pst.close();
			}
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List getPriceListByCondition(Map map, Integer pageNum, Integer pageSize)
			throws DAOException {
		// Paging and filtering are left entirely to the DAO.
		return productSynPriceDAO.doObjectList(map, pageNum, pageSize);
	}

	@Override
	public List<ProductSynPrice> getPriceList() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Selects pending rows whose SYN_TIME lies after the one-hour-back timestamp and no later
		// than now, ordered by part number.
		String sql = "SELECT P.PRICE_ID,P.PART_NUMBER,P.PRICE,P.STATUS,P.MODIFY_TIME,P.CREATE_TIME,P.SYN_TIME FROM PRODUCT_SYN_PRICE P WHERE P.SYN_TIME <='"+df.format(new Date())+"' AND P.SYN_TIME > '"+getOneHoursAgoTime()+"' AND P.STATUS ="+VALID_STATUS+" ORDER BY P.PART_NUMBER";
		List<Map> list = systemJdbcTemplate.queryForList(sql);
		logger.debug(sql+"\r\n"+list.size());
		List<ProductSynPrice> result = new ArrayList<ProductSynPrice>();
		for(Map map : list){
			ProductSynPrice bean = new ProductSynPrice();
			// The casts assume the driver returns Integer, Double and Date for these columns; any
			// other type throws ClassCastException.
			bean.setPriceId((Integer)map.get("PRICE_ID"));
			bean.setPartNumber((String)map.get("PART_NUMBER"));
			bean.setPrice((Double)map.get("PRICE"));
			bean.setStatus((Integer)map.get("STATUS"));
			bean.setModifyTime((Date)map.get("MODIFY_TIME"));
			bean.setCreateTime((Date)map.get("CREATE_TIME"));
			bean.setSynTime((Date)map.get("SYN_TIME"));
			result.add(bean);
		}
		return result;
	}

	// 获取一个小时前的时间
	public String getOneHoursAgoTime() {
		// Setting HOUR_OF_DAY to the current hour minus 1 relies on lenient Calendar, so at hour 0
		// the value -1 rolls back to 23:00 of the previous day; the ":SS" suffix adds a fraction
		// of seconds to the text.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, cal.getTime().getHours() - 1); // 比当前时间少一小时

		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS")
				.format(cal.getTime());
	}

	@Override
	public void updateStatus(List<String> resultData) {
		// Null or empty input does nothing and opens no connection.
		if(resultData == null || resultData.size() == 0){
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = systemJdbcTemplate.getDataSource().getConnection();
			conn.setAutoCommit(false);
			final String sql = "UPDATE PRODUCT_SYN_PRICE P SET P.STATUS = ? WHERE P.PRICE_ID = ?";
			pst = conn.prepareStatement(sql);
			int count = 0;
			for (String priceId : resultData) {
				pst.setInt(1, INVALID_STATUS);
				// Only the text before the first comma is parsed as PRICE_ID, so "42,x" marks row
				// 42; non-numeric text throws NumberFormatException, which this method does not
				// catch.
				pst.setInt(2,Integer.parseInt(priceId.split(",")[0]));
				pst.addBatch();
				count++;
				// count is never reset, so for 2500 entries the batch is flushed and committed at
				// 1000 and again at 2500; a later failure rolls back only the uncommitted part.
				if (count == 1000
						|| count == resultData.size()) {
					pst.executeBatch();
					pst.clearBatch();
					conn.commit();
				}
			}
		} catch (SQLException e) {
			try {
				if(conn != null){
				conn.rollback();
			}
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} finally {
			closeConn(conn, pst, null);
		}

	}

}
