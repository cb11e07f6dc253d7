/*
 * Re-syncs bundle plans for a store, either for a typed list of SKUs or for none. syncBundleList
 * shows the form with its store choices. syncBundleSave checks permission and the store, splits
 * the SKU text into a list, and calls the service with an empty map that it reads back for per-SKU
 * plan counts. It then rebuilds the store list so the same page can show the result lines.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.fw.common.util.StringKit;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.service.BundleSyncService;
import com.calnotro.publish.plant.merchandise.web.form.BundleSyncForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BundleSyncAction extends BaseAction {
    private BundleSyncService bundleSyncService;

    public void setBundleSyncService(BundleSyncService bundleSyncService) {
        this.bundleSyncService = bundleSyncService;
    }

    public ActionForward syncBundleList(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<Integer, String> stores = bundleSyncService.getStores();
        request.setAttribute("stores", stores);
        request.setAttribute("page", "SyncBundle");
        return mapping.findForward("bundle.sync");
    }

    @SuppressWarnings("unchecked")
    public ActionForward syncBundleSave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        UUMSHelper.validPermission("上传", "商品信息");
        BundleSyncForm bundleSyncForm = (BundleSyncForm) form;
        Integer storeId = bundleSyncForm.getStoreId();
        String skuStr = bundleSyncForm.getSku();
        // A null store or store 0 is rejected before any parsing happens.
        if (null == storeId || 0 == storeId)
            throw new BusinessException("error.bundle.lost.storeId");
        List<String> skuList = new ArrayList<String>();
        if (StringKit.isValid(skuStr)) {
            // Commas and line breaks both separate SKUs: "A1,B2\r\n C3 " becomes A1, B2 and C3
            // after each piece is trimmed.
            skuStr = skuStr.trim().replaceAll("\r", "");
            skuStr = skuStr.replaceAll(",", "\n");
            String[] skuArray = skuStr.split("\n");
            for (String s : skuArray) {
                s = s.trim();
                // Blank pieces from doubled separators are dropped; duplicates are kept and
                // reported twice.
                if (StringKit.isValid(s)) skuList.add(s);
            }
        }
        Map<String, Integer> uptMap = new HashMap<String, Integer>();
        // uptMap is passed in empty and is only read after this call, where it supplies the plan
        // count for each SKU.
        int syncCount = bundleSyncService.syncBundles(storeId, skuList, uptMap, true);
        List<String> result = new ArrayList<String>();
        result.add("同步成功SKU个数: " + syncCount + " 个;");
        for (String sku : skuList) {
            // A SKU with no entry in uptMap is reported with 0 plans.
            Integer count = uptMap.get(sku) == null ? 0 : uptMap.get(sku);
            result.add(sku + " 有" + count + "种搭配方案;");
        }
        request.setAttribute("result", result);
        request.setAttribute("stores", bundleSyncService.getStores());
        request.setAttribute("page", "SyncBundle");
        return mapping.findForward("bundle.sync");
    }
}
