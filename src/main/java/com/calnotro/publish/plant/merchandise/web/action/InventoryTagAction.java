/*
 * Lists and exports inventory tag records. listInventoryTag hands off to exportInventoryTag
 * whenever the request carries an expBtn parameter. Otherwise both methods check permission, build
 * the same filter map from the form and query the injected tag service. Listing renders a page of
 * results plus a product-type dropdown built from keyword definitions. Exporting has the service
 * write a spreadsheet into a temporary folder under the web root, then streams that file to the
 * client and deletes it. All three services are supplied through setters.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineService;
import com.calnotro.publish.plant.merchandise.service.impl.InventoryTagServiceImpl;
import com.calnotro.publish.plant.merchandise.web.form.InventoryTagForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.service.PermissionService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InventoryTagAction extends BaseAction{
    private ProductKeywordDefineService productKeywordDefineService;
	private InventoryTagServiceImpl inventoryTagService;
	private PermissionService permissionService;
    public ActionForward listInventoryTag(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
       // Any expBtn value, even an empty one, switches to export, which runs its own permission
       // check and filter building.
       if(request.getParameter("expBtn")!=null){
           return exportInventoryTag(mapping,form,request,response);
       }
	    InventoryTagForm actionForm = (InventoryTagForm)form;
        // The permission check comes before any filter is read or any query is run.
        UUMSHelper.validPermission("查看", "商品标签");
        
        int page = (request.getParameter("pageNum")) == null ? 1
                : Integer.parseInt(request.getParameter("pageNum"));
        Map map = new HashMap();
        // Blank or missing fields add no key. productType and status are URL-decoded as GBK and
        // written back to the form, so the page shows the decoded text; the map gets the trimmed
        // value, while the form keeps the untrimmed one.
        if(null != actionForm.getProductType() && actionForm.getProductType().trim().length() > 0){
            actionForm.setProductType(URLDecoder.decode(actionForm.getProductType(), "GBK"));
            map.put("productType", actionForm.getProductType().trim());
        }
        if(null != actionForm.getSaleDate() && actionForm.getSaleDate().trim().length() > 0){
            map.put("saleDate", actionForm.getSaleDate().trim());
        }
        if(null != actionForm.getSku() && actionForm.getSku().trim().length() > 0){
            map.put("sku", actionForm.getSku().trim());
        }
        if(null != actionForm.getStatus() && actionForm.getStatus().trim().length() > 0){
            actionForm.setStatus(URLDecoder.decode(actionForm.getStatus(), "GBK"));
            map.put("status", actionForm.getStatus().trim());
        }
        if(null != actionForm.getStoreId() && actionForm.getStoreId().trim().length() > 0){
            map.put("storeId", actionForm.getStoreId().trim());
        }
        if(null != actionForm.getCatalogIds() && actionForm.getCatalogIds().trim().length() > 0){
            map.put("catalogIds", actionForm.getCatalogIds().trim());
        }
        // The page size is fixed by Config.PAGE_SIZE_DEFAULT; pageNum defaults to 1, and a
        // non-numeric value throws NumberFormatException.
        List list = inventoryTagService.findObjectList(map, page,
                Config.PAGE_SIZE_DEFAULT);
        // The view receives the string "true" only when a store id filter was given, otherwise
        // "false".
        request.setAttribute("isSearch", (map.get("storeId")!=null)+"");
        request.setAttribute("list", list);
        request.setAttribute("page", "InventoryTag");
        // The LinkedHashMap keeps insertion order, so "默认" stays first, followed by the keywords
        // in the order the service returns them. Repeated keywords collapse into a single entry.
        Map proTypeMap = new LinkedHashMap();
        proTypeMap.put("默认","默认");
        // The filter map is cleared and reused for the keyword lookup. Page 1 with
        // Integer.MAX_VALUE as the page size fetches every definition in one call.
        map.clear();
        map.put("define", "大分类");
        List ptList = productKeywordDefineService.findObjectList(map, new Integer(1), new Integer(Integer.MAX_VALUE));
        
        for(Object o:ptList){
            ProductKeywordDefine pkd = (ProductKeywordDefine)o;
            proTypeMap.put(pkd.getKeyword(),pkd.getKeyword());
        }
        request.setAttribute("proTypeMap",proTypeMap); 
        return mapping.findForward("inventoryTag.list");
    }

    public ActionForward exportInventoryTag(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        InventoryTagForm actionForm = (InventoryTagForm)form;
        UUMSHelper.validPermission("查看", "商品标签");
        
        Map map = new HashMap();
        // This filter building mirrors listInventoryTag field for field, and the two must stay in
        // step for an export to match the listed rows.
        if(null != actionForm.getProductType() && actionForm.getProductType().trim().length() > 0){
            actionForm.setProductType(URLDecoder.decode(actionForm.getProductType(), "GBK"));
            map.put("productType", actionForm.getProductType().trim());
        }
        if(null != actionForm.getSaleDate() && actionForm.getSaleDate().trim().length() > 0){
            map.put("saleDate", actionForm.getSaleDate().trim());
        }
        if(null != actionForm.getSku() && actionForm.getSku().trim().length() > 0){
            map.put("sku", actionForm.getSku().trim());
        }
        if(null != actionForm.getStatus() && actionForm.getStatus().trim().length() > 0){
            actionForm.setStatus(URLDecoder.decode(actionForm.getStatus(), "GBK"));
            map.put("status", actionForm.getStatus().trim());
        }
        if(null != actionForm.getStoreId() && actionForm.getStoreId().trim().length() > 0){
            map.put("storeId", actionForm.getStoreId().trim());
        }
        if(null != actionForm.getCatalogIds() && actionForm.getCatalogIds().trim().length() > 0){
            map.put("catalogIds", actionForm.getCatalogIds().trim());
        }
        // The temporary folder sits under the web root's real path and is created, with any
        // parents, if missing.
        String folder = this.getServlet().getServletConfig().getServletContext().getRealPath("/")
        + "/download/temp";
        if (!new File(folder).exists()) {
            new File(folder).mkdirs();
        }
        String output = "";
        // A failing service call turns the exception's toString into output. Because no file
        // exists at that path, the error branch below shows it as the alert message.
        try {
            output = inventoryTagService.downloadObject(folder, map);
        } catch(Exception e) {
            e.printStackTrace();
            output = e.toString();
        }
        // A null output or a path with no file behind it falls to the error branch. String.valueOf
        // turns null into the text "null".
        if (output != null && new File(output).exists()) {
            response.setContentType("application/vnd.ms-excel");
            // The download name is "InventoryTag_" followed by the current milliseconds and
            // ".xlsx", so repeated exports get distinct names.
            response.setHeader("Content-Disposition", "attachment; filename=InventoryTag_"
                    + System.currentTimeMillis() + ".xlsx");
            OutputStream os = response.getOutputStream();
            InputStream is = new FileInputStream(new File(output));
            try {
                // The file is copied in 1024-byte chunks until read returns -1.
                byte b[] = new byte[1024];
                int len = -1;
                while ((len = is.read(b, 0, b.length)) != -1) {
                    os.write(b, 0, len);
                }
            } finally {
                is.close();
                // The temporary file is removed once it has been streamed, or once streaming failed.
                new File(output).delete();
            }
            os.close();
            os.flush();
        } else {
            response.setContentType("text/html");
            // The message is placed inside a single-quoted JavaScript string in a script element,
            // which is why it goes through escapeJsString.
            response.getWriter().write("<script>alert('Export Error! " + escapeJsString(String.valueOf(output)) + "');</script>");
        }
        // Returning null means no forward follows, because the response body has already been
        // written.
        return null;
    }
    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
                    || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
                // %04x gives four lowercase hex digits, which is enough because every escaped
                // character is below U+10000.
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
	public PermissionService getPermissionService() {
		return permissionService;
	}
	public void setPermissionService(PermissionService permissionService) {
		this.permissionService = permissionService;
	}
	public InventoryTagServiceImpl getInventoryTagService() {
		return inventoryTagService;
	}
	public void setInventoryTagService(InventoryTagServiceImpl inventoryTagService) {
		this.inventoryTagService = inventoryTagService;
	}

    public ProductKeywordDefineService getProductKeywordDefineService() {
        return productKeywordDefineService;
    }

    public void setProductKeywordDefineService(
            ProductKeywordDefineService productKeywordDefineService) {
        this.productKeywordDefineService = productKeywordDefineService;
    }
}
