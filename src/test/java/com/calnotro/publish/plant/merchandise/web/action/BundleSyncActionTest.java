package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import org.junit.Test;

public class BundleSyncActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void syncsListedSkusFromThePictureApi() throws Exception {
        admin.get("/bundle/syncBundleList.do");
        assertTrue(admin.body, admin.body.contains("<option value=\"10151\">brandone</option>"));

        // 1001000000001 has three bundles at the picture API, one inside another; 2001000000001 has none
        admin.post("/bundle/syncBundleSave.do", "storeId", "10151", "sku", "1001000000001\r\n1001000000003,2001000000001");
        assertTrue(admin.body, admin.body.contains("同步成功SKU个数: 2 个;<br/>1001000000001 有2种搭配方案;<br/>1001000000003 有1种搭配方案;<br/>2001000000001 有0种搭配方案;"));
    }
}
