/*
 * Reads an uploaded spreadsheet of category group IDs, part numbers and priorities, then writes
 * the priorities into the SEQUENCE column of CATGPENREL in one transaction. importPriorityExcel
 * calls getPriorityExcelData, which opens the stream as XLSX or else XLS and groups the rows of
 * the first sheet by group ID. It then resets SEQUENCE for every imported group and updates each
 * listed part number, sorting part numbers into updated and missed lists. setDataSource must be
 * called before importing.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.plant.merchandise.service.PriorityService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class PriorityServiceImpl implements PriorityService {
	protected Logger logger = Logger.getLogger(this.getClass());
	protected DataSource dataSource ;
	/**
	 * 获得所有导入产品的分组ID和产品编号，然后执行update语句，去数据库修改对应的排序值。
	 * 返回两个list，一个是成功导入了排序值的产品编号，一个是未能导入或导入错误的产品编号
	 */
	@Override
	public Map<List<String>,List<String>> importPriorityExcel(InputStream inp) throws IOException,SQLException  {
		List<String> update = new ArrayList<String>();
		List<String> miss = new ArrayList<String>();
		
		// The only entry has the updated list as key and the missed list as value; both lists are
		// filled after this put, so the caller sees their final contents.
		Map<List<String>,List<String>> result = new HashMap<List<String>,List<String>>();
		result.put(update, miss);
		Map<String,List<PriorityData>> map = this.getPriorityExcelData(inp);
		// If no rows were parsed there are no groups, so nothing is reset or updated and both
		// lists come back empty.
		if(map.size()==0){
			return result;
		}
		
		// one bind placeholder per group ID for the IN clause
		StringBuffer groupIds = new StringBuffer();
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {
			iter.next();
			if(groupIds.length()>0){
				groupIds.append(",");
			}
			groupIds.append("?");
		}
		
		Connection conn = dataSource.getConnection();
		try {
			// With autocommit off, the reset and every row update are committed together.
			conn.setAutoCommit(false);
			// Parameters are bound in keySet order, the same order used to build the placeholders;
			// for example, groups 10 and 20 give in(?,?).
			PreparedStatement reset = conn.prepareStatement("update CATGPENREL set SEQUENCE=1.0 where CATGROUP_ID in("+groupIds+")");//清空原来的数据
			int index = 1;
			for (String groupId : map.keySet()) {
				reset.setString(index++, groupId);
			}
			int ret = reset.executeUpdate();
			reset.close();
			
			PreparedStatement state = conn.prepareStatement("update CATGPENREL set SEQUENCE=? where catgroup_id=? and catentry_id in (select catentry_id from CATENTRY where partnumber = ?)");
			Iterator listIter = map.values().iterator();
			while (listIter.hasNext()) {
				List<PriorityData> list = (List<PriorityData>) listIter.next();
				Iterator dataIter = list.iterator();
				while (dataIter.hasNext()) {
					PriorityData data = (PriorityData) dataIter.next();
					state.setString(1, data.getPriority());
					state.setString(2, data.getGroupId());
					state.setString(3, data.getPartNumber());
					ret = state.executeUpdate();
					// Only exactly one affected row counts as success; zero rows, such as an
					// unknown part number or one outside that group, puts the part number and
					// group ID in the missed list.
					if(ret==1){
						update.add(data.getPartNumber());
					}else{
						miss.add(data.getPartNumber()+" (分类ID:"+data.getGroupId()+")");
					}
				}
			}
			conn.commit();
			state.close();
			conn.close();
			return result;
		} catch (SQLException e1) {
			try {
				conn.rollback();
				if(conn!=null){
					conn.close();
				}
			} catch (SQLException e2) {
				conn.close();
				throw e2;
			}
			throw e1;
		}
	}
	
	/**
	 * 解析上传的EXCEL文件
	 */
	private Map<String,List<PriorityData>> getPriorityExcelData(InputStream inp) throws IOException {
		Map<String,List<PriorityData>> map = new HashMap<String,List<PriorityData>>();
		Workbook wb = null;;
		// buffered so the HSSF fallback can read the file from the start again
		byte[] content = IOUtils.toByteArray(inp);
		try{
			// XSSF is tried first; any exception, such as from a binary .xls file, falls back to
			// HSSF on the same buffered bytes.
			wb = new XSSFWorkbook(new ByteArrayInputStream(content));
			logger.debug("import file is a XSSF Workbook");
        }catch (Exception e) {
        	wb = new HSSFWorkbook(new POIFSFileSystem(new ByteArrayInputStream(content)));
        	logger.debug("import file is a HSSF Workbook");
		}
		
		int line = 0;
		Sheet sheet1 = wb.getSheetAt(0);
		for (Row row : sheet1) {
			line++;
			// Row 0 is the header and is skipped; line counts every iterated row, header included,
			// and is used only in log messages.
			if(row.getRowNum()==0){
				continue;
			}
			Cell cell0 = row.getCell(0);
			Cell cell1 = row.getCell(1);
			Cell cell2 = row.getCell(2);
			// The first row without a group ID cell ends parsing, and later rows are ignored.
			if(row.getCell(0) == null) {//分类ID
				logger.debug("the cell 0 of line "+line+" is null");
				break;
			}
			String groupId = null;
			String partNumber = null;
			String priority = null;
			try{
				// A numeric cell is truncated to long, so 12345.0 becomes "12345"; for a text
				// cell, getNumericCellValue throws and the string value is used instead.
				groupId = String.valueOf((long)cell0.getNumericCellValue());
			}catch (Exception e) {
				groupId = cell0.getStringCellValue();
			}
			
			if(row.getCell(1) != null){//partnumber
				try{
					partNumber = String.valueOf((long)cell1.getNumericCellValue());
				}catch (Exception e) {
					partNumber = cell1.getStringCellValue();
				}
			}else{
				logger.debug("partnumber of line "+line+" is null");
			}
			
			if(row.getCell(2) != null){//priority
				try{
					priority = String.valueOf((long)cell2.getNumericCellValue());
				}catch (Exception e) {
					priority = cell2.getStringCellValue();
				}
			}else{
				logger.error("the cell 2 of line "+line+" is null");
				partNumber = null;//如果priority没有的话，partnumber就不必要存放了
			}
			
			
			PriorityData data = new PriorityData(groupId, partNumber, priority);
			// Every group ID seen gets a map entry, even when it has no usable rows, so that group
			// is still reset; rows with a null or blank part number are not stored.
			if(map.get(groupId)!=null){
				if(data.getPartNumber()!=null&&!data.getPartNumber().trim().equals("")){
					map.get(groupId).add(data);
				}
			}else{
				List<PriorityData> list = new ArrayList<PriorityData>();
				if(data.getPartNumber()!=null&&!data.getPartNumber().trim().equals("")){
					list.add(data);
				}
				map.put(groupId, list);
			}
		}
			
		return map;
	}
	
	/**
	 * Holds one parsed row as strings; partNumber is null when the part number or priority cell is
	 * missing.
	 */
	private class PriorityData{
		String groupId;
		String partNumber;
		String priority;
		public PriorityData(String groupId, String partNumber, String priority) {
			super();
			this.groupId = groupId;
			this.partNumber = partNumber;
			this.priority = priority;
		}
		public String getGroupId() {
			return groupId;
		}
		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}
		public String getPartNumber() {
			return partNumber;
		}
		public void setPartNumber(String partNumber) {
			this.partNumber = partNumber;
		}
		public String getPriority() {
			return priority;
		}
		public void setPriority(String priority) {
			this.priority = priority;
		}
		
	}

	public void setDataSource(DataSource dataSource){
		this.dataSource = dataSource;
	}
	public DataSource getDataSource() {
		return dataSource;
	}
	
}
