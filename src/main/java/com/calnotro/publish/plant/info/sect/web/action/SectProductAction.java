/*
 * Struts dispatch actions that maintain product-to-section assignments, each keyed by a sku plus a
 * section typeId. They cover filtered listing, editing, create or update, deletion, spreadsheet
 * import and export, and priority ordering. listSectProduct and saveSectProduct are entry points
 * that hand off to the export, sortable or droppable variants depending on which request
 * parameters are present, and the droppable variants delegate straight to the sortable ones.
 * Handlers call UUMSHelper.validPermission before their data work, then use SectProductService and
 * SectService and place results in request attributes for the named forwards. After an index save
 * or delete on the online system, CDN refreshes for the section page are queued on one shared
 * static Timer.
 */
package com.calnotro.publish.plant.info.sect.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.util.CDNUtil;
import com.calnotro.publish.plant.info.sect.entity.Sect;
import com.calnotro.publish.plant.info.sect.entity.SectProduct;
import com.calnotro.publish.plant.info.sect.service.SectProductService;
import com.calnotro.publish.plant.info.sect.service.SectService;
import com.calnotro.publish.plant.info.sect.web.form.SectProductForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.service.PermissionService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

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
 * 栏目商品维护
 */
public class SectProductAction extends BaseAction {
    /**
     * Does the section-product reads, writes, sorting, import/export and index work; filled
     * through its setter at the end of the class.
     */
    private SectProductService	sectProductService;
    /**
     * Supplies the full section list for the dropdown maps and the parent chain used to build CDN
     * URLs.
     */
    private SectService			sectService;
    /**
     * Only read and written through its accessor pair in this class; the permission checks here go
     * through UUMSHelper instead.
     */
    private PermissionService	permissionService;

    /**
     * 列出栏目商品一览表
     */
    public ActionForward listSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // Routing depends on whether a parameter is present, not on its value, and the order
        // decides ties: expBtn wins over sortable, and sortable wins over droppable. Each target
        // runs its own permission check.
        if (request.getParameter("expBtn") != null) {
            return exportSectProduct(mapping, form, request, response);
        }
        if (request.getParameter("sortable") != null) {
            return sortableListSectProduct(mapping, form, request, response);
        }
        if (request.getParameter("droppable") != null) {
            return droppableListSectProduct(mapping, form, request, response);
        }

        SectProductForm actionForm = (SectProductForm) form;
        UUMSHelper.validPermission("查看", "栏目商品陈列");

        // A missing pageNum means page 1; a non-numeric value throws NumberFormatException.
        int page = request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum"));
        Map map = new HashMap();
        // A filter key is put in the map only when its value is usable, so an absent key leaves
        // that column unfiltered in the service query.
        if (actionForm.getSearchSku() != null && actionForm.getSearchSku().trim().length() > 0) {
            actionForm.setSearchSku(actionForm.getSearchSku());
            map.put("sku", actionForm.getSearchSku().trim());
        }
        // Only a positive typeId narrows the list, so null or 0 lists every section.
        if (actionForm.getSearchTypeId() != null && actionForm.getSearchTypeId().intValue() > 0) {
            map.put("typeId", actionForm.getSearchTypeId());
        }
        if (actionForm.getBrand() != null && actionForm.getBrand().length() > 0) {
            // The trailing % wildcard turns the brand into a prefix match, so brand "1" becomes
            // "1%".
            map.put("brand", actionForm.getBrand() + "%");
        }
        // A memo holding the literal text "null", in any case, is ignored like an empty one.
        // Otherwise it is trimmed and wrapped on both sides, so " hat " becomes "%hat%".
        if (actionForm.getMemo() != null && actionForm.getMemo().length() > 0
                && !"null".equalsIgnoreCase(actionForm.getMemo())) {
            map.put("search", "%" + actionForm.getMemo().trim() + "%");
        }

        // The page size here is always Config.PAGE_SIZE_DEFAULT; only the sortable list takes a
        // pageSize parameter.
        List list = sectProductService.findObjectList(map, new Integer(page), Config.PAGE_SIZE_DEFAULT);

        // The LinkedHashMap keeps insertion order, so the dropdown shows sections in the reverse
        // of findSectList's order. If a typeId repeats, it keeps its first position but takes the
        // last name.
        Map sectMap = new LinkedHashMap();
        List sectList = sectService.findSectList(new HashMap());
        Collections.reverse(sectList);
        for (Iterator iters = sectList.iterator(); iters.hasNext();) {
            Sect sect = (Sect) iters.next();
            sectMap.put(sect.getTypeId(), sect.getTypeName());
        }
        request.setAttribute("sectMap", sectMap);
        request.setAttribute("list", list);
        request.setAttribute("page", "SectProduct");
        return mapping.findForward("sectProduct.list");

    }

    /**
     * 编辑栏目商品资料
     */
    public ActionForward editSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // Create mode applies when either key parameter is missing. A fresh SectProduct prefilled
        // with the current user, the current time and status 1 is placed under the same attribute
        // name that update mode uses, so one edit view serves both modes.
        if (request.getParameter("sku") == null || request.getParameter("typeId") == null) {
            // 创建新的栏目商品资料
            SectProduct sectProduct = new SectProduct();
            sectProduct.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
            sectProduct.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
            sectProduct.setCreateTime(new Timestamp((new Date()).getTime()));
            sectProduct.setModifyTime(new Timestamp((new Date()).getTime()));
            sectProduct.setStatus(1);
            request.setAttribute("sectProductForm", sectProduct);
            request.setAttribute("actionType", "create");
        } else {
            // 修改栏目商品如已經存在
            UUMSHelper.validPermission("查看", "栏目商品陈列");
            // Integer.valueOf throws NumberFormatException on a non-numeric typeId before the
            // lookup runs.
            SectProduct sectProduct = (SectProduct) sectProductService.findObjectById(request.getParameter("sku"),
                    Integer.valueOf(request.getParameter("typeId")));
            if (sectProduct == null) {
                throw new BusinessException("error.user.sectProduct.not.exists");
            }
            request.setAttribute("sectProductForm", sectProduct);
            request.setAttribute("actionType", "update");

        }
        // Builds the same reversed section map as listSectProduct so the edit view's section
        // dropdown matches the list view's.
        Map sectMap = new LinkedHashMap();
        List sectList = sectService.findSectList(new HashMap());
        Collections.reverse(sectList);
        for (Iterator iters = sectList.iterator(); iters.hasNext();) {
            Sect sect = (Sect) iters.next();
            sectMap.put(sect.getTypeId(), sect.getTypeName());
        }
        request.setAttribute("sectMap", sectMap);
        return mapping.findForward("sectProduct.edit");
    }

    /**
     * 保存栏目商品资料
     */
    public ActionForward saveSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // Sortable and droppable saves are diverted before the form is cast and before any create
        // or update permission check.
        if (request.getParameter("sortable") != null) {
            return sortableSaveSectProduct(mapping, form, request, response);
        }
        if (request.getParameter("droppable") != null) {
            return droppableSaveSectProduct(mapping, form, request, response);
        }

        SectProductForm actionForm = (SectProductForm) form;
        SectProduct sectProduct = null;
        // Only actionType "update", in any case, takes the update path; any other value, including
        // a missing one, creates a new row.
        if ("update".equalsIgnoreCase(request.getParameter("actionType"))) {
            UUMSHelper.validPermission("修改", "栏目商品陈列");
            // 修改栏目商品如已經存在
            sectProduct = (SectProduct) sectProductService.findObjectById(actionForm.getSku(), actionForm.getTypeId());
            if (sectProduct == null) {
                throw new BusinessException("error.user.sectProduct.not.exists");
            }
            // The form's matching properties overwrite the loaded entity. modifyUser is set
            // afterwards so that a value coming from the form cannot replace the current user.
            PropertyUtils.copyProperties(sectProduct, actionForm);
            sectProduct.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
            sectProductService.updateObject(sectProduct);
        } else {
            UUMSHelper.validPermission("新增", "栏目商品陈列");
            sectProduct = new SectProduct();
            PropertyUtils.copyProperties(sectProduct, actionForm);
            // The duplicate check uses the form's sku and typeId pair and runs before
            // createObject, so an existing pair raises a BusinessException instead of being
            // inserted twice.
            Object bean = sectProductService.findObjectById(actionForm.getSku(), actionForm.getTypeId());
            if (bean != null) {
                throw new BusinessException("error.user.sectProduct.bean.exists");
            }
            sectProduct.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
            sectProduct.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
            sectProductService.createObject(sectProduct);
        }

        // Redirects back to the configured list path with the saved section as the filter, giving
        // a path of the form "<path>?searchTypeId=12". Because it is a redirect, reloading the
        // result page does not resubmit the save.
        ActionForward newaf = new ActionForward();
        ActionForward af = mapping.findForward("sectProduct.save");
        newaf.setPath(af.getPath() + "?searchTypeId=" + actionForm.getTypeId());
        newaf.setRedirect(true);
        return newaf;
    }

    /**
     * 删除栏目商品资料
     */
    public ActionForward deleteSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        UUMSHelper.validPermission("删除", "栏目商品陈列");
        // Both deletion forms may apply in one request: a single pair from sku and typeId, then a
        // batch from id.
        if (request.getParameter("sku") != null && request.getParameter("typeId") != null) {
            sectProductService.deleteObjectById(request.getParameter("sku"),
                    Integer.valueOf(request.getParameter("typeId")));
        }
        if (request.getParameter("id") != null) {
            String idstr = request.getParameter("id");
            // id holds comma-separated "sku:typeId" pairs. For example, "A100:5,B200:7" deletes
            // (A100, 5) and (B200, 7). Entries with no colon, or with the colon first (an empty
            // sku), are skipped, and text after the first colon must parse as an integer.
            String[] ids = idstr.split(",");
            for (String id : ids) {
                if (id.indexOf(':') > 0) {
                    String sku = id.substring(0, id.indexOf(':'));
                    Integer typeId = Integer.valueOf(id.substring(id.indexOf(':') + 1));
                    sectProductService.deleteObjectById(sku, typeId);
                }
            }
        }
        return mapping.findForward("sectProduct.delete");
    }

    /**
     * 上传栏目商品数据
     */
    public ActionForward importSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        UUMSHelper.validPermission("上传", "栏目商品陈列");
        SectProductForm actionForm = (SectProductForm) form;
        FormFile formFile = actionForm.getRecords();
        // FilenameUtils.getName drops any client-side directory part and keeps only the base file
        // name.
        String fileName = FilenameUtils.getName(actionForm.getRecords().getFileName());
        if (fileName.lastIndexOf(".") == -1) {
            throw new BusinessException("error.material.file.format", ".xls;.xlsx");
        }
        // The suffix runs from the last dot, and any suffix beginning with ".xls" is accepted. So
        // ".xls" and ".xlsx" pass, while "items.csv" is rejected with the allowed formats as the
        // message argument.
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        if (!suffix.startsWith(".xls")) {
            throw new BusinessException("error.material.file.format", ".xls;.xlsx");
        }
        // 将上传的数据表保存到临时目录
        String folder = getServlet().getServletConfig().getServletContext().getRealPath("/") + "/temp";
        if (!new File(folder).exists()) {
            new File(folder).mkdirs();
        }
        // A millisecond prefix keeps files from separate uploads with the same name apart, giving
        // a name such as "<millis>_items.xlsx" in the temp folder.
        fileName = folder + "/" + (new Date()).getTime() + "_" + fileName;
        FileUtils.writeByteArrayToFile(new File(fileName), formFile.getFileData());

        // The service reads the saved file and returns a report text. The temporary file is
        // removed once uploadObject returns.
        String msg = sectProductService.uploadObject(fileName);
        new File(fileName).delete();
        // Each CRLF gets a <br/> in front of it so the report shows its line breaks in HTML; the
        // CRLF itself is kept.
        msg = msg.replaceAll("\r\n", "<br/>\r\n");
        request.setAttribute("msg", msg);
        return mapping.findForward("sectProduct.import");
    }

    /**
     * 下载栏目商品数据
     */
    public ActionForward exportSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        SectProductForm actionForm = (SectProductForm) form;
        UUMSHelper.validPermission("查看", "栏目商品陈列");

        // Uses the same filters as listSectProduct but no paging, so every matching row reaches
        // downloadObject.
        Map map = new HashMap();
        if (actionForm.getSearchSku() != null && actionForm.getSearchSku().trim().length() > 0) {
            actionForm.setSearchSku(actionForm.getSearchSku());
            map.put("sku", actionForm.getSearchSku().trim());
        }
        if (actionForm.getSearchTypeId() != null && actionForm.getSearchTypeId().intValue() > 0) {
            map.put("typeId", actionForm.getSearchTypeId());
        }
        if (actionForm.getBrand() != null && actionForm.getBrand().length() > 0) {
            map.put("brand", actionForm.getBrand() + "%");
        }
        if (actionForm.getMemo() != null && actionForm.getMemo().length() > 0
                && !"null".equalsIgnoreCase(actionForm.getMemo())) {
            map.put("search", "%" + actionForm.getMemo().trim() + "%");
        }

        // 将下载的数据表保存到临时目录
        String folder = getServlet().getServletConfig().getServletContext().getRealPath("/") + "/download/temp";
        if (!new File(folder).exists()) {
            new File(folder).mkdirs();
        }

        // downloadObject returns the path of the generated file. If it throws, the exception text
        // takes the place of the path, and the existence check below then sends it to the error
        // branch.
        String output = "";
        try {
            output = sectProductService.downloadObject(folder, map);
        } catch (Exception e) {
            e.printStackTrace();
            output = e.toString();
        }

        // Sends the file only when the returned path names an existing file. It streams in
        // 1024-byte chunks under an xlsx attachment name that carries the current milliseconds,
        // then deletes the file.
        if (output != null && (new File(output)).exists()) {
            response.setContentType("application/vnd.ms-excel");
            response.setHeader("Content-Disposition", "attachment; filename=SectProduct_" + System.currentTimeMillis()
                    + ".xlsx");
            OutputStream os = response.getOutputStream();
            InputStream is = new FileInputStream(new File(output));
            byte[] b = new byte[1024];
            int len = -1;
            while ((len = is.read(b, 0, b.length)) != -1) {
                os.write(b, 0, len);
            }
            is.close();
            os.close();
            os.flush();
            (new File(output)).delete();
        } else {
            // The failure text goes to the browser inside an alert script.
            response.setContentType("text/html");
            response.getWriter().write("<script>alert('Export Error! " + output + "');</script>");
        }
        // Returning null tells Struts the response is already written, so no forward happens.
        return null;
    }

    /**
     * Moves one product within its section: type "up" or "down" shifts it one step, and "top" or
     * "bottom" moves it to an end. Any other type leaves rs at 0. The modify permission is checked
     * only when sku and typeId are both present.
     */
    public ActionForward sortSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String action = request.getParameter("type");
        String sku = request.getParameter("sku");
        String typeId = request.getParameter("typeId");
        int rs = 0;
        if (sku != null && typeId != null) {
            UUMSHelper.validPermission("修改", "栏目商品陈列");
            if ("up".equalsIgnoreCase(action)) {
                rs = sectProductService.updateSortUp(sku, new Integer(typeId));
            }
            if ("top".equalsIgnoreCase(action)) {
                rs = sectProductService.updateSortTop(sku, new Integer(typeId));
            }
            if ("down".equalsIgnoreCase(action)) {
                rs = sectProductService.updateSortDown(sku, new Integer(typeId));
            }
            if ("bottom".equalsIgnoreCase(action)) {
                rs = sectProductService.updateSortBottom(sku, new Integer(typeId));
            }
        }
        request.setAttribute("rs", rs);
        ActionForward newaf = new ActionForward();
        ActionForward af = mapping.findForward("sectProduct.sort");
        // The redirect carries the section back to the list. When typeId is absent, the query
        // reads "searchTypeId=null".
        newaf.setPath(af.getPath() + "?searchTypeId=" + typeId);
        newaf.setRedirect(true);
        return newaf;
    }

    /**
     * Writes the items as a script-style array with unquoted keys, for example
     * [{sku:"A1",priority:3},{sku:"B2",priority:5}]; an empty list gives "[]". The text.length() >
     * 1 test puts a comma before every item except the first. It returns null because the response
     * is already written.
     */
    public ActionForward responseWithAjax(List list, HttpServletResponse response) throws Exception {
        // response ajax
        response.setContentType("text/plain");
        StringBuffer text = new StringBuffer();
        text.append("[");
        for (int i = 0; i < list.size(); i++) {
            SectProduct sp = (SectProduct) list.get(i);
            text.append(text.length() > 1 ? "," : "");
            text.append("{sku:\"" + sp.getSku() + "\",priority:" + sp.getPriority() + "}");
        }
        text.append("]");
        response.getWriter().print(text.toString());
        response.flushBuffer();
        return null;
    }

    /**
     * 列出栏目商品一览表
     */
    public ActionForward sortableListSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        SectProductForm actionForm = (SectProductForm) form;
        String brand = request.getParameter("brand");
        String memo = request.getParameter("memo");
        String filter = request.getParameter("filter");
        String append = request.getParameter("append");
        // A missing brand defaults to "1" and is copied into the form, so the brand filter below
        // always applies on this path.
        brand = (brand == null ? "1" : brand);
        actionForm.setBrand(brand);

        UUMSHelper.validPermission("查看", "栏目商品陈列");
        // The reloadFromIndex command, from either parameter, also needs the modify permission.
        // The count of reloaded rows is exposed to the view.
        if ("reloadFromIndex".equalsIgnoreCase(request.getParameter("sortable"))
                || "reloadFromIndex".equalsIgnoreCase(request.getParameter("droppable"))) {
            UUMSHelper.validPermission("修改", "栏目商品陈列");
            int reloadCount = sectProductService.updateReloadFromIndex(actionForm.getSearchTypeId(), brand);
            request.setAttribute("reloadCount", reloadCount);
        }
        // The deleteIntoIndex command needs the delete permission. On the online system, an
        // immediate CDN refresh runs only when something was removed, and a second one always
        // follows after 1000 * 60 * 10 = 600000 ms, ten minutes.
        if ("deleteIntoIndex".equalsIgnoreCase(request.getParameter("sortable"))
                || "deleteIntoIndex".equalsIgnoreCase(request.getParameter("droppable"))) {
            UUMSHelper.validPermission("删除", "栏目商品陈列");
            int suss = sectProductService.deleteStoreIntoIndex(actionForm.getSearchTypeId(), brand);
            if (sectProductService.isOnlineSystem()) {
                if (suss > 0) {
                    refreshCDNForSectUrl(brand, actionForm.getSearchTypeId(), 0);
                }
                refreshCDNForSectUrl(brand, actionForm.getSearchTypeId(), 1000 * 60 * 10);
            }
        }

        // lineSize defaults to 4, pageSize to the configured default and pageNum to 1. These and
        // the other view settings are echoed so the page can post them back when saving.
        int lineSize = request.getParameter("lineSize") == null ? 4 : Integer.parseInt(request
                .getParameter("lineSize"));
        int pageSize = request.getParameter("pageSize") == null ? Config.PAGE_SIZE_DEFAULT.intValue() : Integer
                .parseInt(request.getParameter("pageSize"));
        int pageNum = request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum"));
        request.setAttribute("pageSize", pageSize);
        request.setAttribute("pageNum", pageNum);
        request.setAttribute("lineSize", lineSize);
        request.setAttribute("brand", brand);
        request.setAttribute("memo", memo);
        request.setAttribute("filter", filter);
        request.setAttribute("append", append);

        // Unlike listSectProduct, the memo is left out of the paged query here and is used only
        // for the gallery below.
        Map map = new HashMap();
        if (actionForm.getSearchSku() != null && actionForm.getSearchSku().trim().length() > 0) {
            actionForm.setSearchSku(actionForm.getSearchSku());
            map.put("sku", actionForm.getSearchSku().trim());
        }
        if (actionForm.getSearchTypeId() != null && actionForm.getSearchTypeId().intValue() > 0) {
            map.put("typeId", actionForm.getSearchTypeId());
        }
        if (actionForm.getBrand() != null && actionForm.getBrand().length() > 0) {
            map.put("brand", actionForm.getBrand() + "%");
        }
        // The gallery query gets its own copy of the filters, so the search terms added to it
        // never reach the paged query's map.
        Map ori = new HashMap();
        ori.putAll(map);
        // A page number of 0 or below is clamped to 1 before the query.
        List list = sectProductService.findObjectList(map, new Integer(pageNum <= 0 ? 1 : pageNum),
                Integer.valueOf(pageSize));
        // The "ajax" command returns only the paged rows as text and skips the view.
        if ("ajax".equalsIgnoreCase(request.getParameter("sortable"))
                || "ajax".equalsIgnoreCase(request.getParameter("droppable"))) {
            return responseWithAjax(list, response);
        }

        if (request.getParameter("droppable") != null) {
            if (actionForm.getMemo() != null && actionForm.getMemo().length() > 0
                    && !"null".equalsIgnoreCase(actionForm.getMemo())) {
                // Whitespace runs collapse to one space, and each non-blank word becomes its own
                // key. For example, "red  wool hat" yields search0 "%red%", search1 "%wool%" and
                // search2 "%hat%". A leading space makes an empty first token, which is skipped,
                // so numbering then starts at search1.
                String searchText = actionForm.getMemo().trim().replaceAll("\\s+", " ");
                String[] texts = searchText.split(" ");
                for (int i = 0; i < texts.length; i++) {
                    if (texts[i].trim().length() > 0) {
                        ori.put("search" + i, "%" + texts[i].trim() + "%");
                    }
                }
            }
            // The gallery is unpaged and is used only in droppable mode; "ajaxGallery" returns it
            // as text instead of a view.
            List gallery = sectProductService.findObjectList(ori);
            if ("ajaxGallery".equalsIgnoreCase(request.getParameter("droppable"))) {
                return responseWithAjax(gallery, response);
            }
            request.setAttribute("gallery", gallery);
        }

        Map sectMap = new LinkedHashMap();
        List sectList = sectService.findSectList(new HashMap());
        Collections.reverse(sectList);
        for (Iterator iters = sectList.iterator(); iters.hasNext();) {
            Sect sect = (Sect) iters.next();
            sectMap.put(sect.getTypeId(), sect.getTypeName());
            // Compares printed values, so the selected section is found whatever numeric type each
            // side holds.
            if ((sect.getTypeId() + "").equalsIgnoreCase(actionForm.getSearchTypeId() + "")) {
                request.setAttribute("sect", sect);
            }
        }
        request.setAttribute("sectMap", sectMap);
        request.setAttribute("list", list);
        request.setAttribute("page", "SectProduct");
        // Presence of the droppable parameter picks the droppable view; otherwise the sortable
        // view is shown.
        if (request.getParameter("droppable") != null) {
            return mapping.findForward("sectProduct.droppable.list");
        } else {
            return mapping.findForward("sectProduct.sortable.list");
        }

    }

    /**
     * 保存栏目商品资料
     */
    public ActionForward sortableSaveSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        SectProductForm actionForm = (SectProductForm) form;
        // Every ordering save needs the modify permission before any parsing or writes.
        UUMSHelper.validPermission("修改", "栏目商品陈列");

        // sortable.list back variables
        int lineSize = request.getParameter("lineSize") == null ? 4 : Integer.parseInt(request
                .getParameter("lineSize"));
        int pageNum = request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum"));
        int pageSize = request.getParameter("pageSize") == null ? Config.PAGE_SIZE_DEFAULT.intValue() : Integer
                .parseInt(request.getParameter("pageSize"));
        pageNum = (pageNum <= 0 ? 1 : pageNum);

        String brand = request.getParameter("brand");
        String memo = request.getParameter("memo");
        String filter = request.getParameter("filter");
        String append = request.getParameter("append");
        String typeId = request.getParameter("typeId");
        String sortable = request.getParameter("sortable");
        String droppable = request.getParameter("droppable");

        // When both are sent, droppable's value replaces sortable's as the ordering list.
        String ids = "";
        if (sortable != null) {
            ids = sortable;
        }
        if (droppable != null) {
            ids = droppable;
        }
        boolean canSave = false;
        List<SectProduct> list = new LinkedList();
        // ids holds "sku:priority" pairs, each given the request's typeId. For example,
        // "A1:1,B2:2" builds two rows with priorities 1 and 2. An entry without a colon throws
        // ArrayIndexOutOfBoundsException, and a non-numeric priority or typeId throws
        // NumberFormatException.
        if (typeId != null && typeId.length() > 0 && ids != null && ids.length() > 0) {
            String[] arr = ids.split(",");
            for (String s : arr) {
                if (s != null && s.trim().length() > 0) {
                    s = s.trim();
                    String sku = s.split(":")[0];
                    String priority = s.split(":")[1];

                    SectProduct sp = new SectProduct();
                    sp.setSku(sku);
                    sp.setPriority(Integer.valueOf(priority));
                    sp.setTypeId(Integer.valueOf(typeId));
                    list.add(sp);
                }
            }
            // A failed batch update is only logged. canSave then stays false, the index and CDN
            // steps are skipped, and the redirect still happens.
            try {
                sectProductService.updateBatchSort(list);
                canSave = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (canSave) {

            // After the new order is stored, the section is written into the index, and CDN
            // refreshes follow the same immediate-plus-ten-minute pattern used for
            // deleteIntoIndex.
            int suss = sectProductService.updateStoreIntoIndex(Integer.valueOf(typeId), brand);
            if (sectProductService.isOnlineSystem()) {
                if (suss > 0) {
                    refreshCDNForSectUrl(brand, Integer.valueOf(typeId), 0);
                }
                refreshCDNForSectUrl(brand, Integer.valueOf(typeId), 1000 * 60 * 10);
            }
        }

        ActionForward newaf = new ActionForward();
        String backType = "";
        // backType is sent as a bare parameter name, for example
        // "listSectProduct.do?sortable&brand=1&...". listSectProduct checks only for its presence,
        // so the user returns to the same variant.
        if (sortable != null) {
            backType = "sortable";
        }
        if (droppable != null) {
            backType = "droppable";
        }
        // memo and append are URL-encoded as UTF-8, and null becomes empty. brand and filter are
        // inserted as they are, so a null filter becomes the text "null".
        memo = memo == null ? "" : URLEncoder.encode(memo, "utf-8");
        append = append == null ? "" : URLEncoder.encode(append, "utf-8");
        newaf.setPath("listSectProduct.do?" + backType + "&brand=" + brand + "&memo=" + memo + "&filter=" + filter
                + "&append=" + append + "&searchTypeId=" + typeId + "&pageNum=" + pageNum + "&pageSize=" + pageSize
                + "&lineSize=" + lineSize);
        newaf.setRedirect(true);
        return newaf;

    }

    /**
     * 列出栏目商品一览表
     */
    public ActionForward droppableListSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // Shares the sortable listing; that method checks the droppable parameter itself to add
        // the gallery and choose the view.
        return sortableListSectProduct(mapping, form, request, response);
    }

    /**
     * 保存栏目商品资料
     */
    public ActionForward droppableSaveSectProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // Shares the sortable save; that method takes the ordering from the droppable parameter
        // when present and redirects back in droppable mode.
        return sortableSaveSectProduct(mapping, form, request, response);
    }

    /**
     * One static Timer serves every instance and request; its single background thread runs the
     * scheduled refresh tasks one at a time.
     */
    private static Timer	timer	= new Timer();

    /**
     * 延时刷新栏目页面的CDN缓存
     */
    private void refreshCDNForSectUrl(final String brand, Integer typeId, long delay) throws Exception {
        try {
            StringBuffer sb = new StringBuffer();
            List list = sectService.findParentSectByTypeId(typeId);
            sb.append("http://");
            sb.append("1".equals(brand) ? "www.brand-one.example" : "www.brand-two.example");
            if (list.size() > 2) {
                for (int i = list.size() - 3; i >= 0; i--) {
                    Sect sect = (Sect) list.get(i);
                    sb.append("/" + sect.getTypeEName());
                }
            }
            sb.append("/");
            final String url = sb.toString();
            // Runs after delay milliseconds, with 0 meaning as soon as the timer thread is free,
            // and asks CDNUtil to refresh the URL as a directory with an empty URL list.
            // Exceptions inside the task are caught, because an exception escaping a TimerTask
            // would cancel the shared Timer for every later refresh.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        List<String> dirList = new LinkedList();
                        List<String> urlList = new LinkedList();
                        dirList.add(url);
                        if (urlList.size() > 0 || dirList.size() > 0) {
                            CDNUtil cdn = new CDNUtil(null);
                            String resp = cdn.startRefresh(urlList, dirList);
                            if ("succeed".endsWith(resp)) {
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, delay);
        } catch (Exception e) {
            // Failures while building the URL or scheduling are logged and not rethrown, so the
            // caller's save or delete result is unaffected.
            e.printStackTrace();
        }
    }

    /**
     * Accessor pairs let the container inject the three services through setters.
     */
    public PermissionService getPermissionService() {
        return permissionService;
    }

    public void setPermissionService(PermissionService permissionService) {
        this.permissionService = permissionService;
    }

    public SectProductService getSectProductService() {
        return sectProductService;
    }

    public SectService getSectService() {
        return sectService;
    }

    public void setSectService(SectService sectService) {
        this.sectService = sectService;
    }

    public void setSectProductService(SectProductService sectProductService) {
        this.sectProductService = sectProductService;
    }
}
