package com.calnotro.publish.plant.merchandise.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The scheduled bundle sync of the store brandone, run by its Spring timer in the running webapp (3 s after the
 * start in the tests).
 */
public class BundleSyncServiceImplTest {

    @Test
    public void timerSyncsTheBundlesOfEveryProductDownTheStoresCatalogTree() throws Exception {
        // 1001000000005 lies two levels below a top category of the store's catalog: only the recursion reaches it
        String bundle = null;
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:" + System.getProperty("db.port", "3307") + "/"
                + System.getProperty("db.name", "publish"), "publish", "publish")) {
            for (int i = 0; i < 60 && bundle == null; i++) {
                ResultSet rs = c.createStatement().executeQuery(
                        "SELECT SKUS, CATENTRY_IDS FROM ISSU_BUNDLE WHERE STORE_ID = 10151 AND NAME = '10010000000051'");
                bundle = rs.next() ? rs.getString(1) + " " + rs.getString(2) : null;
                Thread.sleep(bundle == null ? 500 : 0);
            }
        }
        assertEquals("1001000000002;1001000000005 20002;20005", bundle);
        String log = new String(Files.readAllBytes(Paths.get(".data/stubs/PictureApi.log")), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("sku=1001000000005"));
    }
}
