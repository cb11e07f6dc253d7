/*
 * Serves the product keyword pages as a Struts action: it lists, edits, saves, deletes, views,
 * imports and exports per-SKU keyword records, and it syncs keywords for given SKUs from an
 * external product API. Keywords are stored as one string of "#keyword/definition#" entries.
 * formatLongKeywords turns that string into editable "keyword: def1, def2" lines,
 * parseLongKeywords turns the edited lines back, and formatShortKeywords gives only the distinct
 * keyword names for lists. When a keyword has no definition of its own, both long-form methods
 * take one from a keyword-to-definitions map built from the define service. Services are injected
 * through the setters before any handler runs.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.jayway.jsonpath.JsonPath;
import com.calnotro.framework.util.PropertyUtil;
import com.calnotro.fw.common.transfer.HttpClientKit;
import com.calnotro.fw.common.transfer.HttpClientResultBean;
import com.calnotro.fw.common.util.JsonKit;
import com.calnotro.fw.common.util.StringKit;
import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.entity.ProductKeyword;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefineSort;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineService;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineSortService;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordService;
import com.calnotro.publish.plant.merchandise.web.form.ProductKeywordForm;
import com.calnotro.publish.plant.merchandise.web.tools.ProductKeywordTranslator;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.service.PermissionService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.io.FileUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ProductKeywordAction extends BaseAction{

	private ProductKeywordService 		productKeywordService;
	private ProductKeywordDefineService productKeywordDefineService;
	private ProductKeywordDefineSortService productKeywordDefineSortService;
	private PermissionService     permissionService;
	
	/**
	 * Read once when the class loads, from the "product_search" property group; only
	 * syncProductKeyword posts to it.
	 */
	private static final String PRODUCT_URL = PropertyUtil.getProperty("product_search", "PRODUCT_API_URL");
	
	/**
	 * The define service feeds getKeywordDefineMap and supplies every definition row to the
	 * export.
	 */
	public ProductKeywordDefineService getProductKeywordDefineService() {
		return productKeywordDefineService;
	}

	public void setProductKeywordDefineService(ProductKeywordDefineService productKeywordDefineService) {
		this.productKeywordDefineService = productKeywordDefineService;
	}

	public ActionForward listProductKeyword(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The list form's export button reuses this request and its filters; the export handler
		// does its own permission check, so it is called before this one.
		if(request.getParameter("expBtn")!=null){
			return exportProductKeyword(mapping, form, request, response);
		}
		ProductKeywordForm actionForm = (ProductKeywordForm)form;
		
		UUMSHelper.validPermission("查看", "商品关键字");
		
		// With no pageNum the first page is shown; a non-numeric value throws
		// NumberFormatException.
		int page			 	= request.getParameter("pageNum")==null?1:Integer.parseInt(request.getParameter("pageNum"));
        Map map 				= new HashMap();
        
        if(actionForm.getSearchSku()!=null&&actionForm.getSearchSku().length()>0)
        {
            map.put("sku", actionForm.getSearchSku().trim());
        }
        if(actionForm.getSearchKeywords()!=null&&actionForm.getSearchKeywords().trim().length()>0)
        {
        	// The list search decodes the keywords as GBK before querying, and so does the export.
        	actionForm.setSearchKeywords(URLDecoder.decode(actionForm.getSearchKeywords(),"GBK"));
            map.put("keywords", actionForm.getSearchKeywords().trim());
        }
		
		List list    = productKeywordService.findObjectList(map, new Integer(page), Config.PAGE_SIZE_DEFAULT);
		// Each returned row is given the short form for display, e.g.
		// "#red/dark#red/light#blue/(无)#" becomes "red \r\nblue".
		for(Object o : list){
			ProductKeyword pk = (ProductKeyword) o;
			String keywords = pk.getKeywords();
			
			pk.setKeywords(formatShortKeywords(keywords));
		}
		request.setAttribute("list", list);
		request.setAttribute("page", "Keyword");
		return mapping.findForward("productKeyword.list");
	}
	
	public ActionForward editProductKeyword(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		if (request.getParameter("id") != null){
			UUMSHelper.validPermission("查看", "商品关键字");
			
			// A non-numeric id throws NumberFormatException before any lookup.
			ProductKeyword productKeyword = (ProductKeyword)productKeywordService.findObjectById(new Integer(request.getParameter("id")));
			if (productKeyword == null)
				throw new BusinessException("error.user.productKeyword.not.exists");
			
			// The edit page shows the long "keyword: definitions" lines, which saveProductKeyword
			// converts back with parseLongKeywords.
			String kws = formatLongKeywords(productKeyword.getKeywords());
			productKeyword.setKeywords(kws);
			
			request.setAttribute("productKeywordForm", productKeyword);
		}
		
		return mapping.findForward("productKeyword.edit");
	}
	
	public ActionForward saveProductKeyword(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		ProductKeywordForm actionForm = (ProductKeywordForm)form; 
		ProductKeyword productKeyword = null;
		// A form kid marks an edit of an existing row; without one, a new row is created.
		if(actionForm.getKid() != null){
			// edit
			
			UUMSHelper.validPermission("修改", "商品关键字");
			
			productKeyword = (ProductKeyword)productKeywordService.findObjectById(actionForm.getKid());
			if(productKeyword != null){
				// SKU uniqueness is checked only when the SKU changes, so saving a row under its
				// own SKU does not find itself as a duplicate.
				if(!productKeyword.getSku().equals(actionForm.getSku())){
					Object bean = productKeywordService.findObjectBySku(actionForm.getSku());
					if(bean != null)
						throw new BusinessException("error.user.productKeyword.sku.exists");
				}
			}
			if (productKeyword == null)
				throw new BusinessException("error.user.productKeyword.not.exists");
			
			// The copy also brings over the keywords as typed in long form, which is why they are
			// parsed again before the update.
			PropertyUtils.copyProperties(productKeyword, actionForm);
			
			productKeyword.setKid(actionForm.getKid());
			productKeyword.setUpdateUser(UUMSHelper.getCurrentUser().getUserId());
			
			String kws = productKeyword.getKeywords();
			// Text already holding '#' is stored unchanged; otherwise the lines are converted to
			// the "#keyword/definition#" form.
			productKeyword.setKeywords(parseLongKeywords(kws));
			productKeywordService.updateObject(productKeyword);
		} else {
			// new
			UUMSHelper.validPermission("新增", "商品关键字");
			
			productKeyword = new ProductKeyword();
			/* copy some property */
			PropertyUtils.copyProperties(productKeyword, actionForm);
			// The duplicate check runs after the copy but before createObject, so a duplicate SKU
			// throws and nothing is stored.
			Object bean = productKeywordService.findObjectBySku(actionForm.getSku());
			if(bean != null)
				throw new BusinessException("error.user.productKeyword.sku.exists");
			/* set other property */
			productKeyword.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
			productKeyword.setUpdateUser(UUMSHelper.getCurrentUser().getUserId());
			String kws = productKeyword.getKeywords();
			productKeyword.setKeywords(parseLongKeywords(kws));
			productKeywordService.createObject(productKeyword);
		}
		return mapping.findForward("productKeyword.save");
	}
	
	public ActionForward deleteProductKeyword(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		UUMSHelper.validPermission("删除", "商品关键字");
		if (request.getParameter("id") != null) {
			String idstr = request.getParameter("id");
			// Ids are comma-separated and deleted one at a time; if a later id fails to parse, the
			// earlier ones are already deleted.
			String[] ids = idstr.split(",");
			for(String id  : ids){
				productKeywordService.deleteObject(new Integer(id));
			}
		}
		
		return mapping.findForward("productKeyword.delete");
	}
	
	public ActionForward viewProductKeyword(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The reply is plain text written straight to the response, which is why the method
		// returns null and no forward takes place.
		response.setContentType("text/plain");
		response.setHeader("Cache-Control", "no-store");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
        
        String id = request.getParameter("id");
        String type = request.getParameter("type");
        
        // Without an id, nothing is written and the body stays empty.
        if(id!=null){
        	UUMSHelper.validPermission("查看", "商品关键字");
        	
        	ProductKeyword productKeyword = (ProductKeyword)productKeywordService.findObjectById(new Integer(id));
			if (productKeyword == null)
				throw new BusinessException("error.user.productKeyword.not.exists");
			if("hide".equalsIgnoreCase(type))
			{
				String result = productKeyword.getKeywords();
				// The short list is flattened to one line. For example, "color \r\nsize" becomes
				// "color&nbsp;size" because spaces are replaced before the CRLFs are removed.
				result = formatShortKeywords(result).replaceAll(" ", "&nbsp;").replaceAll("\r\n","");
				try {
					// The caller must URL-decode the UTF-8 text; if encoding throws, the unencoded
					// text is sent.
					result = URLEncoder.encode(result,"utf-8");
				} catch (Exception e2) {
				}
				response.getWriter().write(result);
				response.getWriter().flush();
			}
			else
			{
				String kws = productKeyword.getKeywords();
				// The long form becomes HTML text, e.g. "red: dark, light\r\n" turns into
				// "red:&nbsp;dark,&nbsp;light<br/>\r\n".
				String result = formatLongKeywords(kws);
				result = result.replaceAll(" ", "&nbsp;");
				result = result.replaceAll("\r\n", "<br/>\r\n");
				
				try {
					result = URLEncoder.encode(result,"utf-8");
				} catch (Exception e2) {
				}
				response.getWriter().write(result);
				response.getWriter().flush();
			}
        }
        
		return null;
	}
	
	// 同步关键字
	public ActionForward syncProductKeyword(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response) throws Exception {

		// 权限验证
		UUMSHelper.validPermission("新增", "商品关键字");
		
		ProductKeywordForm actionForm = (ProductKeywordForm)form; 
		List<String> update =new ArrayList<String>();		//修改成功个数
		List<String> miss =new ArrayList<String>();			//失败个数
		// The page reads this pair under "result": index 0 holds one "1" per saved SKU, and index
		// 1 holds the failure messages.
		List<String>[] result = new ArrayList[2];			//返回结果
		result[0] = update;
		result[1] = miss;						
		
		request.setAttribute("page", "Sync");
		if(actionForm != null && StringKit.isValid(actionForm.getSku()) ){
			// 将SKU放入传递的参数中（post请求调用API方式）
			Map<String,String> paramMap = new HashMap<String,String>();
			
			//一次最大同步20条数据
			String skuStr = "";
			// SKUs come one per CRLF-separated line; blank lines are skipped, and the rest are
			// joined as "A,B," with a trailing comma.
			for (String skuTemp : actionForm.getSku().split("\r\n") ) {
				if (StringKit.isValid(skuTemp)) {
					skuStr+=skuTemp+",";
				}
				// The count is checked after each line; split drops the trailing empty piece, so a
				// 21st SKU gives 21 and the whole request is rejected before any API call.
				if(skuStr.split(",").length > 20){
					miss.add("SKU数量不超过20个！");
					request.setAttribute("result", result);
					return mapping.findForward("productKeyword.sync");
				}
			}

			
			// All SKUs are posted together as a single "sku" form parameter.
			paramMap.put("sku",skuStr);
			HttpClientKit httpClientKit = new HttpClientKit();
			// 调用API
			HttpClientResultBean resultBean = httpClientKit.postContent(PRODUCT_URL, paramMap, "UTF-8");
			
			// The body is expected to be a JSON array of objects, each carrying "sku" and
			// "productKeyword".
			List<HashMap<String,Object>> list = (List<HashMap<String,Object>>)JsonKit.toBean(resultBean.getResultContent(), List.class);

			Map<String,String> map = new HashMap<String,String>();
			if(list!=null&&list.size()>0){
				for(HashMap<String,Object> jsonMap : list){
					// Each object is serialised again and wrapped in a one-element array, so the
					// JsonPath reads use index 0.
					String jsonStr = "["+JsonKit.toJson(jsonMap)+"]";
					// $表示根
					// $[0]表示第1条数据
					// $[1]表示第2条数据
					String sku = JsonPath.parse(jsonStr).read("$.[0].sku");
					String keyword = JsonPath.parse(jsonStr).read("$.[0].productKeyword");
		
					String newKeyword = "";
					// Entries are split on '#'. A mixed entry like "red,blue/color" expands to
					// "red/color#blue/color#", while other entries are kept and given a '#'.
					// Unlike parseLongKeywords, the result has no leading '#'.
					for(String wordStr :keyword.split("#")){
						if (StringKit.isValid(wordStr)) {
							// 如果出现“混合”关键字
							if(wordStr.indexOf("/")>0&&(wordStr.substring(0,wordStr.indexOf("/"))).indexOf(",")>0){
								for(String word : (wordStr.substring(0,wordStr.indexOf("/"))).split(",") ){
									newKeyword += word+wordStr.substring(wordStr.indexOf("/"))+"#";
								}
							}else{
								newKeyword += wordStr +"#";
							}
							
						}
					}
					
					// Only pairs where both SKU and expanded keywords are non-empty are kept; a
					// repeated SKU keeps its last entry.
					if(StringKit.isValid(sku)&&StringKit.isValid(newKeyword)){
						map.put(sku, newKeyword);
					}
				}
			}
			
			// The loop runs over the requested SKUs, not the response, so every requested SKU
			// either saves or gets a failure message; the lookup uses the SKU as typed and trims
			// it only for saving.
			for(String sku : skuStr.split(",")){
				if (StringKit.isValid(sku)) {
					String keyword = map.get(sku);
					if(!StringKit.isValid(keyword)){
						miss.add("SKU["+sku+"]同步失败，商品资料库不存在此SKU信息或此SKU对应关键字在资料库中未导入。");
					}else{
						sku = sku.trim();
						int rs = saveProductKeyword(sku, keyword );
						// The helper returns 1 on success and -1 when any exception was caught.
						if (rs > -1) {
							update.add("1");
						} else {
							miss.add("sku["+ sku +"]关键字同步失败！详情查看日志。");
						}
					}
				}
			}
		}
			
		request.setAttribute("result", result);
		
		return mapping.findForward("productKeyword.sync");
	}

	/**
	 * 保存关键字 parm sku keyword 
	 * @return int
	 */
	private int saveProductKeyword(String sku,String keyword) {
		// The result stays -1 only when an exception is caught; an empty keyword skips the save
		// but still returns 1.
		int result = -1;
		
		try {
			// 如果SKU下有关键字则更新
			if (StringKit.isValid(keyword)) {
				// 获取此SKU已存在的关键字信息
				ProductKeyword keywordTemp = (ProductKeyword) productKeywordService.findObjectBySku(sku);
				// 如果不存在
				if(keywordTemp==null){
					// A new row gets only the creating user, and an existing row gets only the
					// updating user.
					ProductKeyword keywordBean = new ProductKeyword();
					keywordBean.setSku(sku);
					keywordBean.setKeywords(keyword);
					keywordBean.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
					productKeywordService.createObject(keywordBean);
				}else{
					keywordTemp.setKeywords(keyword);
					keywordTemp.setUpdateUser(UUMSHelper.getCurrentUser().getUserId());
					productKeywordService.updateObject(keywordTemp);
				}
			}
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Tokens are split on '#' if any is present, otherwise on CRLF. Entries with a "/" are grouped
	 * by keyword in first-seen order. A bare keyword takes its definitions from the define map, or
	 * the "(无)" placeholder when it has none. For example, "#red/dark#red/light#blue#", with blue
	 * not defined, gives "red: dark, light\r\nblue: (无)\r\n".
	 */
	public String formatLongKeywords(String kws){
		Map map = null;
		String none = "(无)";
		String[] words = kws.indexOf('#')>=0?kws.split("#"):kws.split("\r\n");
		Map<String, String> wordMap = new LinkedHashMap<String, String>(); 
		for(String word : words){
			if(word.trim().length()>0){
				// indexOf must be above zero, so a token that starts with "/" is handled as a bare
				// keyword.
				if(word.indexOf('/')>0){
					String defs = word.substring(word.indexOf('/')+1).trim();
					word = word.indexOf('/')>0?word.substring(0,word.indexOf('/')).trim():word.trim();
					String value = wordMap.get(word);
					if(value==null||"".equals(value)) {value="";}
					value += (value.length()>0?", ":"")+defs;
					wordMap.put(word, value);
				}else{
					// The define map is loaded at most once per call and only when a bare keyword
					// appears; if loading throws, the map stays null and bare keywords are left
					// out of the output.
					if(map==null){
						try {
							map = this.getKeywordDefineMap();	
						} catch (Exception e) {
							// Ignored
						}
					}
					if(map!=null){
						List<String> defines = (List<String>) map.get(word);
						if(defines!=null&&defines.size()>0){
							StringBuffer defs = new StringBuffer();
							for(String define : defines){
								defs.append((defs.length()>0?", ":"")+define);
							}
							
							String value = wordMap.get(word);
							if(value==null||"".equals(value)) {value="";}
							value += (value.length()>0?", ":"")+defs;
							wordMap.put(word, value);
						}else{
							String defs =  none;
							
							String value = wordMap.get(word);
							if(value==null||"".equals(value)) {value="";}
							value += (value.length()>0?", ":"")+defs;
							wordMap.put(word, value);
						}
					}
				}
			}
		}
		StringBuffer sb = new StringBuffer();
		for(String word : wordMap.keySet()){
			String value = wordMap.get(word);
			// The placeholder is removed from a keyword that also has real definitions, e.g. "(无),
			// dark" becomes "dark"; a value that is exactly "(无)" is kept.
			while(value.indexOf(none)>=0&&!value.equals(none)){
				if(value.indexOf(none+", ")>=0)
				{value=value.replace(none+", ", "");}
				else
				{value=value.replace(none, "");}
			}
			sb.append(word+": "+value+"\r\n");
		}
		
		return sb.toString();
	}

	/**
	 * Reverses formatLongKeywords: blank text or text already containing '#' is returned
	 * unchanged. For example, "red: dark, light\r\nblue", with blue defined as navy, gives
	 * "#red/dark#red/light#blue/navy#".
	 */
	public String parseLongKeywords(String keywords){
		if(keywords.trim().length()>0&&keywords.indexOf('#')<0){
			Map map = null;
			StringBuffer kws = new StringBuffer();
			String[] lines = keywords.split("\r\n");
			for(String line :lines){
				// Full-width comma and colon are normalised, and '/' is also treated as the
				// keyword/definition separator.
				line = line.replace('，', ',');
				line = line.replace('：', ':');
				line = line.replace('/', ':');
				String kw = line.trim();
				if(line.indexOf(':')>=0){
					kw=line.substring(0,line.indexOf(':')).trim();
					line=line.substring(line.indexOf(':')+1).trim();
				}else{
					line="";
				}
				if(kw.trim().length()>0){
					boolean has = false;
					String[] defs = line.split(",");
					for(String def :defs){
						def = def.trim();
						if(def.length()>0){
							// Only the first appended entry gets a leading '#'; each entry then
							// ends with '#', so the entries stay '#'-delimited on both sides.
							kws.append((kws.length()<=0?"#":"")+kw);
							kws.append("/"+def);
							kws.append("#");
							has = true;
						}
					}
					// A keyword with no typed definitions takes the first defined value from the
					// map, or "(无)" if there is none.
					if(!has){
						String def = "(无)";
						try{
							if(map==null) {map = this.getKeywordDefineMap();}	
						} catch (Exception e) {
							// A failed load is replaced by an empty map, so it is not retried and
							// later keywords fall back to the placeholder.
							map = new HashMap();	
						}
						List<String>  list = (List<String>) map.get(kw);
						if(list!=null&&list.size()>0){
							def = list.get(0);
						}
						kws.append((kws.length()<=0?"#":"")+kw);
						kws.append("/"+def);
						kws.append("#");
					}
				}
			}
			
			return kws.toString();
		}else{
			return keywords;
		}
	}
	
	/**
	 * Each CRLF first becomes " \r\n", so text without '#' comes back with a space before its line
	 * breaks. Text with '#' becomes its distinct keyword names in first-seen order, separated by "
	 * \r\n".
	 */
	public String formatShortKeywords(String keywords){
		keywords = keywords.replaceAll("\r\n", " \r\n");
		if(keywords.indexOf('#')>=0){
			StringBuffer kws = new StringBuffer();
			String[] arr = keywords.split("#");
			Set set = new HashSet();
			for(String s : arr){
				if(s.trim().length()>0){
					s = s.indexOf('/')>0?s.substring(0,s.indexOf('/')).trim():s.trim();
					if(!set.contains(s)){					
						kws.append((kws.length()>0?" \r\n":"")+s);
						set.add(s);
					}
				}
			}
			keywords = kws.toString();
		}
		return keywords;
	}
	
	/**
	 * Loads up to 1,000,000 definition rows into a map from keyword to its distinct definitions,
	 * kept in load order; each caller loads it again.
	 */
	public Map getKeywordDefineMap() throws Exception{
		Map map = new HashMap();
		List list = productKeywordDefineService.findObjectList(new HashMap(),1,1000000);
		for(Object o : list){
			ProductKeywordDefine define = (ProductKeywordDefine) o;
			List<String>defs = (List<String>) map.get(define.getKeyword());
			if(defs==null) {defs=new LinkedList<String>();}
			if(!defs.contains(define.getDefine()))
			{defs.add(define.getDefine());}
			map.put(define.getKeyword(), defs);
		}
		return map;
	}
	
	public ActionForward importProductKeyword(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception 
	{
		// 权限验证
		UUMSHelper.validPermission("新增", "商品关键字");
		
		ProductKeywordForm actionForm = (ProductKeywordForm)form;
		FormFile formFile = actionForm.getRecords();
		String fileName = actionForm.getRecords().getFileName();
		// The searchSku field of the upload form is passed to the service as the import type.
		String type =actionForm.getSearchSku();
		if (fileName.lastIndexOf(".") == -1)
			throw new BusinessException("error.material.file.format", ".xls;.xlsx");
		String suffix = fileName.substring(fileName.lastIndexOf("."));
		// Any suffix beginning with ".xls" passes, which covers both .xls and .xlsx.
		if (!suffix.startsWith(".xls"))
			throw new BusinessException("error.material.file.format", ".xls;.xlsx");
		
		// Uploads are written under a "temp" folder in the web application root, which is created
		// on first use.
		String path = getServlet().getServletConfig().getServletContext().getRealPath("/") + "temp";
		File f = new File(path);
		if (!f.exists())
			f.mkdirs();
		// only the base name of the uploaded file is used, so it stays inside the temp folder
		fileName = path + "/" + new Date().getTime() + "_" + new File(fileName).getName();
		FileUtils.writeByteArrayToFile(new File(fileName), formFile.getFileData());
		
		// The service imports from the saved file and returns a report; CRLFs become line breaks
		// for the HTML page.
		String msg = productKeywordService.uploadObject(fileName, type);
		msg = msg.replaceAll("\r\n", "<br/>\r\n");
		request.setAttribute("msg", msg);
		
		return mapping.findForward("productKeyword.import");
	}
	
	public ActionForward exportProductKeyword(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception 
	{	
		ProductKeywordForm actionForm = (ProductKeywordForm)form;
		
		UUMSHelper.validPermission("查看", "商品关键字");
		
		Map map = new HashMap();
		if (actionForm.getSearchSku() != null && actionForm.getSearchSku().length() > 0){	
			map.put("sku", actionForm.getSearchSku().trim());
		}
		if(actionForm.getSearchKeywords()!=null&&actionForm.getSearchKeywords().trim().length()>0) {
			// decoded as GBK like the list search, so the export holds the rows the list shows
			map.put("keywords", URLDecoder.decode(actionForm.getSearchKeywords(),"GBK").trim());
		}
		// The export takes every matching row without paging, together with all definition and
		// sort rows, which the translator needs to build the sheet.
		List<ProductKeyword> pks = productKeywordService.findObjectList( map, 1, Integer.MAX_VALUE );
		List<ProductKeywordDefine> pkds = productKeywordDefineService.findObjectList( new HashMap(), 1, Integer.MAX_VALUE );
		List<ProductKeywordDefineSort> sorts = productKeywordDefineSortService.findObjectList( new HashMap(), 1, Integer.MAX_VALUE );
		
		String folder = request.getRealPath("/")+"/download/temp";
		if(!new File(folder).exists())new File(folder).mkdirs();
		
		String output = "";
		try {
			 // The translator writes a file into the folder and returns its path; on failure,
			 // output holds the exception text instead.
			 output = ProductKeywordTranslator.translate( folder, pks, pkds, sorts );
		} catch (Exception e) {
			e.printStackTrace();
			output = e.toString();
		}
		
		// Exception text is not an existing file path, so a failed translation falls through to
		// the alert, which shows that text.
		if ( output != null && new File(output).exists() ) {
			response.setContentType( "application/vnd.ms-excel" );	
	        // The timestamp gives each download a distinct .xlsx file name.
	        response.setHeader( "Content-Disposition", "attachment; filename=ProductKeyword_"+System.currentTimeMillis()+".xlsx" );
	        OutputStream os = response.getOutputStream();
			InputStream is = new FileInputStream(new File(output));
			try {
				byte[] b = new byte[1024];
				int len = -1;
				while ((len = is.read(b, 0, b.length)) != -1) {
					os.write(b, 0, len);
				}
			} finally {
				is.close();
				// The temp file is removed once it has been streamed, or once streaming failed.
				new File(output).delete();
			}
			os.close();
			os.flush();
		} else {
			response.setContentType( "text/html" );
			response.getWriter().write("<script>alert('Export Error! "+output+"');</script>");
		}
		return null;
	}
	
	public ProductKeywordDefineSortService getProductKeywordDefineSortService()
	{
		return productKeywordDefineSortService;
	}

	public void setProductKeywordDefineSortService(
			ProductKeywordDefineSortService productKeywordDefineSortService)
	{
		this.productKeywordDefineSortService = productKeywordDefineSortService;
	}
	
	public PermissionService getPermissionService() {
		return permissionService;
	}

	public void setPermissionService(PermissionService permissionService) {
		this.permissionService = permissionService;
	}

	/**
	 * productKeywordService is used by every request handler in the class, so it must be injected
	 * before any request runs.
	 */
	public ProductKeywordService getProductKeywordService() {
		return productKeywordService;
	}


	public void setProductKeywordService(
			ProductKeywordService productKeywordService) {
		this.productKeywordService = productKeywordService;
	}

}
