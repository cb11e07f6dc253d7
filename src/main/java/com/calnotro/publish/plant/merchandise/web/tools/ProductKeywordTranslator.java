/*
 * Turns a two-sheet spreadsheet into one flat sheet with a row per SKU and a column per definition
 * name. uploadObject reads the first sheet into ProductKeyword entries, packing keywords as
 * "brand|type|text". It reads the second sheet into keyword–definition pairs and fills the
 * instance lists pks, pkds and defs. outputObject then builds headers from defaultTitle plus defs
 * and places each keyword under the columns its definitions name. Each static translate call makes
 * a fresh instance, so no state carries between calls; the four-list variant fills the lists
 * directly instead of reading a file.
 */
package com.calnotro.publish.plant.merchandise.web.tools;

import com.calnotro.publish.common.util.XLSUtil;
import com.calnotro.publish.plant.merchandise.entity.ProductKeyword;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefineSort;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ProductKeywordTranslator{
	/**
	 * Runs translate on a fixed local file, so the result lands beside it with a "Finished_"
	 * prefix.
	 */
	public static void main(String[] args) throws Exception{
		translate("c:/kws/5+&Och商品名称.xlsx");
	}
	/**
	 * Runs the import and then the export. With no output given, the result goes next to the
	 * input, e.g. "c:\kws\a.xlsx" becomes "c:/kws/Finished_a.xlsx".
	 */
	public static String translate(String input,String output) throws Exception{
		ProductKeywordTranslator t = new ProductKeywordTranslator();
		String msg = t.uploadObject(input);
		// A failed read or a rejected row writes no output; the import message says why.
		if(msg.indexOf("导入完成!")<0 || msg.indexOf("有错误")>=0)throw new Exception(msg);
		if(output==null||output.length()<=0){
			// Backslashes become slashes so lastIndexOf("/") finds the folder; with no slash,
			// lastIndexOf is -1 and the result is just "Finished_" plus the name.
			output = input.replaceAll("\\\\", "/");
			output = output.substring(0, output.lastIndexOf("/")+1) + "Finished_" + output.substring(output.lastIndexOf("/")+1);
		}
		t.outputObject(output);

		return output;
	}
	public static String translate(String input) throws Exception{
		return translate(input,null);
	}
	/**
	 * Only each sort's define becomes a column, once, in the order of sorts; the file is named by
	 * the current millisecond time inside folder.
	 */
	public static String translate(String folder,List<ProductKeyword> pks,List<ProductKeywordDefine> pkds,List<ProductKeywordDefineSort> sorts) throws Exception{
		ProductKeywordTranslator t = new ProductKeywordTranslator();
		for(ProductKeyword pk:pks)t.pks.add(pk);
		for(ProductKeywordDefine pkd:pkds)t.pkds.add(pkd);
		for(ProductKeywordDefineSort sort:sorts){
			if(!t.defs.contains(sort.getDefine()))t.defs.add(sort.getDefine());
		}
		folder = folder.replaceAll("\\\\", "/");
		folder += (folder.endsWith("/")?"":"/") + System.currentTimeMillis() + ".xlsx"; 
		t.outputObject(folder);
		return folder;
	}
	//输出列宽 {列号,宽度}
	private int[][] col_width = new int[][]{{0,5000},{6,5000},{7,5000},{8,5000},{9,8000},{10,6000}};
	private LinkedList<ProductKeyword> pks = new LinkedList<ProductKeyword>();
	private LinkedList<ProductKeywordDefine> pkds = new LinkedList<ProductKeywordDefine>();
	/**
	 * Definition names in first-seen order; they become extra columns after defaultTitle.
	 */
	private LinkedList<String> defs = new LinkedList<String>();
	/**
	 * pkset holds SKUs so later rows with an already seen SKU are dropped; pkdset holds
	 * "define:keyword" keys for the same purpose.
	 */
	private Set pkset = new HashSet<String>();
	private Set pkdset = new HashSet<String>();
	/**
	 * The first six names are filled by fixed index in outputObject (0 SKU, 1 gender, 2 brand, 3
	 * category, 5 type), so their order must not change.
	 */
	private String defaultTitle = "货号,性别,品牌,类别,大分类,小分类,版型,款式,元素,细节,面料,颜色,风格,场合,赠品";
	/**
	 * A type found as a substring of this text counts as 饰品, otherwise 服装; e.g. "袜" matches inside
	 * "裤袜-袜".
	 */
	private String peiShi = "包-手袋,裤袜-袜,帽,围巾-披肩,项链,腰带,鞋,赠品";
	public String outputObject(String file) throws Exception{
		List<List<String>> data = new LinkedList<List<String>>();
		List<String> title = new LinkedList<String>();
		String[] deft = defaultTitle.split(",");
		// Duplicate names are skipped so titleMap maps each name to exactly one column.
		for(String s:deft)if(!title.contains(s))title.add(s);
		for(String s:defs)if(!title.contains(s))title.add(s);
		data.add(title);
		Map<String,Integer> titleMap = new HashMap<String,Integer>();
		for(int i=0;i<title.size();i++){
			titleMap.put(title.get(i), i);
		}
		// Maps each keyword to all its definitions, so one keyword can land in several columns.
		Map<String,List<String>> k2dMap = new HashMap<String,List<String>>();
		for(ProductKeywordDefine pkd:pkds){
			List<String> list = k2dMap.get(pkd.getKeyword());
			if(list==null)list = new LinkedList<String>();
			list.add(pkd.getDefine());
			k2dMap.put(pkd.getKeyword(), list);
		}
		Map<String,List<String>> d2kMap = new HashMap<String,List<String>>();
		for(ProductKeywordDefine pkd:pkds){
			List<String> list = d2kMap.get(pkd.getDefine());
			if(list==null)list = new LinkedList<String>();
			list.add(pkd.getKeyword());
			d2kMap.put(pkd.getDefine(), list);
		}
		for(ProductKeyword pk:pks){
			List<String> row = new LinkedList<String>();
			// Every cell starts as "" so set() works at any title index and later appends can
			// concatenate.
			for(int i=0;i<title.size();i++){
				row.add("");
			}
			row.set(0, pk.getSku());
			row.set(1, "女装");
			String kwsText = pk.getKeywords();
			// Text built by uploadObject splits into brand, type and keywords; brand "1" gives
			// ochirly, any other value fiveplus. Text that does not split into exactly three parts
			// is used whole as the keyword text.
			String[] arr = pk.getKeywords().split("\\|");
			if(arr.length==3){
				row.set(2, "1".equals(arr[0])?"ochirly":"fiveplus");
				String leibie = (peiShi.indexOf(arr[1])>=0)?"饰品":"服装";
				row.set(3, leibie);
				row.set(4, "");
				row.set(5, arr[1]);
				kwsText = arr[2];
			}else{
				kwsText = arr[0];
			}
			// A '#' separator takes precedence; otherwise the "\r\n" that uploadObject places
			// after each keyword cell separates them.
			String[] kws = (kwsText.indexOf('#')>=0)?kwsText.split("#"):kwsText.split("\r\n");
			for(String kw:kws){
				if(kw.trim().length()<=0)continue;
				// "关键字/定义" 形式直接写入对应列
				if(kw.indexOf('/')>0){
					try{
						String de = kw.substring(kw.indexOf('/')+1).trim();
						kw = kw.indexOf('/')>0?kw.substring(0, kw.indexOf('/')).trim():kw.trim();
						// A definition that is no column drops the keyword; dex>0 keeps the SKU in
						// column 0. The continue skips the k2dMap lookup, e.g. "蕾丝/面料" goes only
						// to the 面料 column.
						Integer dex = titleMap.get(de);
						if(dex!=null&&dex>0&&dex<row.size()){
							String cell = row.get(dex);
							// indexOf is a substring test, so a cell holding "真丝" will not receive
							// "丝".
							if(cell.indexOf(kw)<0){
								cell += (cell.length()>0?",":"") + kw;
								row.set(dex, cell);
							}
						}
						continue;
					}catch(Exception e){
					}
				}
				List<String> def = k2dMap.get(kw);
				if(def!=null){
					for(String de:def){
						Integer dex = titleMap.get(de);
						if(dex!=null&&dex>0&&dex<row.size()){
							String cell = row.get(dex);
							if(cell.indexOf(kw)<0){
								cell += (cell.length()>0?",":"") + kw;
								row.set(dex, cell);
							}
						}
					}
				}
			}
			data.add(row);
		}
		// The single sheet is wrapped in an Object[] for writeExcel.
		XLSUtil.writeExcel(file, new Object[]{data},col_width);
		return file;
	}
	/**
	 * Collects read errors into the returned message instead of throwing; translate looks for
	 * "导入完成!" and "有错误" in it. The user id stays 0 when no current user is found.
	 */
	public String uploadObject(String file) throws Exception{
		StringBuffer msg = new StringBuffer("");
		int userid = 0;
		try{userid = UUMSHelper.getCurrentUser().getUserId();}catch(Exception e){}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(file));
			// Reads the first two sheets: index 0 holds product keywords, index 1 keyword
			// definitions; the counts below subtract the header row.
			Object[] result = readExcel(file, fis, 2);
			List<List<String>> keywords = (ArrayList<List<String>>)result[0];
			List<List<String>> defines = (ArrayList<List<String>>)result[1];
			msg.append("读入商品关键字共:" + (keywords.size()-1) + "行;\r\n");
			msg.append("读入关键字定义共:" + (defines.size()-1) + "行;\r\n");
			int sku_id = -1, kw_id = -1, brand_id = -1, type_id = -1, def_id = -1;
			int len  = 0 , row = 0, suss = 0;
			StringBuffer err = new StringBuffer();
			suss = 0; err.delete(0, err.length());
			// The header row locates columns by substring match, taking the first hit; every
			// column from kw_id to the header width is a keyword column.
			for(List<String> line:keywords){
				if(row==0){
					len = line.size();
					for(int i=0;i<line.size();i++){
						String s = line.get(i);
						if(s!=null&&s.indexOf("货号")>=0){
							sku_id=i;break;
						}
					}
					for(int i=0;i<line.size();i++){
						String s = line.get(i);
						if(s!=null&&s.indexOf("品牌")>=0){
							brand_id=i;break;
						}
					}
					for(int i=0;i<line.size();i++){
						String s = line.get(i);
						if(s!=null&&s.indexOf("类别")>=0){
							type_id=i;break;
						}
					}
					for(int i=0;i<line.size();i++){
						String s = line.get(i);
						if(s!=null&&s.indexOf("关键字")>=0){
							kw_id=i;break;
						}
					}
				}else{
					if(sku_id>=line.size())continue;
					String sku = line.get(sku_id);
					String brand = line.get(brand_id);
					String type = line.get(type_id);
					StringBuffer kws = new StringBuffer();
					// Each non-empty keyword cell is followed by "\r\n", which outputObject splits
					// on.
					for(int i=kw_id;i<len&&i<line.size();i++){
						String keyword = line.get(i);
						if(keyword!=null&&keyword.length()>0){
							kws.append(keyword + "\r\n");
						}
					}
					// A row with no SKU or no keywords is an error, so translate writes no output.
					if(sku==null||sku.length()<=0||kws==null||kws.toString().length()<=0){
						err.append("--------第"+row+"有错误空值!;\r\n");
						continue;
					}else{
						try{
							ProductKeyword pk = new ProductKeyword();
							pk.setKeywords(brand+"|"+type+"|"+kws.toString());
							pk.setSku(sku);
							pk.setCreateUser(userid);
							pk.setUpdateUser(userid);
							String key = sku;
							// The first row for a SKU wins; later duplicates are not stored but
							// still count in suss.
							if(!pkset.contains(key)){
								pks.add(pk);
								pkset.add(key);
							}
							suss++;
						}catch(Exception ex){
							err.append("--------第"+row+"有错误:" + ex + ";\r\n");
						}
					}
				}
				row++;
			}
			msg.append("导入商品关键字:" + (suss) + "行;\r\n");
			msg.append(err);
			// Counters restart for the definitions sheet, whose own header resets kw_id.
			suss = 0; len = 0; row = 0; err.delete(0, err.length());
			for(List<String> line:defines){
				if(row==0){
					len = line.size();
					for(int i=0;i<line.size();i++){
						String s = line.get(i);
						if(s!=null&&s.indexOf("关键字")>=0){
							kw_id=i;break;
						}
					}
					for(int i=0;i<line.size();i++){
						String s = line.get(i);
						if(s!=null&&s.indexOf("定义")>=0){
							def_id=i;break;
						}
					}
				}else{
					if(kw_id>=line.size())continue;
					String kw = line.get(kw_id);
					if(kw==null||kw.length()<=0){
						err.append("--------第"+row+"有错误空值!;\r\n");
						continue;
					}else{
						boolean is_suss = false;
						// Each non-empty cell from def_id rightwards is a separate definition of
						// the same keyword; the row counts once if any was read.
						for(int i=def_id;i<len&&i<line.size();i++){
							String define = line.get(i);
							if(define!=null&&define.length()>0){
								try{
									ProductKeywordDefine pkd = new ProductKeywordDefine();
									pkd.setDefine(define);
									pkd.setKeyword(kw);
									String key = define + ":" + kw;
									if(!pkdset.contains(key)){
										pkds.add(pkd);
										pkdset.add(key);
									}
									is_suss = true;
								}catch(Exception ex){
									err.append("--------第"+row+"有错误:" + ex + ";\r\n");
								}
								try{
									// Every definition also becomes an output column through defs.
									if(!defs.contains(define)){
										defs.add(define);
									}
								}catch(Exception ex){
								}
							}
						}
						if(is_suss)suss++;
					}
				}
				row++;
			}
			msg.append("导入关键字定义:" + (suss) + "行;\r\n");
			msg.append(err);
			msg.append("导入完成!");
		} catch (Exception e) {
			// After a failure the message lacks "导入完成!" and carries the stack trace text.
			msg.append("导入发生错误:" + e + ";\r\n");
			msg.append(toString(e,"utf-8"));
			e.printStackTrace();
		}
		try {fis.close();} catch (Exception e) {}
		return msg.toString();
	}
	/**
	 * Receives read failures from both readExcel methods.
	 */
	protected Logger logger = Logger.getLogger(getClass());
	/**
	 * 初始化并读入XLS
	 * @param filePath
	 * @param fis
	 * @param sheetSize
	 * @return
	 */
	public Object[] readExcel(String filePath,InputStream fis,int sheetSize) {
		// The extension picks the format to try first, falling back to the other one; the result
		// has one row list per sheet, left null if reading stops early, and the stream is closed
		// either way.
		Workbook workbook = null;
		Sheet sheet = null;
	
		Object[] result=new Object[sheetSize];
		try {
			if (filePath.toLowerCase().endsWith(".xls")) { //2003版本
				try {
					workbook = new HSSFWorkbook(fis);
				} catch (Exception e) {
					e.printStackTrace();
					workbook = new XSSFWorkbook(fis); //2007版本
				}
			} else { //2007版本
				try {
					workbook = new XSSFWorkbook(fis); //2007版本
				} catch (Exception e) {
					e.printStackTrace();
					workbook = new HSSFWorkbook(fis); //2003版本
				}
			}
			for( int i=0; i<sheetSize; i++ ){
				sheet = workbook.getSheetAt(i);
				result[i] = readExcel(sheet);
				workbook.cloneSheet(i);
			}
			fis.close();
		} catch (IOException ie) {
			logger.error(ie.toString());
			ie.printStackTrace();
		} catch (Exception e) {
			logger.error(e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
				}
			} catch (Exception fe) {
			}
		}
		return result;
	}
	public List<List<String>> readExcel(Sheet sheet){
		List<List<String>> list = new ArrayList<List<String>>();							//数据链表
		// Rows are read from index 0 up to the count of physical rows, and null rows are skipped
		// rather than added as empty lists.
		for (int i = 0; i < sheet.getPhysicalNumberOfRows(); i++) {
			Row row = sheet.getRow(i);
			if(row != null){
				List<String> rowList = new ArrayList<String>(row.getPhysicalNumberOfCells());	//行链表
				// A missing cell becomes "" so each value stays at its header's index.
				for(int j=0; j<row.getLastCellNum(); j++){
					try{
						Cell cell = row.getCell(j);
						if(cell==null){
							rowList.add("");
						}else if(cell.getCellType() == Cell.CELL_TYPE_NUMERIC){
							// A pattern with no decimals or grouping writes whole numbers plainly,
							// e.g. 12345.0 becomes "12345", and rounds any fraction.
							DecimalFormat snf = new DecimalFormat("####################");
							rowList.add(snf.format(cell.getNumericCellValue()));
						}else{
							rowList.add(cell.getStringCellValue());
						}
					}catch(Exception e){
						String error = sheet.getSheetName() + " (" + i + "," + j + ")";
						System.out.println(error);
						e.printStackTrace();
						logger.error(error + "  " + e.toString());
						// An unreadable cell still takes its place, so later cells keep their column.
						rowList.add("");
					}
				}
				list.add(rowList);
			}
		}
		return list;
	}
	/**
	 * Renders a stack trace into a string in the given encoding; an unsupported encoding returns
	 * that exception's text instead.
	 */
	public static String toString(Throwable e,String encoding){
		if(e==null)return "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(baos));
		try {
			return baos.toString(encoding);
		} catch (Exception e1) {
			return e1+"";
		}
	}
}
