/*
 * Tests the PX code pool actions. They give a count of codes by prefix, a quoted one-per-line
 * export by prefix, and a status table for codes pasted one per line.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import org.junit.Test;

public class ExportPxCdpoolActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void countsExportsAndLooksUpCodesByPrefix() throws Exception {
        // The list action answers with nothing but the number of codes that start with PX2026A,
        // which is 2 here.
        assertEquals("2", admin.get("/merchandise/listPxCdpool.do?code=PX2026A").body);
        // The shorter prefix PX2026 also takes the B code. Each code is wrapped in double quotes
        // and ends with a newline.
        assertEquals("\"PX2026A001\"\n\"PX2026A002\"\n\"PX2026B001\"\n", admin.get("/merchandise/exportPxCdpool.do?code=PX2026").body);

        // a used code shows its order's status and buyer, an unused one no order
        admin.post("/merchandise/pxCdpoolStatus.do", "code", "PX2026A001\r\nPX2026A002");
        // The columns are code, use state, order id, order status and buyer.
        assertTrue(admin.body, admin.body.contains("<td>PX2026A001</td><td>已使用</td><td>50001</td><td>已发货</td><td>buyer01</td>"));
        assertTrue(admin.body.contains("<td>PX2026A002</td><td>未使用</td>"));
    }
}
