/*
 * Builds per-SKU inventory tags from the catalog database, each holding stock quantity, number of
 * sizes in stock and sale date, and then gives each tag a product type and a status.
 * findObjectList is the main path: it maps each SKU to a product type from the keyword DAOs, maps
 * each type to a condition string from the tag-condition DAO, and loads inventory rows through
 * ecJdbcTemplate with SQL built by getSql. It then normalizes each sale date and passes the tag
 * with its condition to TagCondition.parseStatus before filtering. downloadObject runs the same
 * path and writes the rows to a spreadsheet file. All collaborators are injected through setters
 * and must be set before findObjectList runs.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.tag.page.Pagination;
import com.calnotro.publish.common.util.XLSUtil;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDAO;
import com.calnotro.publish.plant.merchandise.dao.ProductKeywordDefineDAO;
import com.calnotro.publish.plant.merchandise.dao.ProductTagCondDAO;
import com.calnotro.publish.plant.merchandise.entity.InventoryTag;
import com.calnotro.publish.plant.merchandise.entity.ProductKeyword;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;
import com.calnotro.publish.plant.merchandise.entity.ProductTagCond;
import com.calnotro.publish.plant.merchandise.service.InventoryTagService;
import com.calnotro.publish.plant.merchandise.service.TagCondition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class InventoryTagServiceImpl implements InventoryTagService {
	/**
	 * Runs every SQL statement issued by this class, including the inventory, on-sale SKU and
	 * related-store queries.
	 */
	private JdbcTemplate ecJdbcTemplate;	
	private JdbcTemplate systemJdbcTemplate;
	private ProductKeywordDAO productKeywordDAO;
	private ProductKeywordDefineDAO productKeywordDefineDAO;
	private ProductTagCondDAO productTagCondDAO;
	
	private TagCondition tagCondition;
	
	public JdbcTemplate getEcJdbcTemplate() {
		return ecJdbcTemplate;
	}

	public ProductKeywordDAO getProductKeywordDAO() {
		return productKeywordDAO;
	}
	
	public TagCondition getTagCondition() {
		return tagCondition;
	}

	public void setTagCondition(TagCondition tagCondition) {
		this.tagCondition = tagCondition;
	}

	public void setProductKeywordDAO(ProductKeywordDAO productKeywordDAO) {
		this.productKeywordDAO = productKeywordDAO;
	}

	public ProductKeywordDefineDAO getProductKeywordDefineDAO() {
		return productKeywordDefineDAO;
	}
	
	public ProductTagCondDAO getProductTagCondDAO() {
		return productTagCondDAO;
	}

	public void setProductTagCondDAO(ProductTagCondDAO productTagCondDAO) {
		this.productTagCondDAO = productTagCondDAO;
	}

	public void setProductKeywordDefineDAO(
			ProductKeywordDefineDAO productKeywordDefineDAO) {
		this.productKeywordDefineDAO = productKeywordDefineDAO;
	}

	public JdbcTemplate getSystemJdbcTemplate() {
		return systemJdbcTemplate;
	}

	public void setEcJdbcTemplate(JdbcTemplate ecJdbcTemplate) {
		this.ecJdbcTemplate = ecJdbcTemplate;
	}

	public void setSystemJdbcTemplate(JdbcTemplate systemJdbcTemplate) {
		this.systemJdbcTemplate = systemJdbcTemplate;
	}
	
	/**
	 * Reads all tag conditions with status "1" as one page, from 1 to Integer.MAX_VALUE, keyed by
	 * product type; if a product type appears twice, the content read last wins.
	 */
	private Map<String,String> getProductCond() throws DAOException{
		Map<String,String> productCondMap = new HashMap<String, String>();
		
		Map map = new HashMap();
		map.put("status", "1");
		List ptcList = productTagCondDAO.doObjectList(map, new Integer(1), Integer.valueOf(Integer.MAX_VALUE));
		for (Object o:ptcList) {
			ProductTagCond ptc = (ProductTagCond)o;
			productCondMap.put(ptc.getProductType(), ptc.getContent());
		}
		return productCondMap;
	}
	
	/**
	 * Works in two passes: it first collects every keyword whose define is "大分类" into typeSet,
	 * then scans all product keyword rows and picks each SKU's first keyword found in that set.
	 */
	private Map<String,String> getSkuProductType(String brand) throws DAOException{
		Map<String,String> productTypeMap = new HashMap<String, String>();
		Set<String> typeSet = new HashSet<String>();
		Map map = new HashMap();
		map.put("define", "大分类");
		List ptList = productKeywordDefineDAO.doObjectList(map, new Integer(1), Integer.valueOf(Integer.MAX_VALUE));
		for (Object o:ptList) {
			ProductKeywordDefine pkd = (ProductKeywordDefine)o;
			typeSet.add(pkd.getKeyword());
		}
		
		map.clear();
		List pkList = productKeywordDAO.doObjectList(map, new Integer(1), Integer.valueOf(Integer.MAX_VALUE));
		for (Object o:pkList) {
			ProductKeyword pk = (ProductKeyword)o;
			String sku = pk.getSku();
			String kws = pk.getKeywords();
			// A null or empty brand disables the filter; otherwise a row is kept only when its raw
			// keyword text contains the brand, ignoring case.
			if (brand!=null&&brand.length()>0){
				if (kws.toLowerCase().indexOf(brand.toLowerCase())<0){
					continue;
				}
			}
			
			// keywords are separated by '#' or by line breaks; a keyword may carry a "/define" suffix
			String[] kwarr = kws.indexOf('#')>=0 ? kws.split("#"):kws.split("\r\n");
			// Stays empty when no keyword qualifies, and such a SKU is then left out of the
			// returned map.
			String kwtype = "";
			for (String kw:kwarr) {
				if (kw.trim().length()<=0){
					continue;
				}
				// Strips a "/define" suffix, so "shoes /大分类" becomes "shoes"; a slash at index 0
				// is not treated as a suffix, and the whole trimmed keyword is kept.
				String _kw = kw.indexOf('/')>0?kw.substring(0,kw.indexOf('/')).trim():kw.trim(); 
				// A keyword qualifies only if it is a known major category and has either no slash
				// or a suffix mentioning "大分类"; "shoes/大分类" matches while "shoes/other" does not,
				// and break keeps the first match.
				if (typeSet.contains(_kw)&&((kw.indexOf('/')>0&&kw.indexOf("大分类")>=0)||(kw.indexOf('/')<0))){
					kwtype =_kw; 
					break;
				}
			}
			// SKUs missing here fall back to the "默认" type in setStatus.
			if (kwtype.length()>0){
				productTypeMap.put(sku,kwtype);
			}
		}		
		return productTypeMap;
	}
	
	/**
	 * Works in two modes: with an inventory threshold the database groups rows per SKU and each
	 * row becomes a tag directly; without one, the per-item rows are summed per SKU in Java.
	 */
	public List<InventoryTag> getInventoryTag(Integer inventory,Map parm) throws DAOException{
		List<InventoryTag> result = new LinkedList<InventoryTag>();
		if (parm.get("storeId")!=null){
			// The related store id is written back into the caller's map so that getSql binds it
			// instead of the original id.
			String relStoreId = getRelStoreId(parm.get("storeId")+"");
			parm.put("storeId",relStoreId);
		}
		if (inventory!=null){
			List<Object> args = new LinkedList<Object>();
			String sql = getSql(inventory,parm,args);
			List<Map> list = ecJdbcTemplate.queryForList(sql, args.toArray());
			for (Map map:list){
				InventoryTag tag = new InventoryTag();
				tag.setSku((String)map.get("sku"));
				// The summed quantity is read through its string form into a Double and truncated,
				// so "12.0" becomes 12.
				tag.setQuantity(Double.valueOf(map.get("quantity")+"").longValue());
				tag.setSizeCount(Long.valueOf(map.get("size_count")+""));
				tag.setSaleDate((String)map.get("sale_date"));
				result.add(tag);
			}
			return result;
		}else{
			List<Object> args = new LinkedList<Object>();
			String sql = getSql(parm,args);
			List<Map> list = ecJdbcTemplate.queryForList(sql, args.toArray());
			// Insertion order of this map sets the order of the returned tags, which follows the
			// order in which each SKU first appears in the query result.
			Map<String,Double> quantityMap = new LinkedHashMap<String,Double>();
			Map<String,Set> sizecountMap = new HashMap<String,Set>();
			Map<String,String> saleDateMap = new HashMap<String,String>();
			// one row per item: sum quantities and collect sizes in stock per sku
			for (Map map:list) {
				String sku = (String)map.get("sku");
				Double quantity = (Double)map.get("quantity");
				// String.valueOf turns a SQL null into the text "null", which is why the check
				// below compares against "null".
				String sizeId = String.valueOf(map.get("size_count"));
				String saleDate = (String)map.get("sale_date");
				Double q = quantityMap.get(sku);
				if (q==null){
					q = new Double(0);
				}
				if (quantity!=null){
					q+=quantity;
				}
				quantityMap.put(sku, q);
				
				Set s = sizecountMap.get(sku);
				if (s==null){
					s = new HashSet();
				}
				// A size counts only on a row with positive quantity; for rows (38, 2), (39, 0),
				// (38, 1) the SKU gets quantity 3 and one size, {38}.
				if (sizeId!=null&&!"null".equalsIgnoreCase(sizeId)&&quantity!=null&&quantity>0){					
					s.add(sizeId);
				}
				sizecountMap.put(sku,s);
				
				String d = saleDateMap.get(sku);
				// The last non-null sale date seen for a SKU wins.
				if (saleDate!=null&&!"null".equalsIgnoreCase(saleDate)){
					saleDateMap.put(sku, saleDate);
				}
			}
			for (Iterator<String> it=quantityMap.keySet().iterator();it.hasNext();) {
				String sku = it.next();
				Double quantity = quantityMap.get(sku);
				Set sizecount = sizecountMap.get(sku);
				String saledate = saleDateMap.get(sku);
				saledate = saledate==null||"null".equalsIgnoreCase(saledate)?null:saledate;
				InventoryTag tag = new InventoryTag();
				tag.setSku(sku);
				tag.setQuantity(quantity.longValue());
				// The set is never null here, because every SKU in quantityMap also got a set put
				// into sizecountMap.
				tag.setSizeCount(new Long(sizecount.size()));
				tag.setSaleDate(saledate);
				result.add(tag);
			}
			return result;
		}
	}
	
	/**
	 * Runs the recursive query once for each comma-separated catalog id, skipping empty entries;
	 * the set removes duplicate SKUs and keeps the order of first discovery.
	 */
	public Set<String> getOnSaleSku(String catalogIds) throws DAOException{
		Set<String> skus = new LinkedHashSet<String>();
		
		String arr[] = catalogIds.split(",");
		for(String catalogId:arr){
			if (catalogId!=null&&catalogId.length()>0) {
				String sql = getOnSaleSkuSql();
				// Both placeholders, the seed catalog and the catalog for child groups, take the
				// same id.
				List<Map> list = ecJdbcTemplate.queryForList(sql, new Object[]{catalogId, catalogId});
				for (Map map:list){
					skus.add((String)map.get("sku"));
				}
			}
		}
		return skus;
	}
	
	/**
	 * Returns the first non-null related store id; when there is none, the input id comes back
	 * unchanged.
	 */
	public String getRelStoreId(String storeId) throws DAOException{
		String sql = getRelStoreIdSql();
		List<Map> list = ecJdbcTemplate.queryForList(sql, new Object[]{storeId});
		for (Map map:list){
			if (map.get("relatedstore_id")!=null){
				return map.get("relatedstore_id")+"";
			}
		}
		return storeId;
	}

	private String getSql(Map parm,List<Object> args) {
		return getSql(null,parm,args);
	}
	
	// with an inventory threshold the rows are grouped per sku, otherwise one row per item is returned
	private String getSql(Integer inventory,Map parm,List<Object> args){
		StringBuffer sb = new StringBuffer();
		if (inventory!=null){
			// Grouped mode: count(attr.sizeid) counts the non-null size rows joined to the SKU's
			// items, and max picks the latest sale date value.
			sb.append(" select cate.sku, sum(cate.quantity) quantity, count(attr.sizeid) size_count, max(OFSPUBTIM) sale_date  from( 							  ");
		}else{			
			// Per-item mode puts the raw size id in the size_count column, and getInventoryTag
			// turns it into a set of sizes per SKU.
			sb.append(" select cate.sku, cate.quantity quantity, attr.sizeid size_count, OFSPUBTIM sale_date  from( 											   ");
		}
		sb.append("	   select en.catentry_id pid,in.catentry_id cid,en.partnumber sku,en1.partnumber,in.quantity,in.store_id,en.OFSPUBTIM from 											   ");		
		sb.append("	   DB2INST1.TRENDY_SKU en                                                                                                                                 ");
		sb.append("	   LEFT OUTER JOIN DB2INST1.CATENTREL cnr on (en.catentry_id=cnr.catentry_id_parent)                                                                      ");
		sb.append("	   LEFT OUTER JOIN DB2INST1.catentry en1 on (cnr.catentry_id_child=en1.catentry_id)                                                                       ");
		sb.append("	   LEFT OUTER JOIN DB2INST1.CATENTDESC endesc1 on (en1.catentry_id=endesc1.catentry_id)                                                                   ");
		sb.append("	   LEFT OUTER JOIN DB2INST1.inventory in on (en1.catentry_id=in.catentry_id)                                                                              ");
		sb.append("	   where cnr.catreltype_id='PRODUCT_ITEM' and en1.catenttype_id='ItemBean' 													                                              ");
		sb.append("	   and en1.markfordelete=0 and en1.buyable = 1 and endesc1.language_id=-7 and endesc1.published=1 									                                  ");
		if (inventory!=null){
			// The threshold is written into the SQL text as a number, while the filters below use
			// placeholders.
			sb.append("	   and in.quantity>="+inventory+" 										                                                                                          ");
		}
		// Each filter appends its placeholder and its argument in the same order, so args lines up
		// with the question marks.
		if (parm.get("storeId")!=null){
			sb.append(" 	and in.store_id= ?                                                                                              ");
			args.add(parm.get("storeId"));
		}		
		if (parm.get("sku")!=null){
			sb.append("  	and en.partnumber= ?                                                                                              ");
			args.add(parm.get("sku"));
		}
		if (parm.get("saleDate")!=null){
			sb.append(" 	and en.OFSPUBTIM= ?                                                                                           ");
			args.add(parm.get("saleDate"));
		}
		sb.append(" )cate                                                                                                                                             ");
		sb.append(" left join (                                                                                                                               		  ");
		// Gives one trimmed size value per item, taken from the product attribute named "尺码".
		sb.append(" select en.catentry_id pid,v.catentry_id cid,LTRIM(RTRIM(nvl(v.FIELD2,v.STRINGVALUE))) sizedesc,LTRIM(RTRIM(v.STRINGVALUE)) sizeid from           ");	
		sb.append(" DB2INST1.TRENDY_SKU en 																													  ");		
		sb.append(" LEFT OUTER JOIN DB2INST1.ATTRIBUTE b on (en.catentry_id=b.catentry_id)                                                                            ");
		sb.append(" LEFT OUTER JOIN DB2INST1.ATTRVALUE v on (b.ATTRIBUTE_ID=v.ATTRIBUTE_ID)                                                                          ");
		sb.append(" where b.LANGUAGE_ID=-7 and b.USAGE='1' and b.name='尺码' and v.catentry_id!=0                                                                            ");
		sb.append(" ) attr                                                                                                                                            ");
		// Joining on both product and item ids gives each item row only its own size value.
		sb.append(" on cate.pid = attr.pid and cate.cid=attr.cid                                                                                                      ");
		if (inventory!=null){
			sb.append(" group by cate.sku                                                                                                                                 ");
		}
		return sb.toString();		
	}
	
	// recursive query over the catalog group tree; both placeholders take the catalog id
	private String getOnSaleSkuSql(){		
		StringBuffer sb = new StringBuffer();
		// The seed selects the groups attached to the catalog, and the recursive part adds child
		// groups from the same catalog until no new children are found.
		sb.append("with cate (catgroup_id_child,catgroup_id_parent) as ( 																									");
		sb.append("select catgroup_id,catalog_id from DB2INST1.CATTOGRP where catalog_id= ? 																	 ");
		sb.append(" union all                                                                                                                                ");
		sb.append("select child.catgroup_id_child, child.catgroup_id_parent from cate parent,DB2INST1.CATGRPREL child                                        ");
		sb.append("where parent.catgroup_id_child=child.catgroup_id_parent and child.catalog_id=?)                                               ");
		sb.append("                                                                                                                                          ");	
		sb.append("select distinct en.PARTNUMBER  sku  																												         ");
		sb.append("from cate c 																																					 ");
		sb.append("LEFT OUTER JOIN DB2INST1.CATGROUP g ON (c.catgroup_id_child=g.catgroup_id) 																					 ");
		sb.append("LEFT OUTER JOIN DB2INST1.CATGRPDESC gdesc ON (c.catgroup_id_child=gdesc.catgroup_id) 																		 ");
		sb.append("LEFT OUTER JOIN DB2INST1.CATGPENREL enr on (c.catgroup_id_child=enr.catgroup_id) 																			 ");
		sb.append("LEFT OUTER JOIN DB2INST1.CATENTRY en on (enr.catentry_id=en.catentry_id) 																					 ");
		sb.append("LEFT OUTER JOIN DB2INST1.CATENTDESC endesc on (en.catentry_id=endesc.catentry_id) 																			 ");
		sb.append("LEFT OUTER JOIN DB2INST1.XCATENTRY xen on (en.catentry_id=xen.catentry_id) 																					 ");
		sb.append("LEFT OUTER JOIN DB2INST1.LISTPRICE lp on (en.catentry_id=lp.catentry_id)																					 ");
		sb.append("LEFT OUTER JOIN DB2INST1.OFFER of on (en.catentry_id=of.catentry_id) 																						 ");
		sb.append("LEFT OUTER JOIN DB2INST1.OFFERPRICE ofp on (of.offer_id=ofp.offer_id) 																					     ");
		sb.append("LEFT OUTER JOIN DB2INST1.WC_CATENT_RT_SUM rating on (en.catentry_id=rating.catentry_id)																		 ");
		// The first branch keeps groups with no catalog entry; those rows yield a null sku, which
		// getOnSaleSku adds to its set as it is.
		sb.append("where (en.catenttype_id is null and en.CATENTRY_ID is null and g.markfordelete = 0 and gdesc.language_id=-7 and gdesc.published=1) or (  ");
		sb.append("g.markfordelete = 0 and gdesc.language_id=-7 and gdesc.published=1 															 															 ");
		sb.append("and en.catenttype_id='ProductBean' and en.markfordelete=0 and endesc.language_id=-7 and endesc.published=1 					 ");
		sb.append("and lp.currency='CNY' and of.PUBLISHED=1 and (ofp.currency='CNY' or ofp.currency='PNT')) 																 ");
		
		return sb.toString();
	}
	
	private String getRelStoreIdSql(){
		return "select relatedstore_id FROM DB2INST1.storerel WHERE STRELTYP_ID =-13 and store_id=?";
	}

	/**
	 * Returns an empty page when no storeId is given; otherwise the whole filtered list is added,
	 * and pageNum and pageSize are used only to build the Pagination.
	 */
	@Override
	public Pagination findObjectList(Map map, int pageNum, int pageSize)throws DAOException {
		Pagination p = new Pagination(pageNum, pageSize);
		if (map.get("storeId")==null)
			return p;	
		long cur = System.currentTimeMillis();
		// A null brand builds the type map over all products.
		Map<String,String> typeMap = getSkuProductType(null);
		logger.info("getSkuProductType use time: "+(System.currentTimeMillis()-cur));
		cur = System.currentTimeMillis();
		
		Map<String,String> condMap = getProductCond();
		logger.info("getProductCond use time: "+(System.currentTimeMillis()-cur));
		cur = System.currentTimeMillis();
		
		List<InventoryTag> list = getInventoryTag(null,map);
		logger.info("getInventoryTag(null,map) use time: "+(System.currentTimeMillis()-cur));
		cur = System.currentTimeMillis();
		
		// Must run before the filters, because it fills in the product type and status that they
		// compare against.
		setStatus(list,typeMap,condMap);
		if (map.get("productType")!=null){
			// Iterating backwards keeps the remaining indexes valid while items are removed.
			for (int i=list.size()-1;i>=0;i--){
				InventoryTag pt = list.get(i);
				if (!map.get("productType").equals(pt.getProductType())){
					list.remove(i);
				}
			}
		}
		if (map.get("status")!=null){
			for (int i=list.size()-1;i>=0;i--){
				InventoryTag pt = list.get(i);
				if (!map.get("status").equals(pt.getStatus())){
					list.remove(i);
				}
			}
		}
		if (map.get("catalogIds")!=null){
		}
		p.addAll(list);
		logger.info("makeInventoryTag use time: "+(System.currentTimeMillis()-cur));
		return p;
	}
	
	/**
	 * For each tag it resolves the product type, falling back to "默认", and the condition for that
	 * type, falling back to the "默认" condition, then normalizes the sale date before parseStatus
	 * sees the tag.
	 */
	private void setStatus(List<InventoryTag> list,Map<String,String> typeMap,Map<String,String> condMap) throws DAOException{
		for (InventoryTag it:list){
			String type = typeMap.get(it.getSku());
			type = (type==null||"".equalsIgnoreCase(type.trim()))?"默认":type;
			String cond = condMap.get(type);
			cond = (cond==null&&condMap!=null)?condMap.get("默认"):cond;
			it.setProductType(type);

			// normalize the sale date to yyyy-MM-dd, a bare year and month gets day 01
			String saleDate = it.getSaleDate();
			saleDate = saleDate==null?"":saleDate.trim();
			// For example "2015年3月" becomes "2015-3-", the trailing dash is cut to "2015-3", and
			// the check below makes it "2015-3-01"; "2015/03/12" becomes "2015-03-12".
			saleDate = saleDate.replace("年", "-").replace("月", "-").replace("日", "-").replace("/", "-");
			saleDate = saleDate.endsWith("-")?saleDate.substring(0,saleDate.length()-1):saleDate;
			// Applies only when there is exactly one dash and it is not the first character, so an
			// empty or year-only date is left unchanged.
			if (saleDate.indexOf('-')>0&&saleDate.indexOf('-',saleDate.indexOf('-')+1)<0){
				saleDate=saleDate+"-01";
			}
			it.setSaleDate(saleDate);
			
			tagCondition.parseStatus(it, cond);
		}
	}
	
	@Override
	public String downloadObject(String folder,Map params) throws DAOException {
		String output = folder+"/"+System.currentTimeMillis()+"";
		String defaultTitle = "sku,商品分类,库存总数,有库存的尺码(个),上架日期,库存状态";
		List<List<String>> data = new LinkedList<List<String>>();
		List<String> title = new LinkedList<String>();
		String[] deft = defaultTitle.split(",");
		// Duplicate titles would be dropped, and the row cells below are added in the same order
		// as these titles.
		for (String s:deft){
			if (!title.contains(s))
				title.add(s);
		}
		data.add(title);
		List list = this.findObjectList(params, 1, Integer.MAX_VALUE);
		for (Object o:list){
			// A row that fails is printed and skipped, and the remaining rows are still written.
			try{
				InventoryTag it = (InventoryTag)o;
				List<String> row = new LinkedList<String>();
				row.add(it.getSku());
				row.add(it.getProductType());
				row.add(it.getQuantity()+"");
				row.add(it.getSizeCount()+"");
				row.add(it.getSaleDate());
				row.add(it.getStatus());
				data.add(row);

			}catch(Exception e){e.printStackTrace();}
		}
		// Each pair gives a column index and its width, one pair for each of the six columns.
		int col_width[][]={{0,5000},{1,5000},{2,5000},{3,5000},{4,5000},{5,5000}};
		try {
			XLSUtil.writeExcel(output,new Object[]{data},col_width);
		} catch (Exception e) {
			// Only the message of the writing failure is kept in the DAOException.
			throw new DAOException(e.getMessage());
		}
		return output;
	}
	
	protected Logger logger = Logger.getLogger(this.getClass());
}
