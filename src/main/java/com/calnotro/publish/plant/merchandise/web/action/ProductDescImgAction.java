/*
 * Handles list, edit, save and delete requests for product description image records, and checks a
 * permission through UUMSHelper before it reads or writes through ProductDescImgService. The list
 * path turns the optional search fields into a criteria map and stores one page of results on the
 * request. The edit path loads a record, or makes a new one with status 1, for the form.
 * Description words are stored wrapped in square brackets: appendFlag adds them on save, and the
 * edit path strips them for display, so a word shows as "red" on screen and is stored as "[red]".
 * Saves reject a word that already exists for the same store, product type and description type.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.entity.ProductDescImg;
import com.calnotro.publish.plant.merchandise.service.ProductDescImgService;
import com.calnotro.publish.plant.merchandise.web.form.ProductDescImgForm;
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

public class ProductDescImgAction extends BaseAction {
    /**
     * productDescImgService
     */
    private ProductDescImgService productDescImgService;

    /**
     * permissionService
     */
    private PermissionService permissionService;

    /**
     * listProductDescImg
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    @SuppressWarnings("unchecked")
    public ActionForward listProductDescImg(
        ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
    throws Exception {
        ProductDescImgForm actionForm = (ProductDescImgForm) form;
        UUMSHelper.validPermission("查看", "商品描述");
        // A missing pageNum gives page 1. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        int page =
            (request.getParameter("pageNum") == null)
            ? 1
                : Integer.parseInt(request.getParameter("pageNum"));
            // Only search fields that are filled become criteria, so an empty map lists every
            // record for the requested page.
            Map map = new HashMap();
            if (actionForm.getSearchDescWord() != null &&
                actionForm.getSearchDescWord().trim().length() > 0) {
                // Each text term is URL-decoded as GBK and written back to the form so the page
                // shows the decoded value. It is then trimmed and wrapped as a contains pattern,
                // so "blue" becomes "%blue%". A malformed percent escape makes URLDecoder throw
                // IllegalArgumentException.
                actionForm.setSearchDescWord(URLDecoder.decode(
                    actionForm.getSearchDescWord(), "GBK"));
                map.put("descWordLike",
                    "%" + actionForm.getSearchDescWord().trim() + "%");
            }
            if (actionForm.getSearchProductType() != null &&
                actionForm.getSearchProductType().trim().length() > 0) {
                actionForm.setSearchProductType(URLDecoder.decode(
                    actionForm.getSearchProductType(), "GBK"));
                map.put("productTypeLike",
                    "%" + actionForm.getSearchProductType().trim() + "%");
            }
            if (actionForm.getSearchDescType() != null &&
                actionForm.getSearchDescType().trim().length() > 0) {
                actionForm.setSearchDescType(URLDecoder.decode(
                    actionForm.getSearchDescType(), "GBK"));
                map.put("descTypeLike",
                    "%" + actionForm.getSearchDescType().trim() + "%");
            }
            // A null, zero or negative status adds no status filter.
            if (actionForm.getSearchStatus() != null &&
                actionForm.getSearchStatus().intValue() > 0) {
                map.put("status", actionForm.getSearchStatus());
            }
            // Results come back one page at a time, with Config.PAGE_SIZE_DEFAULT rows per page.
            List list = productDescImgService.findObjectList(map,
                new Integer(page),
                Config.PAGE_SIZE_DEFAULT);
            request.setAttribute("list", list);
            request.setAttribute("page", "DescImg");
            return mapping.findForward("productDescImg.list");
    }

    /**
     * editProductDescImg
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    public ActionForward editProductDescImg(ActionMapping mapping,
                                            ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response)
    throws Exception {
        // With an id, the stored record is shown, and a missing record raises a BusinessException.
        // Without an id, a blank record with status 1 fills the form for creation. A non-numeric
        // id throws NumberFormatException.
        if (request.getParameter("id") != null) {
            UUMSHelper.validPermission("查看", "商品描述");
            ProductDescImg productDescImg =
                (ProductDescImg) productDescImgService.findObjectById(new Integer(
                    request.getParameter("id")));
            if (productDescImg == null) {
                throw new BusinessException(
                    "error.user.productDescImg.not.exists");
            }
            String descWord = productDescImg.getDescWord();
            descWord = (descWord != null) ? descWord.trim() : "";
            // The brackets are removed only when the trimmed word both starts with "[" and ends
            // with "]", so "[red]" is shown as "red". A null word stays null on the record,
            // because "" fails this test.
            if (descWord.startsWith("[") && descWord.endsWith("]")) {
                descWord = descWord.substring(1, descWord.length() - 1);
                productDescImg.setDescWord(descWord);
            }
            // The entity itself, not a form bean, is put under the form's attribute name.
            request.setAttribute("productDescImgForm", productDescImg);
        } else {
            ProductDescImg productDescImg = new ProductDescImg();
            productDescImg.setStatus(1);
            request.setAttribute("productDescImgForm", productDescImg);
        }
        return mapping.findForward("productDescImg.edit");
    }

    /**
     * saveProductDescImg
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    @SuppressWarnings("unchecked")
    public ActionForward saveProductDescImg(ActionMapping mapping,
                                            ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response)
    throws Exception {
        ProductDescImgForm actionForm = (ProductDescImgForm) form;
        // A positive descImgId means an update. A null, zero or negative id goes to the create
        // branch.
        if (actionForm.getDescImgId() != null &&
            actionForm.getDescImgId().intValue() > 0) {
            UUMSHelper.validPermission("修改", "商品描述");
            ProductDescImg productDescImg =
                (ProductDescImg) productDescImgService.findObjectById(actionForm
                .
                getDescImgId());
            // The duplicate check runs only when the submitted word differs from the stored one.
            // It looks up the word, bracketed as stored, together with store, product type and
            // description type.
            if (productDescImg != null &&
                !productDescImg.getDescWord().equals(appendFlag(actionForm.getDescWord()))) {
                Object bean =
                    productDescImgService.findObjectByWord(appendFlag(actionForm.
                    getDescWord()),
                    actionForm.getStoreId(),
                    actionForm.getProductType(),
                    actionForm.getDescType());
                if (bean != null) {
                    throw new BusinessException(
                        "error.user.productDescImg.descWord.exists");
                }
            }
            // This check comes after the duplicate check, which is skipped when the record is
            // null, so a missing record always ends here.
            if (productDescImg == null) {
                throw new BusinessException(
                    "error.user.productDescImg.not.exists");
            }
            // copyProperties overwrites the loaded entity with the form's values. The id and the
            // bracketed word are then set again, so storage keeps the bracket form, and a
            // submitted "blue" is saved as "[blue]".
            PropertyUtils.copyProperties(productDescImg, actionForm);
            productDescImg.setDescImgId(actionForm.getDescImgId());
            productDescImg.setDescWord(appendFlag(
                productDescImg.getDescWord()));
            productDescImgService.updateObject(productDescImg);
        } else {
            UUMSHelper.validPermission("新增", "商品描述");
            ProductDescImg productDescImg = new ProductDescImg();
            PropertyUtils.copyProperties(productDescImg, actionForm);
            productDescImg.setDescWord(appendFlag(
                productDescImg.getDescWord()));
            // The lookup uses the word already bracketed by appendFlag, which matches the form the
            // words are stored in.
            Object bean = productDescImgService.findObjectByWord(
                productDescImg.getDescWord(),
                actionForm.getStoreId(),
                actionForm.getProductType(),
                actionForm.getDescType());
            if (bean != null) {
                throw new BusinessException(
                    "error.user.productDescImg.descWord.exists");
            }
            productDescImgService.createObject(productDescImg);
        }
        return mapping.findForward("productDescImg.save");
    }

    /**
     * 加标识符
     * @param descWord String
     * @return String
     */
    private String appendFlag(String descWord) {
        // A null word becomes "" and so comes back as "[]". Brackets are added only when the word
        // contains neither "[" nor "]" anywhere, so "[red]" is returned as it is, and "a[b" is
        // also returned without brackets.
        descWord = (descWord != null) ? descWord.trim() : "";
        if (descWord.indexOf("[") < 0 && descWord.indexOf("]") < 0) {
            descWord = "[" + descWord + "]";
        }
        return descWord;
    }

    /**
     * deleteProductDescImg
     * @return ActionForward
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception    Exception
     */
    public ActionForward deleteProductDescImg(ActionMapping mapping,
                                              ActionForm form,
                                              HttpServletRequest request,
                                              HttpServletResponse response)
    throws Exception {
        // The permission is checked before the id is read, so even a request with no id needs it.
        UUMSHelper.validPermission("删除", "商品描述");
        if (request.getParameter("id") != null) {
            String idstr = request.getParameter("id");
            // The id parameter may hold several comma-separated ids, so "3,7" deletes two records
            // in that order. A non-numeric entry throws NumberFormatException after the earlier
            // ids have already been passed to deleteObjectById.
            String[] ids = idstr.split(",");

            for (String id : ids) {
                ProductDescImg productDescImg = (ProductDescImg) productDescImgService.findObjectById(new Integer(id));

                productDescImgService.deleteObjectById(new Integer(id));
            }
        }
        return mapping.findForward("productDescImg.delete");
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
     * @return productDescImgService
     */
    public ProductDescImgService getProductDescImgService() {
        return productDescImgService;
    }

    /**
     * @param productDescImgService
     */
    public void setProductDescImgService(ProductDescImgService productDescImgService) {
        this.productDescImgService = productDescImgService;
    }
}
