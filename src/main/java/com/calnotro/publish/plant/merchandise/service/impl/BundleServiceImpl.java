/*
 * Imports product bundles from an uploaded UTF-8 comma-separated file into a store and reports
 * what could not be imported. saveImportBundle skips the header line and checks each row with
 * processData. Only if every row passes does it resolve SKUs to catalog entry ids with
 * checkCatentry and insert the resolved bundles with saveData. Rows pass between these steps as
 * ImportBundle objects in one list, and messages collect in lists that outputData joins. The
 * instance field countSuccess carries the insert count from saveData back to the caller, so it is
 * reset at the start of each import.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.plant.merchandise.service.BundleService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class BundleServiceImpl implements BundleService {

	private final static Logger LOGGER = Logger.getLogger(BundleServiceImpl.class);

	/**
	 * Reads the store and catentry tables; systemJdbcTemplate is only used to write ISSU_BUNDLE
	 * rows.
	 */
	private JdbcTemplate ecJdbcTemplate;
	private JdbcTemplate systemJdbcTemplate;
	/**
	 * Batch threshold for the IN queries; because the check is strictly greater-than, each full
	 * batch holds 501 distinct SKUs.
	 */
	private int fetchCatentryIdNumber = 500;
	private int countSuccess = 0;
	
	private final static String SPLIT = ";";
	/**
	 * In these templates {0} is the file line number, {1} the raw row, and {2} the bundle name
	 * that was already taken.
	 */
	private final static String FORMAT_MSG_INVALID = "第{0}行的数据\"{1}\"的格式不符合要求!";
	private final static String FORMAT_MSG_REPETITIVE_NAME = "第{0}行的数据\"{1}\"不符合要求,搭配的组合名\"{2}\"重复!";
	private final static String FORMAT_MSG_INVALID_PRIORITY = "第{0}行的数据\"{1}\"不符合要求,优先级不是合法的数字!";
	private final static String FORMAT_MSG_INVALID_PICTURE = "第{0}行的数据\"{1}\"不符合要求,图片数量不是合法的数字!";
	private final static String FORMAT_MSG_INVALID_SKU = "第{0}行的数据\"{1}\"不符合要求,货号不能为空，且每个货号必须是13位字符!";
	private final static String FORMAT_MSG_REPETITIVE_SKU = "第{0}行的数据\"{1}\"不符合要求,货号组合与搭配\"{2}\"的重复!";
	
	public void setEcJdbcTemplate(JdbcTemplate ecJdbcTemplate) {
		this.ecJdbcTemplate = ecJdbcTemplate;
	}

	public void setSystemJdbcTemplate(JdbcTemplate systemJdbcTemplate) {
		this.systemJdbcTemplate = systemJdbcTemplate;
	}
	@Override
	public Map<Integer, String> getStores() {
		Map<Integer, String> result = new HashMap<Integer, String>();
		String sql = "select store_id,directory from store";
		List<Map> list = ecJdbcTemplate.queryForList(sql);
		for (Map map : list) {
			result.put((Integer)map.get("STORE_ID"), (String)map.get("DIRECTORY"));
		}
		return result;
	}

	@Override
	public Map<String, String> saveImportBundle(InputStream in,int storeId) throws Exception {
		Map<String, String> result = new HashMap<String, String>();
		
		StringBuffer logString = new StringBuffer();
		countSuccess = 0;
		String line = null;
		//创建IO流读取的对象
		InputStreamReader inputStreamReader = new InputStreamReader(in,"UTF-8");
		BufferedReader fileReader = new BufferedReader(inputStreamReader);
		line = fileReader.readLine();
		List<ImportBundle> bundles = new ArrayList<ImportBundle>();
		List<String> invalids = new ArrayList<String>();
		List<String> bundle_Names = new ArrayList<String>();
		Map<String,String> skus = new HashMap<String,String>();
		int line_num = 2;
		//数据验证
		while ((line = fileReader.readLine()) != null) {
			processData(line, bundles, invalids, bundle_Names, skus,line_num++);
		}
		// A single validation message stops the import before any database lookup or insert.
		if(invalids.size() == 0){
			//批量读取catentry
			List<String> invalidPartNums = new ArrayList<String>();
			checkCatentry(bundles,invalidPartNums);
			//系统入库
			saveData(bundles,invalids,storeId);
			if(invalids.size() != 0){
				// Save errors are capped at 11 entries in the HTML text by passing false, while
				// the console still gets the full list.
				logString.append(outputData(invalids,"<BR>",false));
				System.out.println("can not import below data:");
				System.out.println(outputData(invalids,"\r\n",true));
			}else{
				System.out.println("import success!");
			}
			if(invalidPartNums.size() > 0){
				logString.append(outputData(invalidPartNums,"<BR>",true));
				System.out.println("there are not below partnumbers:");
				System.out.println(outputData(invalidPartNums,"\r\n",true));
			}
		}else{
			logString.append(outputData(invalids,"<BR>",true));
			System.out.println("there are some error in data file:");
			System.out.println(outputData(invalids,"\r\n",true));
		}
		
		// Returns the insert count as a string under "update" and the collected HTML message under
		// "msg".
		result.put("update", countSuccess + "");
		result.put("msg", logString.toString());
		return result;
	}

	/**
	 * Column 0 is the bundle name and column 3 is the ';'-separated SKU list; column 4, if
	 * present, becomes pname. Priority and picture count are always set to 0 here.
	 */
	private void processData(String data,List<ImportBundle> bundles,List<String> invalids,
			List<String> bundle_Names,Map<String,String> skus_map,int line_num) {
		if(data == null || data.trim().length() == 0){
			return ;
		}
		// This is a plain split with no quoting, so a comma inside a field shifts every later
		// column.
		String[] datas = data.split(",");
		if(datas.length < 4){
			invalids.add(MessageFormat.format(FORMAT_MSG_INVALID, line_num,data));
			return ;
		}
		
		ImportBundle bundle = new ImportBundle();
		bundle.setName(datas[0].trim());
		bundle.setPriority(0.0);
		bundle.setPicNum(0);
		if(datas.length > 4)
		bundle.setPname(datas[4]);
		//处理货号(由13位字符组成)
		String[] skus = datas[3].split(SPLIT);
		// A field such as ";;" splits to an empty array, which is rejected at this point.
		if(skus.length == 0){
			invalids.add(MessageFormat.format(FORMAT_MSG_INVALID_SKU,line_num,data));
			return ;
		}
		String sku_str = "";
		List<String> sku_list = new ArrayList<String>();
		for(String sku:skus){
			sku = sku.trim();
			// Empty pieces are skipped, so "A;;B" is treated as two SKUs; any other piece that is
			// not exactly 13 characters rejects the whole row.
			if(sku.length() == 0)continue ;
			if(sku.length() != 13){
				invalids.add(MessageFormat.format(FORMAT_MSG_INVALID_SKU,line_num,data));
				return ;
			}
			sku_list.add(sku);
		}
		if(sku_list.size() > 0){
			Collections.sort(sku_list);
			// Sorting makes the key independent of order: the lists B;A and A;B both become "A;B",
			// so the same SKU set on two rows is caught as a repeat.
			sku_str = sku_list.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(", ", ";");
			String bundle_name = skus_map.get(sku_str);
			if(bundle_name != null){
				invalids.add(MessageFormat.format(FORMAT_MSG_REPETITIVE_SKU,line_num,data,bundle_name));
			}else{
				bundle.setSkus(sku_str);
				bundles.add(bundle);
				skus_map.put(sku_str, bundle.getName());
			}
		}else{
			invalids.add(MessageFormat.format(FORMAT_MSG_INVALID_SKU,line_num,data));
			return;
		}
		bundle_Names.add(datas[0].trim());
	}
	
	/**
	 * Looks up each distinct SKU in batched IN queries, stores the found catentry ids on each
	 * bundle, and adds every SKU that was not found, once, to invalids.
	 */
	private void checkCatentry(List<ImportBundle> bundles,List<String> invalids) {
		String sql = "select CATENTRY_ID,PARTNUMBER from catentry where PARTNUMBER in (";
		List<String> skus = new ArrayList<String>();
		List<String> skuParams = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		StringBuffer sbParams = new StringBuffer();
		List<String> checkInSkus = new ArrayList<String>();
		int index = 0;
		int total = 0;
		for(ImportBundle b:bundles){
			for(String sku:b.getSkus().split(";")){
				if(!checkInSkus.contains(sku)){
					if(sb.length() > 0){
						sb.append(",");
						sbParams.append(",");
					}
					sb.append(sku);
					sbParams.append("?");
					checkInSkus.add(sku);
					index++;
					total++;
					// Closes the current batch once the limit is passed, keeping the comma-joined
					// SKUs and their matching "?" placeholders in parallel lists.
					if(index > fetchCatentryIdNumber){
						skus.add(sb.toString());
						skuParams.add(sbParams.toString());
						sb.setLength(0);
						sbParams.setLength(0);
						index = 0;
					}
				}
			}
		}
		//不满指定条数
		if(index > 0 && sb.length() > 0){
			skus.add(sb.toString());
			skuParams.add(sbParams.toString());
		}
		if(skus.size() == 0)
			return ;
		//有效的catentry
		Map<String,String> sku2id = new HashMap<String,String>(total);
		Object[] param = null;
		List results = null;
		for(int i = 0;i < skus.size();i++){
			String skuBatch = skus.get(i);
			String params = skuParams.get(i);
			// The batch string is split back on commas, which is safe because SKUs come from
			// fields that were already split on commas.
			param = skuBatch.split(",");
			String _sql = sql+params+")";
			try{
				results = ecJdbcTemplate.queryForList(_sql, param);
				//处理数据
				for(int j = 0;j < results.size();j++){
					Map v = (Map)results.get(j);
					// Expects CATENTRY_ID as a Long; any failure in a batch is printed and
					// thrown, so nothing is saved rather than its SKUs reported as missing.
					sku2id.put((String)v.get("PARTNUMBER"), String.valueOf(((Long)v.get("CATENTRY_ID")).longValue()));
				}
			}catch(Exception e){
				e.printStackTrace();
				throw e;
			}
		}
		//找出有效的catentryIds
		for(ImportBundle b:bundles){
			StringBuilder builder = new StringBuilder();
			for(String sku:b.getSkus().split(";")){
				if(sku2id.get(sku) != null){
					builder.append(sku2id.get(sku)).append(";");
				}else{
					if(!invalids.contains(sku))
						invalids.add(sku);
				}
			}
			// A bundle with no resolved SKU keeps catentryIds null, and saveData then skips it.
			if(builder.length() > 0){
				builder.deleteCharAt(builder.length() - 1);
				b.setCatentryIds(builder.toString());
			}
		}
	}

	/**
	 * Inserts each bundle that has catentry ids. The first failure ends the loop, so later bundles
	 * are not inserted; one message naming the failing bundle is added, and earlier inserts remain
	 * counted.
	 */
	private void saveData(List<ImportBundle> bundles,List<String> invalids,int storeId) {
		// storeId is an int, so it is joined straight into the SQL text while the other six values
		// are bound.
		String insertSql = "insert into ISSU_BUNDLE(Name,Priority,Pic_num,Skus,Catentry_ids,PName,store_id,create_date) values(?,?,?,?,?,?,"+storeId+",now())";
		ImportBundle currentBundle = null;
		// One array is refilled and reused for each insert, and every slot is overwritten before
		// each update call.
		Object[] param = new Object[6];
		try{
		for(ImportBundle b:bundles){
			currentBundle = b;
			if(b.getCatentryIds() == null || b.getCatentryIds().length() == 0){
				System.out.println(b.getCatentryIds()+"--"+b.getName());
				continue;//货号不能用，所以跳过
			}
			param[0] = b.getName();
			param[1] = b.getPriority();
			param[2] = b.getPicNum();
			param[3] = b.getSkus();
			param[4] = b.getCatentryIds();
			param[5] = b.getPname();
			systemJdbcTemplate.update(insertSql, param);
			countSuccess ++;
			System.out.println("import bundle:"+b.getName());
		}
		}catch(Exception ex){
			if(currentBundle != null){
				invalids.add("["+currentBundle.getName()+"]:error msg:"+ex.getMessage());
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Joins messages, each followed by enterChar. With all false it stops after the 11th entry: 15
	 * messages give 11 entries and then "...total:15".
	 */
	private String outputData(List<String> invalids,String enterChar,boolean all) {
		StringBuffer sb = new StringBuffer();
		int i = 0;
		for(String data:invalids){
			i++;
			sb.append(data);
			sb.append(enterChar);
			if(!all && i>10){
				sb.append("...total:"+invalids.size());
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * Holds one validated row: its name, sorted SKU key, optional pname and, after lookup, its
	 * ';'-joined catentry ids.
	 */
	private class ImportBundle {
		private Integer id;
		private String name;
		private double priority;
		private Integer picNum;
		//货号列表，用;分隔
		private String skus;
		private String catentryIds;
		private Integer storeId;
		private String pname;
		
		public Integer getId() {
			return id;
		}
		public void setId(Integer id) {
			this.id = id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public double getPriority() {
			return priority;
		}
		public void setPriority(double priority) {
			this.priority = priority;
		}
		public Integer getPicNum() {
			return picNum;
		}
		public void setPicNum(Integer picNum) {
			this.picNum = picNum;
		}
		public String getSkus() {
			return skus;
		}
		public void setSkus(String skus) {
			this.skus = skus;
		}
		public String getCatentryIds() {
			return catentryIds;
		}
		public void setCatentryIds(String catentryIds) {
			this.catentryIds = catentryIds;
		}
		public Integer getStoreId() {
			return storeId;
		}
		public void setStoreId(Integer storeId) {
			this.storeId = storeId;
		}
		public String getPname() {
			return pname;
		}
		public void setPname(String pname) {
			this.pname = pname;
		}
	}
	
	/**
	 * Shows the sort-and-join used for SKU keys, printing "101;123;234;235;987", and a
	 * MessageFormat call that prints "fsfds3333".
	 */
	public static final void main(String[] args) {
		List<String> s = new ArrayList<String>();
		s.add("123");
		s.add("234");
		s.add("987");
		s.add("101");
		s.add("235");
		Collections.sort(s);
		System.out.println(s.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(", ", ";"));
		System.out.println(MessageFormat.format("fsfds{0}","3333"));
	}
}
