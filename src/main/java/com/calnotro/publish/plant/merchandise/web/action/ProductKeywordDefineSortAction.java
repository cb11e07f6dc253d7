/*
 * Struts dispatch actions for define sort entries, each holding a define and a sort value.
 * Listing, editing and saving go through ProductKeywordDefineSortService, and the handlers check
 * the product-keyword permissions through UUMSHelper. Deleting an entry also deletes, through
 * ProductKeywordDefineService, the keyword definitions that share its define. Moving an entry up,
 * down, to the top or to the bottom is delegated to the sort service, and its integer result is
 * handed to the view.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefineSort;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineService;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineSortService;
import com.calnotro.publish.plant.merchandise.web.form.ProductKeywordDefineSortForm;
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

public class ProductKeywordDefineSortAction extends BaseAction {
    /**
     * Handles all reads and writes of sort entries, including the max-sort lookup and the four
     * move operations.
     */
    private ProductKeywordDefineSortService productKeywordDefineSortService;
    
    /**
     * Used only by delete, to remove the keyword definitions belonging to a deleted entry's
     * define.
     */
    private ProductKeywordDefineService productKeywordDefineService;
    
    public ProductKeywordDefineService getProductKeywordDefineService() {
        return productKeywordDefineService;
    }

    public void setProductKeywordDefineService(
            ProductKeywordDefineService productKeywordDefineService) {
        this.productKeywordDefineService = productKeywordDefineService;
    }

    /**
     * Kept only for injection; permission checks here go through the static UUMSHelper calls.
     */
    private PermissionService permissionService;

    

    /**
     * Lists one page of sort entries, optionally filtered by the define typed in the search form.
     */
    public ActionForward listProductKeywordDefineSort(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        ProductKeywordDefineSortForm actionForm = (ProductKeywordDefineSortForm) form;
        UUMSHelper.validPermission("查看", "商品关键字");
        // A missing pageNum means page 1; a non-numeric value throws NumberFormatException.
        int page = (request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum")));
        Map map = new HashMap();
        if(actionForm.getSort() != null && actionForm.getSort() > 0){
        }
        if(actionForm.getSearchDefine() != null && actionForm.getSearchDefine().trim().length() > 0){
            // The define arrives URL-encoded in GBK; the decoded text goes back into the form for
            // display, and its trimmed copy goes into the filter under "define".
            actionForm.setSearchDefine(URLDecoder.decode(actionForm.getSearchDefine(),"GBK"));
            map.put("define",actionForm.getSearchDefine().trim());
        }
        // Pages are five times the default page size, so one page holds five times as many entries
        // as a page of the keyword list.
        List list = productKeywordDefineSortService.findObjectList(map,new Integer(page),Config.PAGE_SIZE_DEFAULT * 5);
        request.setAttribute("list", list);
        request.setAttribute("page","Sort");
        return mapping.findForward("productKeywordDefineSort.list");
    }

    /**
     * Opens the edit page with an existing entry, or with a blank entry prefilled with the next
     * free sort value.
     */
    public ActionForward editProductKeywordDefineSort(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        if(request.getParameter("id") != null){
            UUMSHelper.validPermission("查看", "商品关键字");
            ProductKeywordDefineSort productKeywordDefineSort = (ProductKeywordDefineSort)productKeywordDefineSortService.findObjectById(new Integer(request.getParameter("id")));
            if(productKeywordDefineSort== null){
                throw new BusinessException("error.user.productKeywordDefineSort.not.exists");
            }
            request.setAttribute("productKeywordDefineSortForm",productKeywordDefineSort);
        }else{
            ProductKeywordDefineSort productKeywordDefineSort = new ProductKeywordDefineSort();
            // A null sid makes the later save take the insert branch.
            productKeywordDefineSort.setSid(null);
            // New entries default to one past the current maximum, so with a largest sort of 9 the
            // form shows 10, which would place the entry after all others.
            productKeywordDefineSort.setSort(productKeywordDefineSortService.getMaxSortValue() + 1);
            request.setAttribute("productKeywordDefineSortForm",productKeywordDefineSort);
        }
        return mapping.findForward("productKeywordDefineSort.edit");
    }

    public ActionForward saveProductKeywordDefineSort(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        ProductKeywordDefineSortForm actionForm = (ProductKeywordDefineSortForm)form;
        // A non-null sid selects update, and a null sid selects insert.
        if(actionForm.getSid() != null){
            UUMSHelper.validPermission("修改", "商品关键字");
            ProductKeywordDefineSort productKeywordDefineSort = (ProductKeywordDefineSort) productKeywordDefineSortService.findObjectById(actionForm.getSid());
            // The define is checked for uniqueness only when it changed, so saving an entry with
            // its own define does not collide with itself.
            if(productKeywordDefineSort != null && !productKeywordDefineSort.getDefine().equals(actionForm.getDefine())){
                Object bean = productKeywordDefineSortService.findObjectByDefine(actionForm.getDefine());
                if(bean != null){
                    throw new BusinessException("error.user.productKeywordDefineSort.define.exists");
                }
            }
            if(productKeywordDefineSort == null){
                throw new BusinessException("error.user.productKeywordDefineSort.not.exists");
            }
            PropertyUtils.copyProperties(productKeywordDefineSort,actionForm);
            // copyProperties copies all matching form properties onto the loaded entity; sid is
            // set again from the form so the update goes to the loaded record.
            productKeywordDefineSort.setSid(actionForm.getSid());
            productKeywordDefineSortService.updateObject(productKeywordDefineSort);
        }else{
            UUMSHelper.validPermission("新增", "商品关键字");
            ProductKeywordDefineSort productKeywordDefineSort = new ProductKeywordDefineSort();
            PropertyUtils.copyProperties(productKeywordDefineSort,actionForm);
            // Inserts are refused when any entry already holds the same define.
            Object bean = productKeywordDefineSortService.findObjectByDefine(actionForm.getDefine());
            if(bean != null){
                throw new BusinessException("error.user.productKeywordDefineSort.define.exists");
            }
            productKeywordDefineSortService.createObject(productKeywordDefineSort);
        }
        return mapping.findForward("productKeywordDefineSort.save");
    }

    /**
     * Deletes each comma-separated id and, with each entry, the keyword definitions of its define;
     * a non-numeric part throws NumberFormatException after earlier ids are already gone.
     */
    public ActionForward deleteProductKeywordDefineSort(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        UUMSHelper.validPermission("删除", "商品关键字");
        if(request.getParameter("id") != null){
        String idstr = request.getParameter("id");
            String[] ids = idstr.split(",");
            for(String id : ids){
                // The entry is loaded before deletion because its define is needed afterwards to
                // remove the matching keyword definitions.
                ProductKeywordDefineSort sort = (ProductKeywordDefineSort) productKeywordDefineSortService.findObjectById(new Integer(id));
                productKeywordDefineSortService.deleteObject(new Integer(id));
                // For an id with no entry, deleteObject is still called, but no keyword
                // definitions are removed.
                if(sort != null){
                    productKeywordDefineService.deleteObjectByDefine(sort.getDefine());
                }
            }
        }
        return mapping.findForward("productKeywordDefineSort.delete");
    }

    /**
     * Moves one entry in the ordering; type selects up, top, down or bottom and is matched without
     * regard to case, so "UP" works as "up".
     */
    public ActionForward sortProductKeywordDefineSort(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        String action = request.getParameter("type");
        String id = request.getParameter("id");
        // rs stays 0 when id is missing or type matches none of the four words; otherwise it holds
        // the value the chosen sort-service call returns.
        int rs = 0;
         if(id != null){
             // The modify permission is checked only when an id is given, and before any move.
             UUMSHelper.validPermission("修改", "商品关键字");
             if("up".equalsIgnoreCase(action))
                 rs = productKeywordDefineSortService.updateSortUp(new Integer(id));
             if("top".equalsIgnoreCase(action))
                 rs = productKeywordDefineSortService.updateSortTop(new Integer(id));
             if("down".equalsIgnoreCase(action))
                 rs = productKeywordDefineSortService.updateSortDown(new Integer(id));
             if("bottom".equalsIgnoreCase(action))
                 rs = productKeywordDefineSortService.updateSortBottom(new Integer(id));
          }
        // rs is set on the request in every case, so the sort view always has a value to report.
        request.setAttribute("rs", rs);
        return mapping.findForward("productKeywordDefineSort.sort");
    }
    
    public PermissionService getPermissionService() {
        return permissionService;
    }

    public void setPermissionService(PermissionService permissionService) {
        this.permissionService = permissionService;
    }

    public ProductKeywordDefineSortService getProductKeywordDefineSortService() {
        return productKeywordDefineSortService;
    }

    public void setProductKeywordDefineSortService(
            ProductKeywordDefineSortService productKeywordDefineSortService) {
        this.productKeywordDefineSortService = productKeywordDefineSortService;
    }
}
