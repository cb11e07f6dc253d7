/*
 * Handles list, edit, save, delete and reorder requests for product description types through
 * ProductDescTypeService. Each type carries a description code, and save rejects a code that
 * findObjectByCode already finds. When an update changes a type's code, the old and new codes are
 * passed to ProductDescService.updateDescCode once the type itself is saved. A new type starts
 * with a sort value one above the current maximum. sortProductDescType moves a type up, down, to
 * the top or to the bottom by id, and exposes the service's result as "rs".
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.entity.ProductDescType;
import com.calnotro.publish.plant.merchandise.service.ProductDescService;
import com.calnotro.publish.plant.merchandise.service.ProductDescTypeService;
import com.calnotro.publish.plant.merchandise.web.form.ProductDescTypeForm;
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

public class ProductDescTypeAction extends BaseAction {
    /**
     * productDescService
     */
    private ProductDescService productDescService;

    /**
     * Carries out every read and write of types in this class, including the sort moves.
     * productDescService is used only to pass a code change on.
     */
    private ProductDescTypeService productDescTypeService;

    /**
     * permissionService
     */
    private PermissionService permissionService;

    /**
     * listProductDescType
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    @SuppressWarnings("unchecked")
    public ActionForward listProductDescType(
        ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
    throws Exception {
        ProductDescTypeForm actionForm = (ProductDescTypeForm) form;
        UUMSHelper.validPermission("查看", "商品描述");
        // A missing pageNum gives page 1, and a non-numeric value throws NumberFormatException.
        int page =
            (request.getParameter("pageNum") == null)
            ? 1
                : Integer.parseInt(request.getParameter("pageNum"));
            // When no search term is filled, the map stays empty and the page is requested with no
            // criteria.
            Map map = new HashMap();
            if (actionForm.getSearchDescCode() != null &&
                actionForm.getSearchDescCode().trim().length() > 0) {
                // Terms are URL-decoded as GBK and written back to the form for redisplay. Unlike
                // the image list, they go into the map trimmed but with no "%" wildcards added.
                actionForm.setSearchDescCode(URLDecoder.decode(
                    actionForm.getSearchDescCode(), "GBK"));
                map.put("descCode", actionForm.getSearchDescCode().trim());
            }
            if (actionForm.getSearchDescName() != null &&
                actionForm.getSearchDescName().trim().length() > 0) {
                actionForm.setSearchDescName(URLDecoder.decode(
                    actionForm.getSearchDescName(), "GBK"));
                map.put("descName", actionForm.getSearchDescName().trim());
            }
            List list = productDescTypeService.findObjectList(map,
                new Integer(page),
                Config.PAGE_SIZE_DEFAULT);
            request.setAttribute("list", list);
            request.setAttribute("page", "DescType");
            return mapping.findForward("productDescType.list");
    }

    /**
     * editProductDescType
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    public ActionForward editProductDescType(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response)
    throws Exception {
        // With an id, the stored type is loaded, and a missing type raises a BusinessException.
        // Without an id, a new type is prefilled for creation.
        if (request.getParameter("id") != null) {
            UUMSHelper.validPermission("查看", "商品描述");
            ProductDescType productDescType =
                (ProductDescType)
                productDescTypeService.findObjectById(new Integer(
                    request.getParameter(
                    "id")));
            if (productDescType == null) {
                throw new BusinessException(
                    "error.user.productDescType.not.exists");
            }
            request.setAttribute("productDescTypeForm", productDescType);
        } else {
            ProductDescType productDescType = new ProductDescType();
            // A new type gets descSort one above getMaxSortValue, so a maximum of 5 gives 6.
            // isReplaceImg starts at 0.
            productDescType.setDescSort(productDescTypeService.
                getMaxSortValue() + 1);
            productDescType.setIsReplaceImg(0);
            request.setAttribute("productDescTypeForm", productDescType);
        }
        return mapping.findForward("productDescType.edit");
    }

    /**
     * saveProductDescType
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    @SuppressWarnings("unchecked")
    public ActionForward saveProductDescType(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response)
    throws Exception {
        ProductDescTypeForm actionForm = (ProductDescTypeForm) form;
        // A positive typeId means an update. A null, zero or negative id goes to the create
        // branch.
        if (actionForm.getTypeId() != null &&
            actionForm.getTypeId().intValue() > 0) {
            UUMSHelper.validPermission("修改", "商品描述");
            ProductDescType productDescType =
                (ProductDescType)
                productDescTypeService.findObjectById(actionForm.
                getTypeId());
            // The stored code must be captured before copyProperties overwrites the entity,
            // because it is the only way to tell later whether the code changed.
            String origiDescCode = productDescType != null ? productDescType.
                getDescCode() : null;
            // The duplicate lookup runs only when the submitted code differs from the stored one,
            // so saving a type with its own code does not collide with itself.
            if (productDescType != null &&
                !productDescType.getDescCode().equals(actionForm.getDescCode())) {
                Object bean =
                    productDescTypeService.findObjectByCode(actionForm.
                    getDescCode());
                if (bean != null) {
                    throw new BusinessException(
                        "error.user.productDescType.descCode.exists");
                }
            }
            // A missing type is rejected only after the duplicate check, which was skipped in that
            // case.
            if (productDescType == null) {
                throw new BusinessException(
                    "error.user.productDescType.not.exists");
            }
            PropertyUtils.copyProperties(productDescType, actionForm);
            // typeId is set again after the copy so that the update targets the loaded record.
            productDescType.setTypeId(actionForm.getTypeId());
            productDescTypeService.updateObject(productDescType);
            // Only after the type is updated, and only when its code actually changed, are the old
            // and new codes passed on. Renaming "A01" to "A02" calls updateDescCode("A01", "A02").
            // A null stored code skips this step.
            if (origiDescCode != null &&
                !origiDescCode.equals(productDescType.getDescCode())) {
                productDescService.updateDescCode(origiDescCode,
                    productDescType.getDescCode());
            }
        } else {
            UUMSHelper.validPermission("新增", "商品描述");
            ProductDescType productDescType = new ProductDescType();
            PropertyUtils.copyProperties(productDescType, actionForm);
            // On create, the code copied from the form is checked before the insert, and an
            // existing match raises a BusinessException.
            Object bean = productDescTypeService.findObjectByCode(
                productDescType.getDescCode());
            if (bean != null) {
                throw new BusinessException(
                    "error.user.productDescType.descCode.exists");
            }
            productDescTypeService.createObject(productDescType);
        }
        return mapping.findForward("productDescType.save");
    }

    /**
     * deleteProductDescType
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    public ActionForward deleteProductDescType(ActionMapping mapping,
                                               ActionForm form,
                                               HttpServletRequest request,
                                               HttpServletResponse response)
    throws Exception {
        // The permission is checked before the id is read, so a request without an id still needs
        // it.
        UUMSHelper.validPermission("删除", "商品描述");
        if (request.getParameter("id") != null) {
            String idstr = request.getParameter("id");
            // The id parameter may hold comma-separated ids, so "4,9" deletes two types in order.
            // A non-numeric entry throws NumberFormatException after the earlier ids were already
            // passed to deleteObjectById.
            String[] ids = idstr.split(",");

            for (String id : ids) {
                ProductDescType productDescType = (ProductDescType) productDescTypeService.findObjectById(new Integer(id));

                productDescTypeService.deleteObjectById(new Integer(id));
            }
        }
        return mapping.findForward("productDescType.delete");
    }

    /**
     * sortProductDescType
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    public ActionForward sortProductDescType(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response)
    throws Exception {
        // The "type" parameter picks the move, and the "id" parameter picks the type to move.
        String action = request.getParameter("type");
        String id = request.getParameter("id");
        int rs = 0;
        // The permission is checked only when an id is given. Without an id, nothing moves and rs
        // stays 0.
        if (id != null) {
            UUMSHelper.validPermission("修改", "商品描述");
            // The four tests are separate ifs with case-insensitive matching, and at most one of
            // them can match. A missing or unknown type leaves rs at 0; otherwise rs holds
            // whatever count the chosen service method returns.
            if ("up".equalsIgnoreCase(action)) {
                rs = productDescTypeService.updateSortUp(new Integer(id));
            }
            if ("top".equalsIgnoreCase(action)) {
                rs = productDescTypeService.updateSortTop(new Integer(id));
            }
            if ("down".equalsIgnoreCase(action)) {
                rs = productDescTypeService.updateSortDown(new Integer(id));
            }
            if ("bottom".equalsIgnoreCase(action)) {
                rs = productDescTypeService.updateSortBottom(new Integer(id));
            }
        }
        request.setAttribute("rs", rs);
        return mapping.findForward("productDescType.sort");
    }

    /**
     * @return permissionService
     */
    public PermissionService getPermissionService() {
        return permissionService;
    }

    /**
     * @param permissionService
     */
    public void setPermissionService(PermissionService permissionService) {
        this.permissionService = permissionService;
    }

    /**
     * @return productDescService
     */
    public ProductDescService getProductDescService() {
        return productDescService;
    }

    /**
     * Supplies the service that receives code changes made in saveProductDescType.
     */
    public void setProductDescService(ProductDescService productDescService) {
        this.productDescService = productDescService;
    }

    /**
     * @return productDescTypeService
     */
    public ProductDescTypeService getProductDescTypeService() {
        return productDescTypeService;
    }

    /**
     * @param productDescTypeService
     */
    public void setProductDescTypeService(ProductDescTypeService productDescTypeService) {
        this.productDescTypeService = productDescTypeService;
    }
}
