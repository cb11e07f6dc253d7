/*
 * Struts dispatch actions for product tag conditions, each tied to a product type. Entities are
 * converted to ProductTagCondForm by toForm for display and back by fromForm on save. Listing and
 * editing both build a product-type choice map from the keyword definitions whose define is "大分类",
 * with "默认" first. Saves refuse a product type that another condition already uses, and they stamp
 * the current user's id as modifier, and also as creator on insert.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.entity.ProductKeywordDefine;
import com.calnotro.publish.plant.merchandise.entity.ProductTagCond;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordDefineService;
import com.calnotro.publish.plant.merchandise.service.ProductTagCondService;
import com.calnotro.publish.plant.merchandise.web.form.ProductTagCondForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.service.PermissionService;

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

public class ProductTagCondAction extends BaseAction {
	/**
	 * Read only to collect the product-type keywords for the choice map.
	 */
	private ProductKeywordDefineService productKeywordDefineService;
	
    /**
     * Handles every read and write of tag conditions.
     */
    private ProductTagCondService productTagCondService;
    
    /**
     * Kept only for injection; permission checks here use the static UUMSHelper calls.
     */
    private PermissionService permissionService;

    /**
     * Lists one page of tag conditions, optionally filtered by product type, along with the
     * product-type choice map.
     */
    public ActionForward listProductTagCond(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        ProductTagCondForm actionForm = (ProductTagCondForm) form;
        UUMSHelper.validPermission("查看", "商品标签");
        // A missing pageNum means page 1; a non-numeric value throws NumberFormatException.
        int page = (request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum")));
        Map map = new HashMap();
        if(actionForm.getSearchProductType() != null && actionForm.getSearchProductType().trim().length() > 0){
            // The product type arrives URL-encoded in GBK; the decoded text goes back into the
            // form, and its trimmed copy goes into the filter under "productType".
            actionForm.setSearchProductType(URLDecoder.decode(actionForm.getSearchProductType(),"GBK"));
            map.put("productType",actionForm.getSearchProductType().trim());
        }
        if(actionForm.getSearchStatus()!=null && actionForm.getSearchStatus()>=0){
        }
        
        List list = productTagCondService.findObjectList(map,new Integer(page),Config.PAGE_SIZE_DEFAULT);
        // Replaces each entity in the returned list, position by position, with its form, so the
        // view receives forms rather than entities.
        for(int i = 0;i < list.size();i++){
            ProductTagCond it = (ProductTagCond) list.get(i);
            list.set(i, ProductTagCondForm.toForm(it));
        }
        
        // LinkedHashMap keeps insertion order, so "默认" stays the first choice and the keywords
        // follow in the order the service returns them; a keyword seen twice keeps its first
        // position.
        Map proTypeMap = new LinkedHashMap();
        proTypeMap.put("默认", "默认");
        if(true){
            // The search map is reused for the keyword query, so it is cleared first to keep the
            // productType filter out of it.
            map.clear();
            map.put("define", "大分类");
            // Page 1 with Integer.MAX_VALUE as page size fetches every matching keyword definition
            // in one call.
            List ptList = productKeywordDefineService.findObjectList(map, new Integer(1), Integer.MAX_VALUE);
            for(Object o : ptList){
                ProductKeywordDefine pkd = (ProductKeywordDefine)o;
                // Each keyword serves as both the key and the label of a choice.
                proTypeMap.put(pkd.getKeyword(), pkd.getKeyword());
            }
        }
        request.setAttribute("proTypeMap", proTypeMap);
        
        request.setAttribute("list", list);
        request.setAttribute("page","TagCond");
        return mapping.findForward("productTagCond.list");
    }

    /**
     * Opens the edit page with an existing condition or a new one, plus the same product-type
     * choice map as the list.
     */
    public ActionForward editProductTagCond(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
    	if(request.getParameter("id") != null){
            UUMSHelper.validPermission("查看", "商品标签");
            ProductTagCond productTagCond = (ProductTagCond)productTagCondService.findObjectById(new Integer(request.getParameter("id")));
            if(productTagCond== null){
                throw new BusinessException("error.user.productTagCond.not.exists");
            }
            // The entity is converted by toForm and stored under the form's attribute name so the
            // page reads it as the form.
            request.setAttribute("productTagCondForm",ProductTagCondForm.toForm(productTagCond));
        }else{
        	ProductTagCond productTagCond = new ProductTagCond();
        	// A new condition starts with conditionType 1 and status 1 before its conversion to a
        	// form.
        	productTagCond.setConditionType(1);
        	productTagCond.setStatus(1);
        	ProductTagCondForm productTagCondForm = ProductTagCondForm.toForm(productTagCond);
        	//新建时的默认阈值：尺码数 2，库存总数 5
        	productTagCondForm.setLtSizeNum("2");
        	productTagCondForm.setLtTotalInvQty("5");
            request.setAttribute("productTagCondForm",productTagCondForm);
        }
        // Built the same way as in the list handler, so a change to the choices must be made in
        // both places.
        Map proTypeMap = new LinkedHashMap();
        proTypeMap.put("默认", "默认");
        if(true){
            Map map = new HashMap();
            map.clear();
            map.put("define", "大分类");
            List ptList = productKeywordDefineService.findObjectList(map, new Integer(1), Integer.MAX_VALUE);
            for(Object o : ptList){
                ProductKeywordDefine pkd = (ProductKeywordDefine)o;
                proTypeMap.put(pkd.getKeyword(), pkd.getKeyword());
            }
        }
        request.setAttribute("proTypeMap", proTypeMap);
        
        return mapping.findForward("productTagCond.edit");
    }

    public ActionForward saveProductTagCond(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        ProductTagCondForm actionForm = (ProductTagCondForm)form;
        // A positive conditionId selects update; a null, 0 or negative id selects insert.
        if(actionForm.getConditionId() != null && actionForm.getConditionId() > 0){
            UUMSHelper.validPermission("修改", "商品标签");
            ProductTagCond productTagCond = (ProductTagCond) productTagCondService.findObjectById(actionForm.getConditionId());
            // The product type is checked for uniqueness only when it changed, so re-saving a
            // condition with its own type does not collide with itself.
            if(productTagCond != null  && !productTagCond.getProductType().equals(actionForm.getProductType())){
                Object bean = productTagCondService.findObjectByProductType(actionForm.getProductType());
                if(bean != null){
                    throw new BusinessException("error.user.productTagCond.productType.exists");
                }
            }
            // fromForm takes the loaded entity and the form; the not-found error below is raised
            // only when it returns null.
            productTagCond = ProductTagCondForm.fromForm(productTagCond, actionForm);
            if(productTagCond == null){
                throw new BusinessException("error.user.productTagCond.not.exists");
            }
            // The id is set again from the form so the update targets the loaded condition.
            productTagCond.setConditionId(actionForm.getConditionId());
            productTagCond.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
            productTagCondService.updateObject(productTagCond);
        }else{
            UUMSHelper.validPermission("新增", "商品标签");
            // On insert the entity is built from the form alone, and both creator and modifier are
            // the current user.
            ProductTagCond productTagCond = ProductTagCondForm.fromForm(actionForm);
            Object bean = productTagCondService.findObjectByProductType(actionForm.getProductType());
            if(bean != null){
                throw new BusinessException("error.user.productTagCond.productType.exists");
            }
            productTagCond.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
            productTagCond.setModifyUser(UUMSHelper.getCurrentUser().getUserId());
            productTagCondService.createObject(productTagCond);
        }
        return mapping.findForward("productTagCond.save");
    }

    public ActionForward deleteProductTagCond(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        UUMSHelper.validPermission("删除", "商品标签");
        if(request.getParameter("id") != null){
        String idstr = request.getParameter("id");
            // The id parameter is a comma list such as "4,7"; each part is parsed and deleted in
            // turn, and a non-numeric part throws NumberFormatException after the earlier ids are
            // gone.
            String[] ids = idstr.split(",");
            for(String id : ids){
                ProductTagCond productTagCond = (ProductTagCond) productTagCondService.findObjectById(new Integer(id));
                productTagCondService.deleteObjectById(new Integer(id));
            }
        }
        return mapping.findForward("productTagCond.delete");
    }

    public PermissionService getPermissionService() {
        return permissionService;
    }

    public void setPermissionService(PermissionService permissionService) {
        this.permissionService = permissionService;
    }

	public ProductTagCondService getProductTagCondService() {
		return productTagCondService;
	}

	public void setProductTagCondService(ProductTagCondService productTagCondService) {
		this.productTagCondService = productTagCondService;
	}

    public ProductKeywordDefineService getProductKeywordDefineService() {
        return productKeywordDefineService;
    }

    public void setProductKeywordDefineService(
            ProductKeywordDefineService productKeywordDefineService) {
        this.productKeywordDefineService = productKeywordDefineService;
    }
}
