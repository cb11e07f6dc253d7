/*
 * Imports price sheets with a sync time through the price save action and checks the records they
 * make. Unknown part numbers are listed and skipped. A second import of a pending part number
 * replaces its price rather than adding a record. The query filters by status, creator and sync
 * time. A last import runs while an extra offer row exists in the store database.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class ImportProductSynPriceActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void importsPricesForASyncTimeUpdatingPendingOnesAndQueriesThem() throws Exception {
        // The sync time is 86400000 ms, that is 24 hours, ahead, in the yyyy-MM-dd HH:mm:ss form
        // the date field takes.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L));
        // An .xls with the part numbers as string cells; 9001000000009 is unknown to the store.
        admin.upload("/price/savePrice.do", "prices.xls", Workbooks.make(false, new Object[] { "货号", "价格" },
                new Object[] { "1001000000003", 459 }, new Object[] { "1001000000004", 359 }, new Object[] { "9001000000009", 1 }),
                "synchronizationDate", tomorrow);
        // Two of the three rows are imported, and the unknown part number is listed.
        assertTrue(admin.body, admin.body.contains("成功导入 2 条") && admin.body.contains("<li>9001000000009</li>"));
        // a pending price of the same part number is updated, not added
        admin.upload("/price/savePrice.do", "prices.xlsx", Workbooks.make(true, new Object[] { "货号", "价格" },
                new Object[] { 1001000000003L, 449 }), "synchronizationDate", tomorrow);
        // The numeric cell 1001000000003L matches the pending record just as the string did.
        assertTrue(admin.body, admin.body.contains("成功导入 1 条"));

        admin.get("/price/queryPriceByCondition.do?partNumber=1001000000003&status=0");
        // Only one pending record exists for ...003, and it holds the later price, 449.
        assertTrue(admin.body, admin.body.contains("共 1 条") && admin.body.contains("<td>449.0</td>") && admin.body.contains("待同步"));
        admin.get("/price/queryPriceByCondition.do?partNumber=1001000000003&status=2");
        // Nothing for ...003 has status 2.
        assertTrue(admin.body, admin.body.contains("共 0 条"));
        // The space in the time is sent as '+', the query-string form of a space.
        admin.get("/price/queryPriceByCondition.do?status=-1&createUser=1&synTimeBegin=" + tomorrow.replace(' ', '+'));
        assertTrue(admin.body, admin.body.contains("<td>1001000000004</td>"));
        // The unknown part number was never stored, so no query finds it.
        assertFalse(admin.body.contains("9001000000009"));

        // a product with two offers does not hide a part number without any
        try (Connection c = DriverManager.getConnection("jdbc:h2:tcp://127.0.0.1:9092/db2inst1;SCHEMA=DB2INST1", "publish", "publish")) {
            // Catalog entry 20011 gets a second offer. The row is deleted right after the upload,
            // so later tests see the usual offers.
            c.createStatement().executeUpdate("INSERT INTO OFFER (OFFER_ID, CATENTRY_ID, TRADEPOSCN_ID) VALUES (40012, 20011, 10001)");
            admin.upload("/price/savePrice.do", "prices.xls", Workbooks.make(false, new Object[] { "货号", "价格" },
                    new Object[] { "2001000000001", 299 }, new Object[] { "9001000000008", 1 }), "synchronizationDate", tomorrow);
            c.createStatement().executeUpdate("DELETE FROM OFFER WHERE OFFER_ID = 40012");
        }
        // 2001000000001 is imported, and 9001000000008 is still reported as unknown.
        assertTrue(admin.body, admin.body.contains("成功导入 1 条") && admin.body.contains("<li>9001000000008</li>"));
    }
}
