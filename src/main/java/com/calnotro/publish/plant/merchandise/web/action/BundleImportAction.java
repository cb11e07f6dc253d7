/*
 * Uploads bundle data from a CSV file for one chosen store. uploadBundle fills the store choice
 * list and shows the form. saveBundle checks the upload permission and the inputs, then passes the
 * file stream to the service and shows the result map it returns.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.service.BundleService;
import com.calnotro.publish.plant.merchandise.web.form.BundleForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class BundleImportAction extends BaseAction {
    private BundleService bundleService;

    public void setBundleService(BundleService bundleService) {
        this.bundleService = bundleService;
    }

    public ActionForward uploadBundle(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The store map feeds the page's store selector, so the user must pick a store before
        // saving.
        Map<Integer, String> stores = bundleService.getStores();
        request.setAttribute("stores", stores);
        request.setAttribute("page", "ImportBundle");
        return mapping.findForward("bundle.upload");
    }

    @SuppressWarnings("unchecked")
    public ActionForward saveBundle(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Runs first, so a caller without upload permission gets no further than this line.
        UUMSHelper.validPermission("上传", "商品信息");
        BundleForm bundleForm = (BundleForm) form;
        FormFile formFile = bundleForm.getTemplate();
        String fileName = formFile.getFileName();
        Integer storeId = bundleForm.getStoreId();
        // A missing store or id 0 counts as no store chosen.
        if (null == storeId || 0 == storeId)
            throw new BusinessException("error.bundle.lost.storeId");
        if (fileName.lastIndexOf(".") == -1)
            throw new BusinessException("error.material.file.format", ".csv");

        // The suffix starts at the last dot and the check is case-sensitive: "list.csv" passes,
        // but "list.CSV" and "list.txt" are rejected.
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        if (!suffix.startsWith(".csv"))
            throw new BusinessException("error.material.file.format", ".csv");
        // The stream goes directly to the service; the storeId read and checked above is the one
        // used.
        Map<String, String> result = bundleService.saveImportBundle(formFile.getInputStream(), bundleForm.getStoreId());
        request.setAttribute("data", result);
        return mapping.findForward("bundle.import");
    }
}
