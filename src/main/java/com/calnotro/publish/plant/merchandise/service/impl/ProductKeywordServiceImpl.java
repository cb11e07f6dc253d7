/*
 * Provides CRUD operations on product keyword records, each delegated to a DAO, and imports
 * keywords from an uploaded spreadsheet. uploadObject picks one of two import paths. The two-sheet
 * path stores one sku-to-keywords record per row of the first sheet, and keyword-to-definition
 * records from the second sheet. The single-sheet path validates every row first, then stores a
 * '#'-joined keyword string for each sku. After that it registers each column title as a sort type
 * and each distinct keyword under its title as a definition. Both paths build a text report,
 * return it and delete the uploaded file.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.util.XLSUtil;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDAO;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDefineDAO;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDefineSortDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductKeyword;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordService;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds three DAOs, each injected through a setter: beanDao for product keyword rows, one for
 * keyword definitions and one for the definition sort table. Every method uses them directly, so
 * each must be set before the calls that need it.
 */
public class ProductKeywordServiceImpl extends BaseServiceImpl implements ProductKeywordService {
	ProductKeywordDAO beanDao;
	ProductKeywordDefineDAO productKeywordDefineDao;
	ProductKeywordDefineSortDAO productKeywordDefineSortDao;
	public ProductKeywordDefineDAO getProductKeywordDefineDao() {
		return productKeywordDefineDao;
	}
	public void setProductKeywordDefineDao(
			ProductKeywordDefineDAO productKeywordDefineDao) {
		this.productKeywordDefineDao = productKeywordDefineDao;
	}
	
	public ProductKeywordDefineSortDAO getProductKeywordDefineSortDao() {
		return productKeywordDefineSortDao;
	}
	public void setProductKeywordDefineSortDao(
			ProductKeywordDefineSortDAO productKeywordDefineSortDao) {
		this.productKeywordDefineSortDao = productKeywordDefineSortDao;
	}
	/**
	 * Each CRUD and lookup method passes its argument straight to beanDao with no checks, so any
	 * DAOException from the DAO reaches the caller unchanged.
	 */
	public void createObject(Object po) throws DAOException {
		beanDao.doCreateObject(po);

	}

	public void updateObject(Object po) throws DAOException {
		beanDao.doUpdateObject(po);


	}

	public void deleteObject(Integer id) throws DAOException {
		beanDao.doDeleteObject(id);


	}

	public Object findObjectById(Integer id) throws DAOException {

		return beanDao.doFindObjectById(id);
	}

	public List findObjectList(Map map, Integer page, Integer pagesize)throws DAOException {

		return beanDao.doObjectList(map, page, pagesize);
	}

	public List findObjectList(Map map) throws DAOException {
		return beanDao.doObjectList(map);
	}
	public int deleteObjectBySku(String sku) throws DAOException {
		
		return beanDao.deleteObjectBySku(sku);
	}



	public int deleteObjectByKeywords(String keywords) throws DAOException {

		return beanDao.deleteObjectByKeywords(keywords);
	}



	public Object findObjectBySku(String sku) throws DAOException {

		return beanDao.doFindObjectBySku(sku);
	}



	public List findObjectByKeywords(String keywords) throws DAOException {

		return beanDao.doFindObjectByKeywords(keywords);
	}
	
	public List getAllProductKeywords() throws DAOException{
		return beanDao.getAllProductKeywords();
	}

	public ProductKeywordDAO getBeanDao() {
		return beanDao;
	}

	public void setBeanDao(ProductKeywordDAO beanDao) {
		this.beanDao = beanDao;
	}
	/**
	 * Only a type equal to "new", ignoring case, picks the single-sheet layout. Any other value,
	 * null included, goes to the two-sheet import.
	 */
	public String uploadObject(String file,String type) throws DAOException{
		if("new".equalsIgnoreCase(type)){
			return uploadSingleSheetObject(file);
		}else{
			return  this.uploadTwoSheetObject(file);
		}

	}
	public String uploadTwoSheetObject(String file) throws DAOException{
        StringBuffer msg=new StringBuffer();
        int userid=0;
        // Without a current user the id stays 0, and 0 is written as creator and updater.
        try{userid=UUMSHelper.getCurrentUser().getUserId();}catch(Exception e){}
        FileInputStream fis = null;
		try {
            fis = new FileInputStream(new File(file));
            // The code treats result[0] and result[1] as row lists of cell strings, the first row
            // of each being a header. The two counts below therefore exclude that header row.
            Object[] result = XLSUtil.readExcel(file, fis, 2);
            List<List<String>> keywords=(ArrayList<List<String>>)result[0];
            List<List<String>> defines=(ArrayList<List<String>>)result[1];
            msg.append("读入商品关键字共:"+(keywords.size()-1)+"行;\r\n");
            msg.append("读入关键字定义共:"+(defines.size()-1)+"行;\r\n");
            // Column indexes start at -1 and are set from header text. kw_id is shared: the second
            // loop overwrites it with the keyword column of the definitions sheet.
            int sku_id=-1,kw_id=-1,def_id=-1;
            int len=0,row=0;
            int suss=0;
            StringBuffer err=new StringBuffer();
            suss=0;
            err.delete(0, err.length());
            for(List<String> line:keywords){
            	// For the header row, len becomes the header width, which caps how far keyword
            	// cells are read in later rows. The sku column is the first header containing 货号
            	// or "sku" in any case, and the keyword column is the first containing 关键字.
            	if(row==0){
            		len=line.size();
            		for(int i=0;i<line.size();i++){
            			String s=line.get(i);
            			if(s==null) continue;
            			if(s.indexOf("货号")>=0||s.toLowerCase().indexOf("sku")>=0){
            				sku_id=i;
            				break;
            			}
            		}
            		for(int i=0;i<line.size();i++){
            			String s=line.get(i);
            			if(s==null) continue;
            			if(s.indexOf("关键字")>=0){
            				kw_id=i;
            				break;
            			}
            		}
            	}else{
            		// Rows too short to reach the sku column are skipped without a message. This
            		// continue, like the ones below, also skips row++, so row counts only rows
            		// that reach the end of the loop body.
            		if(sku_id>=line.size()) continue;
                	String sku=line.get(sku_id);
                	StringBuffer kws=new StringBuffer();
                	// Every non-empty cell from the keyword column up to the header width is
                	// appended with CRLF after it. For example, cells "a", "", "b" give
                	// "a\r\nb\r\n".
                	for(int i=kw_id;i<len && i<line.size();i++){
                		String keyword=line.get(i);
                		if(keyword!=null && keyword.length()>0){
                			kws.append(keyword+"\r\n");
                		}
                	}
                	// kws itself is never null here, so the check rejects a row whose sku is empty
                	// or whose keyword cells are all empty.
                	if(sku==null||sku.length()<=0||kws==null||kws.toString().length()<=0){
                		err.append("--------第"+row+"有错误空值!;\r\n");
                		continue;
                	}
                	// Each row is inserted on its own; a failure is added to the report and the
                	// loop goes on to the next row.
                	try{
                		ProductKeyword pk=new ProductKeyword();
                		pk.setKeywords(kws.toString());
                		pk.setSku(sku);
                		pk.setCreateUser(userid);
                		pk.setUpdateUser(userid);
                		beanDao.doCreateObject(pk);
                		suss++;
                	}catch(Exception ex){
                		err.append("--------第"+row+"有错误:"+ex+";\r\n");
                	}
            	}
            	row++;
            }
            msg.append("导入商品关键字:"+(suss)+"行;\r\n");
            msg.append(err);
            //import keyword define
            suss=0;
            len=0;
            row=0;
            err.delete(0, err.length());
            // This sheet uses the same header scan, finding the keyword column by 关键字 and the
            // first definition column by 定义.
            for(List<String> line:defines){
            	if(row==0){
            		len=line.size();
            		for(int i=0;i<line.size();i++){
            			String s=line.get(i);
            			if(s==null) continue;
            			if(s.indexOf("关键字")>=0){
            				kw_id=i;
            				break;
            			}
            		}
            		for(int i=0;i<line.size();i++){
            			String s=line.get(i);
            			if(s==null) continue;
            			if(s.indexOf("定义")>=0){
            				def_id=i;
            				break;
            			}
            		}
            	}else{
            		if(kw_id>=line.size()) continue;
                	String kw=line.get(kw_id);
                	if(kw==null || kw.length()<=0){
                		err.append("--------第"+row+"有错误空值!;\r\n");
                		continue;
                	}
                	boolean is_suss=false;
                	// Each non-empty cell from the definition column onward becomes its own define
                	// record for the row's keyword. The row counts once if at least one insert
                	// succeeded; for example, three definitions with two successful inserts add 1
                	// to suss.
                	for(int i=def_id;i<len && i<line.size();i++){
                		String define=line.get(i);
                		if(define!=null && define.length()>0){
                			try{
                				ProductKeywordDefine pkd=new ProductKeywordDefine();
                				pkd.setDefine(define);
                				pkd.setKeyword(kw);
                				productKeywordDefineDao.doCreateObject(pkd);
                				is_suss=true;
                			}catch(Exception ex){
                				err.append("--------第"+row+"有错误:"+ex+";\r\n");
                			}
                			//同步定义排序表
                			try{productKeywordDefineSortDao.addObjectByDefine(define);}catch(Exception ex){}

                		}
                	}
                	if(is_suss)suss++;
            	}
            	row++;
            }
            msg.append("导入关键字定义:"+(suss)+"行;\r\n");
            msg.append(err);
            msg.append("导入完成!");
        } catch (Exception e) {
        	msg.append("导入发生错误:"+e+";\r\n");
        	msg.append(XLSUtil.toString(e, "utf-8"));
        	e.printStackTrace();
        }
        // The uploaded file is deleted after reading whether or not the import succeeded.
        try{fis.close();}catch(Exception e){}
        new File(file).delete();
        return msg.toString();
	}

	public String uploadSingleSheetObject(String file) throws DAOException{
		  //read
        StringBuffer msg=new StringBuffer();
        int userid=0;
        try{
        userid=UUMSHelper.getCurrentUser().getUserId();
        }catch(Exception e){}
        FileInputStream fis = null;
		try {
            fis = new FileInputStream(new File(file));
            Object[] results=XLSUtil.readExcel(file, fis);
            // findSheet returns null when no sheet has a fitting header, and that null leads to
            // the format-failure message below.
            Object result=this.findSheet(results);
            List<List<String>> datas=result==null?null:(ArrayList<List<String>>)result;
            Map<String,Set> defines=new HashMap<String,Set>();
            msg.append("读进记录一共:"+(datas==null?0:datas.size()-1)+"行;\r\n");
            if(datas==null){
            	return "打开文档失败，可能文档格式不对!\r\n";
            }
            //进行数据合法性检查，否则退回
            String check=this.checkValidData(datas);
            if(check!=null&&check.length()>0){
            	check="导入失败,数据格式错误!\r\n"+check;
            	return check;
            }
            int columns=0;
            List<String> titles=null;
            // Each header other than the sku one gets an empty set in defines, keyed by the
            // trimmed title. tidy then fills that set with the distinct keywords found in the
            // column.
            if(datas!=null&&datas.size()>0){//读取标题行
            	StringBuffer line=new StringBuffer("检查到标题为: ");
            	titles=datas.get(0);
            	for(String title:titles){
            		line.append(title+" ");
            		//将添加的定义放入Map，便于后面导入处理
            		if(title.indexOf("货号")<0&&title.toLowerCase().indexOf("sku")<0){
            			defines.put(title.trim(), new HashSet());
            		}
            	}
            	
            	columns=titles.size();
            }
            int suss=0;
            /*************导入记录一：标题，关键字**************************** 
             * 货号，性别,品牌,类别,大分类, ...
             */
            StringBuffer err=new StringBuffer();
            for(int i=1;i<datas.size();i++){
            	List<String> row=datas.get(i);
            	String sku="";
            	StringBuffer kws=new StringBuffer();
            	// A row with only the sku filled is inserted with an empty keyword string and
            	// skips the empty-keyword check below.
            	if(checkNullRow(row)){//null row ,cancel sku
            		sku=row.get(0);
            		kws.delete(0, kws.length());
            	}else{
	            	List set=new LinkedList();
	            	// Cells beyond the header width are ignored. Column 0 is the sku; every other
	            	// cell is split on ',' and each piece gets a "/title" suffix, so the same word
	            	// under two columns stays distinct. For example, a brand cell "x,y" under 品牌
	            	// gives "x/品牌" and "y/品牌". set is a list, so order and duplicates are kept.
	            	loop: for(int j=0;j<row.size() && j<columns;j++){
	            		String cell=row.get(j);
	            		if(cell==null||cell.trim().length()<=0)continue loop;
		            	if(j==0){//goods number
		            		sku=cell.trim();
		            	}else{
		            		cell=cell.replaceAll("，", ",");
		            		cell=cell.replaceAll("、", ",");
		            		String arr[]=cell.split(",");
		            		for(String o:arr){//加入不同关键字后缀，以便排序
		            			set.add(o.trim()+"/"+titles.get(j));
		            		}
		            		this.tidy(defines, titles.get(j), cell);//将关键字收集到对应标题的集合中
		            	}
	            	}
	            	//连接关键字
	            	kws.delete(0, kws.length());//clear;sku is not keyword;
	            	// Pieces are wrapped in '#' on both sides. For example, "男装/性别" followed by
	            	// "x/品牌" gives "#男装/性别#x/品牌#". The suffix uses the title as read, while the
	            	// keys in defines use the trimmed title.
	            	if(set.size()>0)kws.append("#");
	            	for(Object o:set){
	            		kws.append(o);
	            		kws.append("#");//分割符
	            	}
	            	// A row with no sku or no keywords adds an error. A non-empty err then blocks
	            	// the title and definition steps further down.
	            	if(sku==null||sku.length()<=0||kws.length()<=0){
	            		err.append("--------第"+(i+1)+"行货号或关键字为空!\r\n");
	            		continue;
	            	}
            	}
            	//插入
            	try{
            		ProductKeyword pk=new ProductKeyword();
            		pk.setKeywords(kws.toString());
            		pk.setSku(sku);
            		pk.setCreateUser(userid);
            		pk.setUpdateUser(userid);
            		beanDao.doCreateObject(pk);
            		suss++;
            	}catch(Exception ex){
            		err.append("--------第"+(i+1)+"行有错误:"+ex+";\r\n");
            		// The first failed insert stops the loop. Because err is then non-empty, the
            		// two steps below are skipped, and rows inserted before the failure stay in
            		// place.
            		break;
            	}
            }
            msg.append("导入货号关键字:"+(suss)+"行;\r\n");
            msg.append(err);
            // Titles are registered only when at least one row was inserted and no row produced an
            // error. Every non-sku title is added to the sort table, and the first failure stops
            // the loop. suss now counts registered titles, so the definition step below also needs
            // at least one title to succeed.
            if(suss>0&&err.length()<=0){
            	//增加关键字排序类型
            	suss=0;
            	StringBuffer text=new StringBuffer(),error=new StringBuffer();
            	for(String title:titles){//跳过货号列
            		if(title.indexOf("货号")>=0||title.toLowerCase().indexOf("sku")>=0)continue;
                	try{
                		productKeywordDefineSortDao.addObjectByDefine(title);
                		text.append((text.length()>0?", ":"")+title);
                		suss++;
                	}catch(Exception ex){
                		error.append("--------导入标题定义["+title+"]失败:"+ex+";\r\n");
                		break;
                	}
            	}
            	msg.append("导入标题定义: "+text+",  共"+suss+"个\r\n");
            	msg.append(error);
            }
            
            /* 对Map定义进行导入（标题、关键字）*/
            if(suss>0&&err.length()<=0){
            	suss=0;
            	StringBuffer error=new StringBuffer();
            	// defines is a HashMap, so its titles come out in no fixed order. Each distinct
            	// keyword under a title becomes one define record, and a failed insert is reported
            	// and skipped.
            	for(Iterator<String> keys=defines.keySet().iterator();keys.hasNext();){
            		String title=keys.next();
            		//过滤货号信息
            		if(title.indexOf("货号")>=0||title.toLowerCase().indexOf("sku")>=0)continue;
            		Set kws=defines.get(title);
            		for(Object o:kws){
            			try{
            				ProductKeywordDefine pkd=new ProductKeywordDefine();
            				pkd.setDefine(title);
            				pkd.setKeyword(o+"");
            				productKeywordDefineDao.doCreateObject(pkd);
            				suss++;
            			}catch(Exception ex){
            				error.append("--------导入["+title+"->"+o+"]出错:"+ex+";\r\n");
            			}
            		}
            	}
            	msg.append("导入关键字类型:"+(suss)+"个;\r\n");
            	msg.append(error);
            }
        } catch (Exception e) {
        	msg.append("导入发生错误:"+e+";\r\n");
        	msg.append(XLSUtil.toString(e, "utf-8"));
        	e.printStackTrace();
        } finally {
        	// The uploaded file is closed and removed also after an early return.
        	try{fis.close();}catch(Exception e){}
        	new File(file).delete();
        }
        return msg.toString();
	}
	//找出有效的sheet,如果找不到,就返回null
	private Object findSheet(Object[] results){
		if(results==null||results.length<=0)return null;
		//找出有效的sheet,否则扔掉这个sheet
		for(int i=0;i<results.length;i++){
			List<List<String>> datas=(ArrayList<List<String>>)results[i];
			if(datas==null)continue;
			try{
	        	List<String> titles=null;
	        	if(datas==null||datas.size()<=0)continue;//第一个必须是标题！
	           	titles=datas.get(0);
	           	String line=titles.toString().trim();
	        	if((line.indexOf("sku")<0&&line.indexOf("货号")<0)||line.indexOf("品牌")<0)continue;
	        	return results[i];
			}catch(Exception e){}
		}
		return null;
	}
	//only the first cell (sku) is filled, then return true;
	private boolean checkNullRow(List<String> row){
		for(int j=0;j<row.size();j++){
			if(j==0){
				if(isNull(row.get(j)))return false;
			}else{
				if(!isNull(row.get(j)))return false;
			}
    	}
    	return true;
	}
	/**
	 * Returns an empty string when every row passes, and reports at most the first problem of each
	 * row. Row i is reported as i+1 because the header is sheet row 1. The checks run in order: at
	 * least five cells, the first five cells non-blank, gender and category in their allowed
	 * lists, and no comma in the first five cells.
	 */
	private String checkValidData(List<List<String>> datas){
		String gender="男装、女装、男童、女童";
		String classs="服装、鞋包、配饰、新品";
		StringBuffer err=new StringBuffer();
		if(datas==null)return err.toString();
		
		for(int i=1;i<datas.size();i++){
        	List<String> row=datas.get(i);
        	// normalize separators to ','
        	for(int j=0;j<row.size();j++){
        		String cell=row.get(j);
        		cell=cell.replaceAll("，", ",");
        		cell=cell.replaceAll("、", ",");
        		row.set(j,cell);
        	}
        	if(this.checkNullRow(row)){
        		continue;
        	}
        	if(row.size()<5){
        		err.append("--------第"+(i+1)+"行必填字段没有填写!\r\n");
        		continue;
        	}
        	if(isNull(row.get(0))){
        		err.append("--------第"+(i+1)+"行【货号】字段没有填写!\r\n");
        		continue;
        	}
        	if(isNull(row.get(1))){
        		err.append("--------第"+(i+1)+"行【性别】字段没有填写!\r\n");
        		continue;
        	}
        	if(isNull(row.get(2))){
        		err.append("--------第"+(i+1)+"行【品牌】字段没有填写!\r\n");
        		continue;
        	}
        	if(isNull(row.get(3))){
        		err.append("--------第"+(i+1)+"行【类别】字段没有填写!\r\n");
        		continue;
        	}
        	if(row.size()>4&&isNull(row.get(4))){
        		err.append("--------第"+(i+1)+"行【大分类】字段没有填写!\r\n");
        		continue;
        	}
        	if(row.size()>5&&isNull(row.get(5))){
        	}
        	// Membership is a substring test against the joined text, so any cell text found
        	// inside that string passes. For example, "男装" is found at index 0.
        	if(gender.indexOf(row.get(1))<0){
        		err.append("--------第"+(i+1)+"行【性别】字段限定值为：("+gender+")!\r\n");
        		continue;
        	}
        	if(classs.indexOf(row.get(3))<0){
        		err.append("--------第"+(i+1)+"行【类别】字段限定值为：("+classs+")!\r\n");
        		continue;
        	}
        	//单元格不能填多个值
        	if(row.get(0).indexOf(",")>=0){
        		err.append("--------第"+(i+1)+"行【货号】字段不能填多个值!\r\n");
        		continue;
        	}
        	if(row.get(1).indexOf(",")>=0){
        		err.append("--------第"+(i+1)+"行【性别】字段不能填多个值!\r\n");
        		continue;
        	}
        	if(row.get(2).indexOf(",")>=0){
        		err.append("--------第"+(i+1)+"行【品牌】字段不能填多个值!\r\n");
        		continue;
        	}
        	if(row.get(3).indexOf(",")>=0){
        		err.append("--------第"+(i+1)+"行【类别】字段不能填多个值!\r\n");
        		continue;
        	}
        	if(row.size()>4&&row.get(4).indexOf(",")>=0){
        		err.append("--------第"+(i+1)+"行【大分类】字段不能填多个值!\r\n");
        		continue;
        	}
        	//品牌名小写
        	row.set(2, row.get(2).toLowerCase());
		}
		return err.toString();
	}
	private boolean isNull(String data){
		return data==null||data.trim().length()<=0;
	}
	/**
	 * Adds each trimmed comma piece of keywords to the set for the trimmed title. Titles without a
	 * set, such as the sku column, are ignored. Because the set removes duplicates, a brand
	 * repeated over many rows is stored once.
	 */
	private void tidy(Map<String,Set> defines,String title,String keywords){
    	title=title.trim();
    	keywords=keywords.trim();
    	Set set=defines.get(title);
    	if(set==null)return;
    	String words[]=keywords.split(",");
    	for(String word:words){
    		set.add(word.trim());
    	}
    }
}
