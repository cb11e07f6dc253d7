/*
 * Syncs bundles for a list of SKUs from the picture API into ISSU_BUNDLE through the bundle sync
 * action. It first seeds a bundle that belongs to a size of one of those SKUs. It then checks the
 * per-SKU report and that the seeded row survives the sync.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.Db;
import com.calnotro.publish.support.WebClient;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class BundleSyncActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void syncsListedSkusFromThePictureApi() throws Exception {
        admin.get("/bundle/syncBundleList.do");
        assertTrue(admin.body, admin.body.contains("<option value=\"10151\">brandone</option>"));

        // the size 1001000000001S has a bundle of its own, named 1001000000001S1: syncing 1001000000001 keeps it
        JdbcTemplate db = Db.publish();
        // The row goes in before the sync, so the count at the end shows whether the sync removed
        // or copied it.
        db.update("INSERT INTO ISSU_BUNDLE (NAME, PRIORITY, PIC_NUM, SKUS, CATENTRY_IDS, STORE_ID)"
                + " VALUES ('1001000000001S1', 1, 0, '1001000000001S;1001000000002S', '21001;21011', 10151)");
        // 1001000000001 has three bundles at the picture API, one inside another; 2001000000001 has none
        admin.post("/bundle/syncBundleSave.do", "storeId", "10151", "sku", "1001000000001\r\n1001000000003,2001000000001");
        // The report counts 2 SKUs as synced, although 3 are listed: the one with 0 plans is not
        // counted. It also gives 2 plans for the SKU that has 3 bundles at the API.
        assertTrue(admin.body, admin.body.contains("同步成功SKU个数: 2 个;<br/>1001000000001 有2种搭配方案;<br/>1001000000003 有1种搭配方案;<br/>2001000000001 有0种搭配方案;"));
        // Exactly one row means the seeded bundle was neither removed nor duplicated.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM ISSU_BUNDLE WHERE STORE_ID = 10151 AND NAME = '1001000000001S1'"));
    }
}
