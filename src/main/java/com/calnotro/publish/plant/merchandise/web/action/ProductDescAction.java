/*
 * Struts dispatch actions for per-SKU product description records, each keyed by a SKU plus a
 * description type code: listing, editing, saving, deleting, spreadsheet import and export, HTML
 * preview and sync from a product API. Each action method checks a UUMSHelper permission before it
 * touches the services, then either passes results to a JSP through request attributes and a named
 * forward or writes the response itself and returns null. Description types from
 * ProductDescTypeService supply display names and, for sync, the JSON field each type is read
 * from. Preview builds HTML with ProductDescHtml and adds a category keyword picked from the SKU's
 * keywords. Sync posts SKUs to a configured URL, extracts each type's field from the returned JSON
 * and saves it through saveProductDescription.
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
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.ProductDesc;
import com.calnotro.publish.plant.merchandise.entity.ProductDescType;
import com.calnotro.publish.plant.merchandise.entity.ProductKeyword;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;
import com.calnotro.publish.plant.merchandise.service.ProductDescImgService;
import com.calnotro.publish.plant.merchandise.service.ProductDescService;
import com.calnotro.publish.plant.merchandise.service.ProductDescTypeService;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineService;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordService;
import com.calnotro.publish.plant.merchandise.web.form.ProductDescForm;
import com.calnotro.publish.plant.merchandise.web.tools.ProductDescHtml;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.service.PermissionService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Timestamp;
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
import org.apache.commons.io.FilenameUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * The services are injected through the setters at the bottom and shared by all actions; none of
 * them is created here.
 */
public class ProductDescAction extends BaseAction {
    
    private ProductDescService productDescService;
    private ProductDescTypeService productDescTypeService;
    private ProductDescImgService productDescImgService;
    private PermissionService permissionService;
    private ProductKeywordDefineService productKeywordDefineService;
    private ProductKeywordService productKeywordService;
    
    /**
     * Endpoint that syncProductDesc posts SKU lists to, read once from the product_search
     * properties when the class loads.
     */
    private static final String PRODUCT_URL = PropertyUtil.getProperty("product_search", "PRODUCT_API_URL");
    /**
     * Description type code whose synced value is a JSON array of rows that getProductDescValue
     * turns into an HTML table.
     */
    private static final String SIZE = PropertyUtil.getProperty("system", "product_auxdescription2"); //尺码
    /**
     * Comma-separated description type codes whose synced multi-line values are turned into
     * bracketed items joined by a full-width comma.
     */
    private static final String AUXDESCRIPTION = PropertyUtil.getProperty("system", "product_auxdescription1");
    
    public ActionForward listProductDesc(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // A request that carries the export button is handed to exportProductDesc with the same
        // form, so both actions share one set of search fields.
        if (request.getParameter("expBtn") != null)return exportProductDesc(mapping, form, request, response);
        ProductDescForm actionForm = (ProductDescForm) form;
        UUMSHelper.validPermission("查看", "商品描述");
        
        // Pages start at 1; a pageNum that is not a number fails here with NumberFormatException.
        int page = (request.getParameter("pageNum") == null) ? 1 : Integer.parseInt(request.getParameter("pageNum"));
        Map map = new HashMap();
        if (actionForm.getSearchDescCode() != null && actionForm.getSearchDescCode().trim().length() > 0) {
            // The search code arrives GBK URL-encoded; the decoded value is written back to the
            // form so the page shows readable text.
            actionForm.setSearchDescCode(URLDecoder.decode(actionForm.getSearchDescCode(), "GBK"));
            map.put("descCode", actionForm.getSearchDescCode().trim());
        }
        if (actionForm.getSearchSku() != null && actionForm.getSearchSku().trim().length() > 0)
            map.put("sku", actionForm.getSearchSku().trim());
        
        List list = this.productDescService.findObjectList(map, new Integer(page), Config.PAGE_SIZE_DEFAULT);
        
        // LinkedHashMap keeps the types in the order the service returns them, which the page can
        // rely on when it renders the type choices.
        Map descTypeMap = new LinkedHashMap();
        List pdtList = this.productDescTypeService.findObjectList(new HashMap());
        for (Object o : pdtList) {
            ProductDescType type = (ProductDescType) o;
            descTypeMap.put(type.getDescCode(), type.getDescName());
        }
        request.setAttribute("descTypeMap", descTypeMap);
        
        for (Object o : list) {
            ProductDesc pd = (ProductDesc) o;
            String origiCode = pd.getDescCode();
            String descName = (String) descTypeMap.get(origiCode);
            // A record whose code has no matching type falls back to showing the raw code as its
            // name.
            descName = descName == null ? origiCode : descName;
            pd.setDescName(descName);
            
            if (descName.equals("尺码")) {
                String descValue = pd.getDescValue();
                // Size tables can be long HTML, so the list shows only a preview: a 100-character
                // value becomes its first 80 characters followed by "...", while an 80-character
                // value is left as it is.
                descValue = (descValue.length() > 80) ? descValue.substring(0, 80) + "..." : descValue;
                pd.setDescValue(descValue);
            }
        }
        request.setAttribute("list", list);
        request.setAttribute("page", "DescInfo");
                
        return mapping.findForward("productDesc.list");
    }
    
    public ActionForward editProductDesc(ActionMapping mapping, ActionForm form, 
           HttpServletRequest request, HttpServletResponse response) throws Exception {
        ProductDesc productDesc = null;
        // Both sku and descCode load an existing record in update mode; without them a blank
        // record is prepared in create mode. Permission is checked only in the load branch, and
        // saveProductDesc checks add or modify rights when the form is submitted.
        if (request.getParameter("sku") != null && request.getParameter("descCode") != null) {
            UUMSHelper.validPermission("查看", "商品描述");
            productDesc = ((ProductDesc) this.productDescService.findObjectById(request.getParameter("sku"), request.getParameter("descCode")));
            if (productDesc == null) 
                throw new BusinessException("error.user.productDesc.not.exists");            
            // The entity itself is exposed under the form's attribute name, so the JSP fields are
            // filled from the stored record.
            request.setAttribute("productDescForm", productDesc);
            request.setAttribute("actionType", "update");
        } else {
            productDesc = new ProductDesc();
            productDesc.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
            productDesc.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
            productDesc.setCreateTime(new Timestamp((new Date()).getTime()));
            productDesc.setModifyTime(new Timestamp((new Date()).getTime()));
            request.setAttribute("productDescForm", productDesc);
            request.setAttribute("actionType", "create");
        }
        Map descTypeMap = new LinkedHashMap();
        Map map = new HashMap();       
        List pdtList = this.productDescTypeService.findObjectList(map);
        for (Object o : pdtList) {
            ProductDescType type = (ProductDescType) o;
            descTypeMap.put(type.getDescCode(), type.getDescName());
        }
        request.setAttribute("descTypeMap", descTypeMap);
        request.setAttribute("pdtList", pdtList);
        
        return mapping.findForward("productDesc.edit");
    }
    
    public ActionForward saveProductDesc(ActionMapping mapping, ActionForm form, 
           HttpServletRequest request, HttpServletResponse response) throws Exception {
        ProductDescForm actionForm = (ProductDescForm) form;
        ProductDesc productDesc = null;
        // The record is looked up by sku and oldDescCode because the user may have changed the
        // type code on the form.
        if ("update".equalsIgnoreCase(request.getParameter("actionType"))) {
            UUMSHelper.validPermission("修改", "商品描述");
            productDesc = ((ProductDesc) this.productDescService.findObjectById(actionForm.getSku(), actionForm.getOldDescCode()));            
            if (productDesc == null) 
                throw new BusinessException("error.user.productDesc.not.exists");
            
            // Changing the type code must not collide with another record of the same SKU; for
            // example, moving SKU A1 from COLOR to SIZE fails if A1 already has SIZE.
            if (!actionForm.getOldDescCode().equals(actionForm.getDescCode())) {
                Object bean = this.productDescService.findObjectById(actionForm.getSku(), actionForm.getDescCode());
                if (bean != null) 
                    throw new BusinessException("error.user.productDesc.desc.exists");            
            }
            // Copies every matching form property over the loaded entity, including the new
            // descCode, before the audit user is set.
            PropertyUtils.copyProperties(productDesc, actionForm);
            productDesc.setDescName(actionForm.getOldDescCode());
            productDesc.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
            this.productDescService.updateObject(productDesc);
        } else {
            UUMSHelper.validPermission("新增", "商品描述");
            productDesc = new ProductDesc();
            
            // Form values are copied first so the duplicate check below and the insert use the
            // same sku and descCode.
            PropertyUtils.copyProperties(productDesc, actionForm);
            Object bean = this.productDescService.findObjectById(actionForm.getSku(), actionForm.getDescCode());
            if (bean != null) 
                throw new BusinessException("error.user.productDesc.desc.exists"); 
            
            productDesc.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
            productDesc.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
            this.productDescService.createObject(productDesc);
        }
        // Redirecting back to the list filtered by this SKU means a browser refresh reloads the
        // list instead of posting the form again.
        ActionForward af = new ActionForward();
        String path = mapping.findForward("productDesc.save").getPath();
        af.setPath(path + "?searchSku=" + productDesc.getSku());
        af.setRedirect(true);
        return af;
    }
    
    public ActionForward deleteProductDesc(ActionMapping mapping, ActionForm form, 
           HttpServletRequest request, HttpServletResponse response) throws Exception {
        UUMSHelper.validPermission("删除", "商品描述");
        // Single delete uses the sku and descCode parameters; a multi-select delete sends id as a
        // list of sku:descCode pairs, and both may appear in one request.
        if (request.getParameter("sku") != null && request.getParameter("descCode") != null)
            this.productDescService.deleteObjectById(request.getParameter("sku"), request.getParameter("descCode"));
        if (request.getParameter("id") != null) {
            String idstr = request.getParameter("id");
            String[] ids = idstr.split(",");
            for (String id : ids) {
                // Entries without a colon, or starting with one, are skipped; for example
                // "A1:COLOR,B2,:X" deletes only A1/COLOR. Only the first colon splits, so a
                // descCode may itself contain colons.
                if (id.indexOf(':') > 0) {
                    String sku = id.substring(0, id.indexOf(':'));
                    String descCode = id.substring(id.indexOf(':') + 1);
                    this.productDescService.deleteObjectById(sku, descCode);
                }
            }
        }
        return mapping.findForward("productDesc.delete");
    }
    
    public ActionForward importProductDesc(ActionMapping mapping, ActionForm form, 
           HttpServletRequest request, HttpServletResponse response) throws Exception {
        UUMSHelper.validPermission("新增", "商品描述");
        ProductDescForm actionForm = (ProductDescForm) form;
        FormFile formFile = actionForm.getRecords();        
        String fileName = actionForm.getRecords().getFileName();
        
        // A file name with no dot is rejected before the suffix is cut out.
        if (fileName.lastIndexOf(".") == -1) 
            throw new BusinessException("error.material.file.format", ".xls;.xlsx");
        
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        // The check only requires the suffix to begin with ".xls", so ".xls" and ".xlsx" pass, and
        // so does any longer suffix with that start.
        if (!suffix.startsWith(".xls"))
            throw new BusinessException("error.material.file.format", ".xls;.xlsx");
        
        // The upload is written to a temp folder under the web application root so the service can
        // read it from a file path.
        String folder = this.getServlet().getServletConfig().getServletContext().getRealPath("/") + "/temp";
        if (!new File(folder).exists()) new File(folder).mkdirs();
        
        // The millisecond timestamp prefix keeps concurrent uploads of the same name apart, and
        // FilenameUtils.getName drops any directory part a browser sends in the client file name.
        fileName = folder + "/" + (new Date().getTime()) + "_" + FilenameUtils.getName(fileName);
        FileUtils.writeByteArrayToFile(new File(fileName), formFile.getFileData()); 
        
        String msg = this.productDescService.uploadObject(fileName);
        // The temp copy is removed once the service has parsed it; the service's message is the
        // only result kept.
        new File(fileName).delete();
        
        // The service reports one line per CRLF, converted to <br/> so the import page shows them
        // as separate lines in HTML.
        msg = msg.replaceAll("\r\n", "<br/>\r\n");
        request.setAttribute("msg", msg);
        
        return mapping.findForward("productDesc.import");
    }
    
    public ActionForward exportProductDesc(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        ProductDescForm actionForm = (ProductDescForm) form;
        UUMSHelper.validPermission("查看", "商品描述");
        
        // Filters are built exactly as in listProductDesc, so an export matches the list the user
        // is looking at, though without paging.
        Map map = new HashMap();
        if (actionForm.getSearchDescCode() != null && actionForm.getSearchDescCode().trim().length() > 0) {
            actionForm.setSearchDescCode(URLDecoder.decode(actionForm.getSearchDescCode(), "GBK"));
            map.put("descCode", actionForm.getSearchDescCode().trim());
        }
        if (actionForm.getSearchSku() != null && actionForm.getSearchSku().trim().length() > 0)
            map.put("sku", actionForm.getSearchSku().trim());
        
        String folder = this.getServlet().getServletConfig().getServletContext().getRealPath("/") + "/download/temp";
        if (!new File(folder).exists()) new File(folder).mkdirs();
        String output = "";
        try {
           // downloadObject writes the spreadsheet into the folder and returns its path; on
           // failure the exception text takes the place of the path, which then fails the exists
           // check and is shown in the alert.
           output = this.productDescService.downloadObject(folder, map);
        } catch (Exception e) {
            e.printStackTrace();
            output = e.toString();
        }
        if (output != null && new File(output).exists()) {
            // Headers must be set before the first byte is written to the output stream.
            response.setContentType("application/vnd.ms-excel"); 
            response.setHeader("Content-Disposition", "attachment; filename=ProductDesc_" + System.currentTimeMillis() + ".xlsx");
        
            OutputStream os = response.getOutputStream();
            InputStream is = new FileInputStream(new File(output));
            try {
                // The file is copied in 1 KB chunks, so it is never held whole in memory.
                byte[] b = new byte[1024];
                int len = -1;
                while ((len = is.read(b, 0, b.length)) != -1) {
                    os.write(b, 0, len);
                }
            } finally {
                is.close();
                // The temp export is deleted in the finally block even if copying to the client
                // fails partway.
                new File(output).delete();
            }
            os.close();
            os.flush();
        } else {
            response.setContentType("text/html"); 
            response.getWriter().write("<script>alert('Export Error! " + output + "');</script>");
        }
        
        // Returning null tells Struts the response is already written and no forward is needed.
        return null;
    }

    public ActionForward viewProductDesc(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        UUMSHelper.validPermission("查看", "商品描述");
        
        // The category set is loaded once per request and reused for every SKU in the batch path.
        Set typeSet = getProductTypeSet();
        if (request.getParameter("sku") != null) {
            String sku = request.getParameter("sku");
            List pdList = this.productDescService.findObjectBySku(sku);
            List pdtList = this.productDescTypeService.findObjectList(new HashMap());
            Map cond = new HashMap();
            cond.put("status", "1");
            // Only description images with status "1" are passed to the HTML builder.
            List pdiList = this.productDescImgService.findObjectList(cond);
            String description = ProductDescHtml.buildProductDescritpion(pdList, pdtList, pdiList, getProductTypeText(sku, typeSet));
            request.setAttribute("description", description);
            request.setAttribute("list", pdList);
            request.setAttribute("page", "DescView");
            // Ajax callers get only the built HTML, URL-encoded as UTF-8 plain text, instead of
            // the full view page.
            if ("ajax".equalsIgnoreCase(request.getParameter("type"))) {
                response.setContentType("text/plain");
                String text = URLEncoder.encode(description, "utf-8");
                response.getWriter().print(text);
                response.flushBuffer();
                return null;
            }
            return mapping.findForward("productDesc.view");
        }
        if (request.getParameter("skus") != null) {
            String skus = request.getParameter("skus");
            request.setAttribute("skus", skus == null? "" : skus);
            
            List pdtList = this.productDescTypeService.findObjectList(new HashMap());
            Map cond = new HashMap();
            cond.put("status", "1");
            List pdiList = this.productDescImgService.findObjectList(cond);
                        
            // The textarea holds one SKU per CRLF line; blank lines are skipped, while map keys
            // keep each line as entered.
            String[] skuArray = skus.split("\r\n");
            Map skusOrigMap = new LinkedHashMap();
            Map skusSortMap = new LinkedHashMap();
            List<String> has = new LinkedList<String>();
            List<String> not = new LinkedList<String>();
            for (String sku : skuArray) {
                if (sku != null && sku.trim().length() > 0) {
                    List pdList = this.productDescService.findObjectBySku(sku.trim());
                    String description = ProductDescHtml.buildProductDescritpion(pdList, pdtList, pdiList, getProductTypeText(sku, typeSet));
                    skusOrigMap.put(sku, description);
                    // A description of two characters or fewer counts as having no content, so
                    // that SKU is listed after those that have one.
                    if (description != null && description.length() > 2) has.add(sku);
                    else not.add(sku);
                }
            }
            // skusSortMap re-inserts the SKUs in has-then-not order, keeping input order inside
            // each group; for input A, B, C where only B has content, the order is B, A, C.
            for (String sku : has) {
                skusSortMap.put(sku, skusOrigMap.get(sku));
            }
            for (String sku : not) {
                skusSortMap.put(sku, skusOrigMap.get(sku));
            }
            
            request.setAttribute("skusOrigMap", skusOrigMap);
            request.setAttribute("skusSortMap", skusSortMap);
            request.setAttribute("skusMap", skusSortMap);
            request.setAttribute("page", "DescView");
            
            return mapping.findForward("productDesc.batch");
        }
        request.setAttribute("page", "DescView");
        return mapping.findForward("productDesc.batch");
    }
    
    public ActionForward syncProductDesc(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        UUMSHelper.validPermission("新增", "商品描述");
        
        ProductDescForm actionForm = (ProductDescForm) form;
        List<String> update = new ArrayList<String>();
        List<String> miss = new ArrayList<String>();
        // Slot 0 collects one "1" per saved description and slot 1 collects error messages; the
        // sync page reads both through the result attribute.
        List<String>[] result = new ArrayList[2];
        result[0] = update;
        result[1] = miss;
        request.setAttribute("page", "DescSync");
        if (actionForm != null && StringKit.isValid(actionForm.getSku())) {
            Map<String, String> paramMap = new HashMap<String, String>();
            String skuStr = "";
            // Valid lines are joined into a comma-terminated string such as "A1,B2,", the form the
            // product API takes in its sku parameter.
            for (String skuTemp : actionForm.getSku().split("\r\n")) {
                if(StringKit.isValid(skuTemp)) {
                    skuStr += skuTemp + ",";
                }
                // Split drops the trailing empty field, so the count is the number of SKUs so far;
                // the 21st valid SKU stops the sync before any request is sent.
                if( skuStr.split(",").length > 20) {
                    miss.add("SKU数量不超过20个！");
                    request.setAttribute("result",result);
                    return mapping.findForward("productDesc.sync");
                }
            }
            paramMap.put("sku", skuStr);
            HttpClientKit httpClientKit = new HttpClientKit();
            HttpClientResultBean resultBean = httpClientKit.postContent(PRODUCT_URL, paramMap, "UTF-8");
            // The API answers with a JSON array of product objects; each is deserialized to a map.
            List<HashMap<String, Object>> list = (List<HashMap<String, Object>>) JsonKit.toBean(resultBean.getResultContent(),
                    List.class);
            Map<String, String> map = new HashMap<String, String>();
            if (list != null && list.size() > 0) {
                for (HashMap<String, Object> jsonMap : list) {
                    // Each product is re-serialized and wrapped in brackets so the same
                    // "$.[0].field" JsonPath form reads the sku here and every description field
                    // later.
                    String jsonStr = "[" + JsonKit.toJson(jsonMap) + "]";
                    String sku = JsonPath.parse(jsonStr).read("$.[0].sku");
                    if (StringKit.isValid(sku)) {
                        // Products without a sku are dropped; a SKU returned twice keeps its last
                        // object.
                        map.put(sku, jsonStr);
                    }
                }
            }
            List<ProductDescType> descTypeList = this.productDescTypeService.findObjectList(new HashMap());
            // Every requested SKU is checked against the API result, so a SKU the API did not
            // return is reported in the miss list instead of being skipped silently.
            for (String sku : skuStr.split(",")) {
                if (StringKit.isValid(sku)) {
                    if (map.get(sku) == null) {
                        miss.add("SKU[" + sku + "]同步失败，商品资料库不存在此SKU信息。");
                        continue;
                    } else {
                        sku = sku.trim();
                        for (ProductDescType descType : descTypeList) {
                            // Types with no JSON field configured are not synced, and an empty
                            // extracted value is not saved, so existing text is kept.
                            if (!StringKit.isValid(descType.getDescField())) continue;
                            String descValue = getProductDescValue(sku, descType, map);
                            if (!StringKit.isValid(descValue)) continue;
                            int rs = saveProductDescription(sku, descValue, descType);
                            if (rs > -1) {
                                update.add("1");
                            } else {
                                miss.add("sku[" + sku + "]描述类型[" + descType.getDescName() + "]同步失败！详情查看日志。");
                            }
                        }
                    }
                }
            }
        }
        request.setAttribute("result", result);
        return mapping.findForward("productDesc.sync");
    }
    
    /**
     * Returns the service's result for the write, or -1 when descValue is empty or the service
     * throws; the exception is printed rather than passed on, so one failed type does not stop the
     * rest of the sync.
     */
    private int saveProductDescription(String sku, String descValue, ProductDescType descType) {
        int result = -1;
        try {
            if (StringKit.isValid(descValue)) {
                // Looks for an existing record by sku and type code to decide between a new bean
                // and reusing the stored one.
                ProductDesc desc = (ProductDesc) this.productDescService.findObjectById(sku, descType.getDescCode());
                if (desc == null) {
                    ProductDesc descBean = new ProductDesc();
                    descBean.setSku(sku);
                    descBean.setDescCode(descType.getDescCode());
                    descBean.setDescValue(descValue);
                    descBean.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
                    result = this.productDescService.createObject(descBean);
                } else {
                    desc.setDescValue(descValue);
                    desc.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
                    result = this.productDescService.createObject(desc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Returns "" unless both the SKU's JSON and the type's field name are present; otherwise the
     * value is read with JsonPath from the first element of the wrapped product JSON.
     */
    private String getProductDescValue(String sku, ProductDescType descType, Map<String, String> jsonMap) {
        String descValue = "";
        if (StringKit.isValid(jsonMap.get(sku)) && StringKit.isValid(descType.getDescField())) {
            descValue = JsonPath.parse(jsonMap.get(sku)).read("$.[0]." + descType.getDescField());
            if (StringKit.isValid(descValue)) {
                // For the listed codes each line becomes a bracketed item: "a\r\nb" turns into
                // "[a\r]，[b]" after the newline replacement and "[a]，[b]" once carriage returns
                // are stripped.
                for (String auxDesc : AUXDESCRIPTION.split(",")) {
                    if (descType.getDescCode().equals(auxDesc)) {
                        descValue = "["+descValue.replaceAll("\n", "]，[")+"]";
                        descValue = descValue.replaceAll("\r", "");
                        return descValue;
                    }
                }
                // For the size code the value must be JSON like
                // [["Size","Chest"],["S","90"],["M","94"]]; row 0 becomes the header cells inside
                // thead and the other rows become body rows.
                if (descType.getDescCode().equals(SIZE)) {
                    List<List<String>> list = (List<List<String>>) JsonKit.toBean(descValue, List.class);
                    descValue = "<table>";
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            descValue += "<thead><tr class=\"title_bg\">";
                        } else if (i % 2 == 0) {
                            descValue += "<tr class=\"han_hui\">";
                        } else {
                            descValue += "<tr>";
                        }
                        for (int j = 0; j < list.get(i).size(); j++) {
                            if (i == 0) {
                                descValue += "<th>" + list.get(i).get(j) + "</th>";
                            } else {
                                descValue += "<td>" + list.get(i).get(j) + "</td>";
                            }
                        }
                        if (i == 0) {
                            descValue += "</tr> </thead><tbody>";
                        } else {
                            descValue += "</tr>";
                        }
                    }
                    descValue += "</tbody></table>";
                }
            }
        }
        return descValue;
    }
    
    private Set getProductTypeSet() throws DAOException {
        Set typeSet = new HashSet();
        Map map = new HashMap();
        map.put("define", "大分类");
        // Page 1 with Integer.MAX_VALUE as page size fetches every keyword defined under "大分类" in
        // a single call.
        List ptList = this.productKeywordDefineService.findObjectList(map, new Integer(1), Integer.MAX_VALUE);
        for (Object o : ptList) {
            ProductKeywordDefine pkd = (ProductKeywordDefine)o;
            typeSet.add(pkd.getKeyword());
        }
        return typeSet;
    }
    
    /**
     * Returns "" when the SKU has no keyword record or none of its keywords matches; otherwise the
     * first matching keyword line, not the trimmed prefix.
     */
    private String getProductTypeText(String sku, Set typeSet) throws DAOException {
        ProductKeyword pk = (ProductKeyword) this.productKeywordService.findObjectBySku(sku);
        if (pk == null) return "";
        String kws = pk.getKeywords();
        // Keywords are split on '#' when the text contains one, otherwise on CRLF lines.
        String[] kwarr = kws.indexOf('#') >= 0 ? kws.split("#") : kws.split("\r\n");
        String kwtype = "";
        for (String kw : kwarr) {
            if (kw.trim().length() > 0) {
                // The category name is the part before the first '/', or the whole keyword when
                // there is none; a keyword that starts with '/' has a slash but none past index 0,
                // so it can never match.
                String _kw = (kw.indexOf('/') > 0) ?
                        kw.substring(0, kw.indexOf('/')).trim() : kw.trim();
                // typeSet含有对应kw 且kw带/时需含有大分类 或kw不带/
                if (typeSet.contains(_kw) && 
                        ((kw.indexOf('/') > 0 && kw.indexOf("大分类") >= 0) ||
                        kw.indexOf('/') < 0)) {
                    // With typeSet containing "Shoes", "Shoes/大分类" is returned as written, while
                    // "Shoes/other" is passed over and the search goes on.
                    kwtype = kw;
                    break;
                }
            }
        }
        return kwtype;
    }

    public PermissionService getPermissionService() {
        return permissionService;
    }

    public void setPermissionService(PermissionService permissionService) {
        this.permissionService = permissionService;
    }
    
    public ProductDescService getProductDescService() {
        return productDescService;
    }
    
    public ProductDescTypeService getProductDescTypeService() {
        return productDescTypeService;
    }
    
    public void setProductDescTypeService(
            ProductDescTypeService productDescTypeService) {
        this.productDescTypeService = productDescTypeService;
    }
    
    public ProductDescImgService getProductDescImgService() {
        return productDescImgService;
    }
    
    public void setProductDescImgService(ProductDescImgService productDescImgService) {
        this.productDescImgService = productDescImgService;
    }

    public void setProductDescService(ProductDescService productDescService) {
        this.productDescService = productDescService;
    }
    
    public ProductKeywordDefineService getProductKeywordDefineService() {
        return productKeywordDefineService;
    }
    
    public void setProductKeywordDefineService(
            ProductKeywordDefineService productKeywordDefineService) {
        this.productKeywordDefineService = productKeywordDefineService;
    }

    public ProductKeywordService getProductKeywordService() {
        return productKeywordService;
    }

    public void setProductKeywordService(ProductKeywordService productKeywordService) {
        this.productKeywordService = productKeywordService;
    }

}
