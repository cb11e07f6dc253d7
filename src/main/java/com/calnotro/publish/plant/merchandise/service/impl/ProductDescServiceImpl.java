/*
 * Imports and exports product descriptions as spreadsheets, and passes plain CRUD calls straight
 * to ProductDescDAO. uploadObject reads a sheet whose first row is a header and whose columns are
 * SKU, an HTML description and eight named attribute columns. It validates every row with
 * checkValidData, then turns each row into one ProductDesc per attribute through
 * convertToProductDescList and createProductDescByMap before creating or deleting records.
 * downloadObject runs the reverse, grouping stored records by SKU into the same column layout.
 * Both sides translate between type names and type codes with the two-way map from
 * getAllDescTypeKeyValue, which is read fresh from ProductDescTypeDAO on each call.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.util.StringUtil;
import com.calnotro.publish.common.util.XLSUtil;
import com.calnotro.publish.plant.merchandise.dao.ProductDescDAO;
import com.calnotro.publish.plant.merchandise.dao.ProductDescImgDAO;
import com.calnotro.publish.plant.merchandise.dao.ProductDescTypeDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductDesc;
import com.calnotro.publish.plant.merchandise.entity.ProductDescType;
import com.calnotro.publish.plant.merchandise.service.ProductDescService;
import com.calnotro.publish.plant.merchandise.web.tools.ProductDescHtml;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProductDescServiceImpl extends BaseServiceImpl implements ProductDescService {

	/**
	 * Injected through setProductDescDAO; the pass-through methods and both spreadsheet methods
	 * dereference it, so it must be set before they are called.
	 */
	ProductDescDAO productDescDAO;
	
	/**
	 * Read by the two type-map builders; it supplies every type code and name known to import and
	 * export.
	 */
	ProductDescTypeDAO productDescTypeDAO;
	
	ProductDescImgDAO productDescImgDAO;
	
	public ProductDescDAO getProductDescDAO() {
		return productDescDAO;
	}
	
	public void setProductDescDAO(ProductDescDAO productDescDAO) {
		this.productDescDAO = productDescDAO;
	}
	
	public ProductDescTypeDAO getProductDescTypeDAO() {
		return productDescTypeDAO;
	}

	public void setProductDescTypeDAO(ProductDescTypeDAO productDescTypeDAO) {
		this.productDescTypeDAO = productDescTypeDAO;
	}

	public ProductDescImgDAO getProductDescImgDAO() {
		return productDescImgDAO;
	}

	public void setProductDescImgDAO(ProductDescImgDAO productDescImgDAO) {
		this.productDescImgDAO = productDescImgDAO;
	}

	/**
	 * Casts to ProductDesc, so any other object fails with ClassCastException before the DAO runs;
	 * the int returned is whatever doCreateObject returns.
	 */
	public int createObject(Object po) throws DAOException {
		return this.productDescDAO.doCreateObject((ProductDesc)po);
	}

	public void updateObject(Object po) throws DAOException {
		this.productDescDAO.doUpdateObject(po);
	}

	public List findObjectList(Map map,Integer page, Integer pagesize) throws DAOException {
		return this.productDescDAO.doObjectList(map,page, pagesize);
	}

	public List findObjectList(Map map) throws DAOException {
		return this.productDescDAO.doObjectList(map);
	}
	
	public int deleteObjectBySku(String text) throws DAOException {
		return this.productDescDAO.deleteObjectBySku(text);
	}
	
	public int deleteObjectByCode(String text) throws DAOException {
		return this.productDescDAO.deleteObjectByCode(text);
	}
	
	public int deleteObjectById(String sku,String code) throws DAOException {
		return this.productDescDAO.deleteObjectById(sku,code);
	}

	public List findObjectBySku(String text) throws DAOException {
		return this.productDescDAO.doFindObjectBySku(text);
	}
	
	public Object findObjectById(String sku,String code) throws DAOException {
		return this.productDescDAO.doFindObjectById(sku,code);
	}

	public int updateDescCode(String fromCode, String toCode)
			throws DAOException {
		return this.productDescDAO.doUpdateDescCode(fromCode,toCode);
	}

	/**
	 * Builds code-to-name pairs in the order the DAO returns the types; a DAO failure is printed
	 * and whatever was collected before it is returned, possibly an empty map.
	 */
	private Map getAllDescType(){
		Map types = new LinkedHashMap();
		try{
			Map cond = new HashMap();
			List list = this.getProductDescTypeDAO().doObjectList(cond);
			for(Object o:list){
				ProductDescType type = (ProductDescType)o;
				types.put( type.getDescCode(), type.getDescName() );
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return types;
	}
	
	/**
	 * Puts each type in twice, code to name and name to code, so one lookup works in either
	 * direction; a name equal to another type's code overwrites that key, the later put winning.
	 */
	private Map getAllDescTypeKeyValue(){
		Map types = new LinkedHashMap();
		try{
			Map cond = new HashMap();
			List list = this.getProductDescTypeDAO().doObjectList(cond);
			for(Object o:list){
				ProductDescType type = (ProductDescType)o;
				types.put( type.getDescCode(), type.getDescName() );
				types.put( type.getDescName(), type.getDescCode() );
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return types;
	}

	
	/**
	 * Reports row-level problems in the returned text rather than by throwing: the count of rows
	 * read, then either the validation failure or the number imported followed by per-row errors.
	 * Row numbers in messages are i+1, the 1-based sheet row with the header as row 1.
	 */
	@SuppressWarnings("unchecked")
	public String uploadObject(String file) throws DAOException {
		StringBuffer msg = new StringBuffer();
		FileInputStream fis = null;
		Object[] result ;
		try{
			fis = new FileInputStream(new File(file));
			result = XLSUtil.readExcel(file, fis, 1);
			List<List<String>> datas = (ArrayList)result[0];
			// The header row is not counted, so a header plus 3 data rows reports 3.
			msg.append("读进记录一共:" + (datas == null ? 0 : datas.size()-1)+"行;\r\n");
			if( datas==null )
				return "打开文档失败，可能文档格式不对!\r\n";
			
			// Any validation error aborts the whole import before anything is written, so a partly
			// bad sheet changes nothing.
			String check = this.checkValidData(datas);
			if( check!=null && check.length()>0 ){
				check = "导入失败,数据格式错误!\r\n"+check;
				return check;
			}
			/** 读取所有商品类型 */
			Map types = this.getAllDescTypeKeyValue();
			
			/** 统计成功和失败的行数 **/
			int suss = 0, rs=0;
			StringBuffer err = new StringBuffer();
			
			/** sku,描述 **/
			for(int i=1; i<datas.size(); i++ ){
				List<String> row = datas.get(i);
				
				/** 跳过空行 **/
				if( row.size()>0 ){
					List<ProductDesc> pdList = null;
					StringBuffer line = new StringBuffer();
					try{
						String sku = row.get(0);
						String content = row.size()>1 ? row.get(1) : "";
						boolean update = true;
						/** 读取原有的描述 **/
						List<String> existCodes = new LinkedList<String>();
						try{
							// Codes this SKU already has; each code written or deleted below is
							// struck off, leaving only codes the row did not mention. A lookup
							// failure leaves the list empty, so nothing is pruned.
							List existLists = this.productDescDAO.doFindObjectBySku(sku);
							for(Object o:existLists){
								ProductDesc pd = (ProductDesc)o;
								existCodes.add(pd.getDescCode());
							}
						}catch(Exception e){}
						
						/** 解析列不同的属性 */
						pdList = this.convertToProductDescList(types, row);
						
						/** 在此保存商品描述 **/
						for(ProductDesc pd:pdList){
							/** 保存商品 **/
							if( types.get(pd.getDescCode()) == null ){
								line.append("\r\n商品类型:"+pd.getDescCode()+"不存在!" );
							}else{
								try {
									// A delete marker removes the SKU's record for this code; any
									// other value goes to doCreateObject.
									if( this.isDelete(pd.getDescValue()) ){
										rs = this.productDescDAO.deleteObjectById(pd.getSku(), pd.getDescCode());
									}else{
										rs = this.productDescDAO.doCreateObject(pd);
									}
									existCodes.remove(pd.getDescCode());
								} catch (Exception ex) {
									// The first write failure stops the rest of this row and sets
									// update to false, which skips the pruning step so existing
									// codes stay as they were.
									line.append("\r\n"+ex);
									update=false;
									break;
								}
							}
						}
						
						/** 将剩下的未上传的商品类型信息删去 */
						if( update ){
							for( String code : existCodes ){
								// Leftover codes are deleted only when the description column
								// holds a delete marker, and codes of the eight dedicated columns
								// are never pruned here; an empty or ordinary description leaves
								// leftovers untouched.
								if( !code.equalsIgnoreCase((String)types.get("长度")) &&
									!code.equalsIgnoreCase((String)types.get("版型")) &&
									!code.equalsIgnoreCase((String)types.get("成份含量")) &&
									!code.equalsIgnoreCase((String)types.get("洗涤方式")) &&
									!code.equalsIgnoreCase((String)types.get("尺码")) &&
									!code.equalsIgnoreCase((String)types.get("保养事项")) &&
									!code.equalsIgnoreCase((String)types.get("促销")) &&
									!code.equalsIgnoreCase((String)types.get("标签"))
								){
									if( content==null || content.trim().length()<=0 ){
									}else if( this.isDelete(content) ){
										try{
											productDescDAO.deleteObjectById(sku, code);
										}catch(Exception ex){
										}
									}
								}
							}
						}
					}catch(Exception ex){
						// An unexpected exception, for example from convertToProductDescList, is
						// recorded and ends the loop, so later rows are not processed while
						// earlier rows stay written.
						err.append("--------第" + (i+1)+ "行有错误:"+ex+";\r\n");
						break;
					}
					// A row counts as imported only when it produced at least one ProductDesc and
					// no line errors.
					if( line.length()>0 ){
						err.append("--------第" + (i+1)+ "行有错误:"+line+";\r\n");
					}else if( pdList!=null && pdList.size()>0 ){
						suss ++ ;
					}
				}
			}
			msg.append("导入商品描述:"+suss+"行;\r\n");
			msg.append(err);
		}catch(Exception e){
			// File-open and read failures are reported with a stack trace rendered by
			// XLSUtil.toString.
			msg.append("导入发生错误:"+e+";\r\n");
			msg.append(XLSUtil.toString(e,"utf-8"));
			e.printStackTrace();
		}
		try{
			// When the file could not be opened fis is null and close throws, which this catch
			// absorbs.
			fis.close();
		}catch(Exception e){}
		return msg.toString();
	}
	
	/**
	 * Maps each header cell to its column index; a repeated header keeps its last index, and empty
	 * input gives an empty map.
	 */
	private Map<String,Integer> getColumnIndex(List<List<String>> datas){
		Map<String,Integer> map = new HashMap<String,Integer>();
		if( datas ==null || datas.size()<=0 ){
			return map;
		}
		List<String> colNames = datas.get(0);
		for( int i=0 ; i < colNames.size() ; i++){
			map.put(colNames.get(i), i);
		}		
		return map;
	}
	
	/**
	 * Returns all row errors joined, or an empty string when every data row passes or datas is
	 * null. Each row gets at most one error, because continue ends its checks at the first
	 * failure.
	 */
	private String checkValidData(List<List<String>> datas){
		StringBuffer err = new StringBuffer();
		if( datas==null )
			return err.toString();
		Map<String,Integer> map = this.getColumnIndex(datas);
		for(int i=1 ;i<datas.size(); i++ ){			
			List<String> names = datas.get(0);
			List<String> row = datas.get(i);
			if( row.size()<2 ){
				err.append("--------第" + (i+1)+ "行部分字段没有填写!\r\n");
				continue;
			}
			
			String sku = row.get(0);
			/** 检查SKU值是否正确 */
			if( this.isNull(sku) ){
				err.append("--------第" + (i+1)+ "行【SKU】字段没有填写!\r\n");
				continue;
			}
			
			/** 下面检测是否为profdesc格式 */
			String content = row.size()>1 ? row.get(1).trim() : "" ;
			
			// Content passes when blank, a delete marker, or containing both <dl> and </dl> after
			// trimming; plain text without <dl> fails.
			if( content.length()<=0 ){
			}else if( this.isDelete(content) ){
			}else if( content.indexOf("<dl>") >=0 && content.indexOf("</dl>") >= 0 ){
			}else{
				err.append("--------第" + (i+1)+ "行【商品描述】字段填写内容格式不对!\r\n");
				continue;
			}
		}
		return err.toString();
	}
	
	/**
	 * 判断是否删除，还是插入该属性
	 */
	private boolean isDelete(String content){
		// Exact, case-sensitive match on the untrimmed value, so a marker with surrounding spaces
		// is treated as an ordinary value.
		return  "[NULL]".equals(content) || "删除".equals(content) || "清空".equals(content) || "清除".equals(content) ;
	}
	
	/**
	 * 判断数据是否为空白
	 */
	private boolean isNull(String data){
		return data==null || data.trim().length()<=0 ;
	}
	
	/**
	 * Expects cell 0 as SKU, 1 as description and 2 to 9 as the eight attributes in
	 * downloadObject's header order; missing trailing cells become empty strings.
	 */
	@SuppressWarnings("unchecked")
	private List<ProductDesc> convertToProductDescList(Map types,List<String> row){
		Map map = new LinkedHashMap();
		/** 商品的SKU **/
		String sku = row.get(0);
		
		/**商品描述*/
		String content = row.size()>1 ? row.get(1) : "";
		String changdu = row.size()>2 ? row.get(2) : "";
		String panxing = row.size()>3 ? row.get(3) : "";
		String chengfen = row.size()>4 ? row.get(4) : "";
		String xidifangshi = row.size()>5 ? row.get(5) : "";
		String chima = row.size()>6 ? row.get(6) : "";
		String baoyang = row.size()>7 ? row.get(7) : "";
		String chuxiao = row.size()>8 ? row.get(8) : "";
		String biaoqian = row.size()>9 ? row.get(9) : "";
		// The dl parse runs only when the first <dl> starts within the first 10 characters;
		// otherwise the whole content is stored as DEFAULT_LONG_DESC by the branch below.
		if( content.indexOf("<dl>")>=0 && content.indexOf("<dl>") < 10 ){
			/** 解析本商品描述 **/
			List<String[]> list = StringUtil.getGroups(content, "<dt>(.*?)</dt>\\s*<dd>(.*?)</dd>");
			String name="",value="",prename="";
			for(String[] arr:list){
				if( arr.length<2){
					continue;
				}
				name = arr[0].replaceAll("&nbsp;", "").trim();
				value = arr[1].trim();
				name = name.replaceAll("&quot;", "");
				if( name!=null && name.length()>0 ){
					name = name.replace(":", "：");
					// Keeps the text before the first colon, ASCII colons having been made
					// full-width, so 面料: becomes 面料. A name with no colon makes substring(0, -1)
					// throw, which fails the row in uploadObject.
					name = name.substring(0,name.indexOf("：")).trim();
					map.put(name, value);
					prename = name;
				}else{
					// A dd under an empty dt is joined to the previous entry with <br/>, so
					// <dt>A:</dt><dd>x</dd><dt></dt><dd>y</dd> gives A = x<br/>y.
					String prevalue = (String)map.get(prename);
					value = prevalue + "<br/>" + value;
					map.put(prename, value);
				}
			}
		}
		/** 解析列不同的属性 */
		else{
			// A delete marker here stores nothing itself; uploadObject uses it instead to prune
			// leftover codes.
			if( content!=null && content.trim().length()>0 && !"<br/>".equalsIgnoreCase(content.trim())
				  && !"<br>".equalsIgnoreCase(content.trim()) 
				  && !"null".equalsIgnoreCase(content.trim()) 
				  && !this.isDelete(content) ){
				map.put("DEFAULT_LONG_DESC",content);
			}
		}
		
		// 长度 (a delete marker stays unbracketed so uploadObject deletes this code)
		if( changdu !=null && changdu.length()>0 )
			map.put("长度", changdu.indexOf("[")>=0 || isDelete(changdu) ? changdu : "["+changdu+"]");
		
		// 版型
		if( panxing !=null && panxing.length()>0 )
			map.put("版型", panxing.indexOf("[")>=0 || isDelete(panxing) ? panxing : "["+panxing+"]");
		
		// 成份含量
		if( chengfen !=null && chengfen.length()>0 )
			map.put("成份含量", chengfen);
		
		// 洗涤方式
		if( isDelete(xidifangshi) ){
			map.put("洗涤方式", xidifangshi);
		}else{
			// Each comma-separated part is bracketed unless it already has [, so 手洗,不可漂白 becomes
			// [手洗]，[不可漂白]; an empty cell becomes [] and is dropped by the check below.
			xidifangshi = xidifangshi.replaceAll(",", "，");
			String[] groups = xidifangshi.split("，");
			StringBuffer sb = new StringBuffer();
			for(String group:groups){
				sb.append(sb.length()>0?"，" : "");
				sb.append(group.indexOf("[")>=0 ? group : "["+group+"]");
			}
			xidifangshi = sb.toString();
			if( xidifangshi !=null && xidifangshi.length()>0 && !"[]".equals(xidifangshi.trim()))
				map.put("洗涤方式", xidifangshi);
		}
		
		// 尺码
		if( chima !=null && chima.length()>0 )
			map.put("尺码", chima);
		
		// 保养事项
		if( baoyang !=null && baoyang.length()>0 )
			map.put("保养事项", baoyang);
		
		// 促销
		if( chuxiao !=null && chuxiao.length()>0 )
			map.put("促销", chuxiao);
		
		// 标签
		if( biaoqian !=null && biaoqian.length()>0 )
			map.put("标签", biaoqian);
		
		/** 将描述名称转换为类型代码 **/
		Map newmap = new LinkedHashMap();
		// types maps both ways, so a name key becomes its code. DEFAULT_LONG_DESC, the one key put in
		// as a code, and an unknown key are kept as they are.
		for( Object o:map.keySet()){
			if( types.get(o) != null && !"DEFAULT_LONG_DESC".equals(o) ){
				newmap.put(types.get(o), map.get(o));
			}else{
				newmap.put(o, map.get(o));
			}
		}
		
		
		/** 将描述转化成实体对象 */
		return this.createProductDescByMap(sku, newmap);
	}

	/**
	 * 根据map将商品描述转化为ProductDesc对象
	 */
	private List<ProductDesc> createProductDescByMap(String sku,Map map){
		List<ProductDesc> pdList = new LinkedList<ProductDesc>();
		int userid = 0;
		try{
			// If the current-user lookup throws, the records carry user id 0.
			userid = UUMSHelper.getCurrentUser().getUserId();
		}catch(Exception e){}
		for(Object o:map.keySet()){
			ProductDesc pd = new ProductDesc();
			pd.setCreateUser(userid);
			pd.setModifyUser(userid);
			pd.setDescCode(o+"");
			// Values go through +"", so a null value is stored as the text null.
			pd.setDescValue(map.get(o)+"");
			pd.setSku(sku);
			pdList.add(pd);
		}
		return pdList;
	}

	/**
	 * Writes to folder/<current millis> and returns that path; the ten columns are the layout
	 * uploadObject parses.
	 */
	@SuppressWarnings("unchecked")
	public String downloadObject(String folder,Map params) throws DAOException {
		String output = folder + "/" + System.currentTimeMillis() + "";
		/** 定义内容 */
		String defaultTitle = "SKU,商品描述,长度,版型,成份含量,洗涤方式,尺码,保养事项,促销,标签";
	    List<List<String>> data = new LinkedList<List<String>>();
		/** 定义标题 */
	    List<String> title = new LinkedList<String>();
		// A repeated name in the header list would be skipped, keeping the column order fixed.
		String[] deft = defaultTitle.split(",");
		for(String s:deft){
			if( !title.contains(s))
				title.add(s);
		}
		data.add(title);
		
		Map types = this.getAllDescTypeKeyValue();

		/** 根据SKU读取商品描述 **/
		List list = this.getProductDescDAO().doObjectList(params);
		
		// Groups records by SKU in DAO order; a second record with the same SKU and code replaces
		// the earlier value.
		Map<String,Map> skus = new LinkedHashMap<String,Map>();
		/** 整理单个商品描述 */
		for(Object o:list){
			ProductDesc pd = (ProductDesc)o;
			Map descMap = skus.get(pd.getSku());
			if( descMap==null ){
				descMap = new LinkedHashMap();
			}
			descMap.put(pd.getDescCode(), pd.getDescValue());
			skus.put(pd.getSku(), descMap);
		}
		
		/** 遍历所有的SKU */
		Iterator skuIterator = skus.keySet().iterator();
		while( skuIterator.hasNext() ){
			Object o = skuIterator.next();
			try{
				Map descMap = skus.get(o);
				String sku = (String)o;
				// Each attribute is taken out of descMap by its code so it lands in its own column
				// and not in the HTML; a name with no type looks up a null key, yields null and
				// gives an empty cell.
				String changdu = (String)descMap.get(types.get("长度"));
				descMap.remove(types.get("长度"));
				String banxing = (String)descMap.get(types.get("版型"));
				descMap.remove(types.get("版型"));
				String chengfen = (String)descMap.get(types.get("成份含量"));
				descMap.remove(types.get("成份含量"));
				String xidifangshi = (String)descMap.get(types.get("洗涤方式"));
				descMap.remove(types.get("洗涤方式"));
				String chima = (String)descMap.get(types.get("尺码"));
				descMap.remove(types.get("尺码"));
				String baoyang = (String)descMap.get(types.get("保养事项"));
				descMap.remove(types.get("保养事项"));
				String chuxiao = (String)descMap.get(types.get("促销"));
				descMap.remove(types.get("促销"));
				String biaoqian = (String)descMap.get(types.get("标签"));
				descMap.remove(types.get("标签"));
				
				/** 下面将会自加的商品描述剔除掉 */
				descMap.remove(types.get("-特殊皮料的保养"));
				descMap.remove(types.get("纤维含量小知识"));
				
				/** 根据KEY=VALUE格式的MAP转化为HTML格式的商品描述 **/
				String miaoshu = ProductDescHtml.formatHTML(descMap, types);
				List<String> row = new LinkedList<String>();
				row.add(sku);
				row.add(miaoshu==null ? "" : miaoshu ) ;
				row.add(changdu==null ? "" : changdu ) ;
				row.add(banxing==null ? "" : banxing ) ;
				row.add(chengfen==null ? "" : chengfen ) ;
				row.add(xidifangshi==null ? "" : xidifangshi ) ;
				row.add(chima==null ? "" : chima ) ;
				row.add(baoyang==null ? "" : baoyang ) ;
				row.add(chuxiao==null ? "" : chuxiao ) ;
				row.add(biaoqian==null ? "" : biaoqian ) ;
				
				data.add(row);
			}catch(Exception e){
				// A failure for one SKU prints its trace and omits that SKU's row; the export goes
				// on.
				e.printStackTrace();
			}
		}
		/** 设置excel列宽度 */
		int[][] col_width={
			{0,5000},
			{1,10000},
			{4,10000},
			{5,10000},
			{6,10000},
			{7,10000},
			{8,10000},
			{9,5000},
			{10,5000}
			};
		try {
			XLSUtil.writeExcel(output, new Object[]{data}, col_width);
		} catch (Exception e) {
			// Write failures surface as DAOException carrying only the original message.
			throw new DAOException(e.getMessage());
		}
		return output;
	}

}
