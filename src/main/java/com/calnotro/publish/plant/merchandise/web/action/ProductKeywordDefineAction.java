/*
 * Struts dispatch actions that list, open, save and delete product keyword definitions, each
 * record pairing a keyword with a define. Apart from opening an empty edit form, each handler
 * checks a named permission through UUMSHelper, reads its input from the request or the form,
 * calls ProductKeywordDefineService and forwards to a named mapping. Saving also passes the define
 * to ProductKeywordDefineSortService before the record is written. Both insert and update refuse a
 * keyword and define pair that another record already holds.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineService;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineSortService;
import com.calnotro.publish.plant.merchandise.web.form.ProductKeywordDefineForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.service.PermissionService;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductKeywordDefineAction extends BaseAction {
    /**
     * Looks up, pages, creates, updates and deletes keyword definitions; it is injected through
     * its setter.
     */
    private ProductKeywordDefineService productKeywordDefineService;
    
    /**
     * Used only by save, which passes it the define of every saved record.
     */
    private ProductKeywordDefineSortService productKeywordDefineSortService;
    
    /**
     * Kept only for injection; the handlers here check permissions through the static UUMSHelper
     * calls instead.
     */
    private PermissionService permissionService;

    public ProductKeywordDefineSortService getProductKeywordDefineSortService() {
        return productKeywordDefineSortService;
    }

    public void setProductKeywordDefineSortService(
            ProductKeywordDefineSortService productKeywordDefineSortService) {
        this.productKeywordDefineSortService = productKeywordDefineSortService;
    }

    /**
     * Lists one page of keyword definitions, optionally filtered by the keyword and define typed
     * in the search form.
     */
    public ActionForward listProductKeywordDefine(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        ProductKeywordDefineForm actionForm = (ProductKeywordDefineForm) form;
        UUMSHelper.validPermission("查看", "商品关键字");
        // A missing pageNum means page 1; a value such as "3" is parsed to 3, and a non-numeric
        // one throws NumberFormatException.
        int page = (request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum")));
        Map map = new HashMap();
        if(actionForm.getSearchKeyword() != null && actionForm.getSearchKeyword().length() > 0){
            // The search text arrives URL-encoded in GBK; the decoded text is written back into
            // the form so the page shows it readable, and only the trimmed copy goes into the
            // filter map under "keyword".
            actionForm.setSearchKeyword(URLDecoder.decode(actionForm.getSearchKeyword(),"GBK"));
            map.put("keyword",actionForm.getSearchKeyword().trim());
        }
        // Unlike the keyword test above, whitespace-only define text is ignored here because it is
        // trimmed before the length check.
        if(actionForm.getSearchDefine() != null && actionForm.getSearchDefine().trim().length() > 0){
            actionForm.setSearchDefine(URLDecoder.decode(actionForm.getSearchDefine(),"GBK"));
            map.put("define",actionForm.getSearchDefine().trim());
        }
        List list = productKeywordDefineService.findObjectList(map,new Integer(page),Config.PAGE_SIZE_DEFAULT);
        request.setAttribute("list", list);
        // The "page" attribute is "Define" here, "Sort" in the sort list and "TagCond" in the
        // tag-condition list.
        request.setAttribute("page","Define");
        return mapping.findForward("productKeywordDefine.list");
    }

    /**
     * Opens the edit page: with an id it loads that record and fails with a not-found error if
     * none exists; without an id it forwards straight to the edit mapping with no record set.
     */
    public ActionForward editProductKeywordDefine(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        if(request.getParameter("id") != null){
            UUMSHelper.validPermission("查看", "商品关键字");
            ProductKeywordDefine productKeywordDefine = (ProductKeywordDefine)productKeywordDefineService.findObjectById(new Integer(request.getParameter("id")));
            if(productKeywordDefine== null){
                throw new BusinessException("error.user.productKeywordDefine.not.exists");
            }
            // The entity is stored under the form's attribute name so the edit page reads its
            // fields as the form values.
            request.setAttribute("productKeywordDefineForm",productKeywordDefine);
        }
        return mapping.findForward("productKeywordDefine.edit");
    }

    public ActionForward saveProductKeywordDefine(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        ProductKeywordDefineForm actionForm = (ProductKeywordDefineForm)form;
        // A non-null did selects update, and a null did selects insert.
        if(actionForm.getDid() != null){
            UUMSHelper.validPermission("修改", "商品关键字");
            ProductKeywordDefine productKeywordDefine = (ProductKeywordDefine) productKeywordDefineService.findObjectById(actionForm.getDid());
            // The duplicate lookup runs only when keyword or define changed, so re-saving a record
            // unchanged does not find itself and fail.
            if(productKeywordDefine != null && (!productKeywordDefine.getDefine().equals(actionForm.getDefine()) ||!productKeywordDefine.getKeyword().equals(actionForm.getKeyword()) )){
                Object bean = productKeywordDefineService.findObjectByKeywordDefine(actionForm.getKeyword(), actionForm.getDefine());
                if(bean != null){
                    throw new BusinessException("error.user.productKeywordDefine.keydef.exists");
                }
            }
            // This not-found check comes after the duplicate test, which is guarded by the same
            // null test.
            if(productKeywordDefine == null){
                throw new BusinessException("error.user.productKeywordDefine.not.exists");
            }
            // Copies the form's matching properties over the loaded entity, then sets did again
            // from the form so the update targets the loaded record.
            PropertyUtils.copyProperties(productKeywordDefine,actionForm);
            productKeywordDefine.setDid(actionForm.getDid());
            // The sort service is called with the define before the update, so if it throws,
            // updateObject is not reached.
            productKeywordDefineSortService.createObjectByDefine(actionForm.getDefine());
            productKeywordDefineService.updateObject(productKeywordDefine);
        }else{
            UUMSHelper.validPermission("新增", "商品关键字");
            ProductKeywordDefine productKeywordDefine = new ProductKeywordDefine();
            // Properties are copied before the duplicate check, but nothing is written until the
            // check passes.
            PropertyUtils.copyProperties(productKeywordDefine,actionForm);
            Object bean = productKeywordDefineService.findObjectByKeywordDefine(actionForm.getKeyword(), actionForm.getDefine());
            if(bean != null){
                throw new BusinessException("error.user.productKeywordDefine.keydef.exists");
            }
            productKeywordDefineSortService.createObjectByDefine(actionForm.getDefine());
            productKeywordDefineService.createObject(productKeywordDefine);
        }
        return mapping.findForward("productKeywordDefine.save");
    }

    public ActionForward deleteProductKeywordDefine(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        UUMSHelper.validPermission("删除", "商品关键字");
        if(request.getParameter("id") != null){
        String idstr = request.getParameter("id");
            // The id parameter is a comma list: "4,7," splits to "4" and "7" and each is deleted
            // in turn; an empty or non-numeric part, as in "4,,7", throws NumberFormatException
            // after the earlier ids are already deleted.
            String[] ids = idstr.split(",");
            for(String id : ids){
                productKeywordDefineService.deleteObject(new Integer(id));
            }
        }
        return mapping.findForward("productKeywordDefine.delete");
    }

    public PermissionService getPermissionService() {
        return permissionService;
    }

    public void setPermissionService(PermissionService permissionService) {
        this.permissionService = permissionService;
    }

    public ProductKeywordDefineService getProductKeywordDefineService() {
        return productKeywordDefineService;
    }

    public void setProductKeywordDefineService(
            ProductKeywordDefineService productKeywordDefineService) {
        this.productKeywordDefineService = productKeywordDefineService;
    }
}
