/*
 * Tests the timed price push end to end. It uploads a spreadsheet of two prices due two seconds
 * ahead, then waits for the webapp's timer to mark them as synchronized. It then checks that
 * OFFERPRICE in the store database holds the prices and that the SMS, mail and search-index logs
 * got their reports. Log sizes are recorded before the upload, so only text written during this
 * test is checked.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The timed price push, run by its Spring timer in the running webapp (every 3 s in the tests).
 */
public class SynchronousPriceServiceImplTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void timerWritesDuePricesToTheStoreAndReportsBySmsMailAndIndexRebuild() throws Exception {
        String[] logs = { "SmsGateway", "Smtp", "SearchIndex" };
        long[] seen = new long[logs.length];
        // File.length gives 0 for a log that does not exist yet, so reading then starts at its
        // beginning.
        for (int i = 0; i < logs.length; i++) {
            seen[i] = new File(".data/stubs/" + logs[i] + ".log").length();
        }
        // Two seconds ahead makes the prices due on one of the next runs of the timer.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000));
        admin.upload("/price/savePrice.do", "prices.xlsx", Workbooks.make(true, new Object[] { "货号", "价格" },
                new Object[] { "1001000000001", 799 }, new Object[] { "1001000000002", 599 }), "synchronizationDate", soon);
        assertTrue(admin.body, admin.body.contains("成功导入 2 条"));

        // Polls the synchronized-status list every 500 ms, for up to 30 s, until the row shows as
        // synchronized.
        for (int i = 0; i < 60 && !admin.get("/price/queryPriceByCondition.do?status=1&partNumber=1001000000002").body.contains("已同步</td>"); i++) {
            Thread.sleep(500);
        }
        assertTrue(admin.body, admin.body.contains("共 1 条"));
        // The store database is a separate H2 server; offers 40001 and 40002 must now hold 799 and
        // 599, the two uploaded prices in order.
        try (Connection c = DriverManager.getConnection("jdbc:h2:tcp://127.0.0.1:9092/db2inst1;SCHEMA=DB2INST1", "publish", "publish");
                ResultSet rs = c.createStatement().executeQuery("SELECT PRICE FROM OFFERPRICE WHERE OFFER_ID IN (40001, 40002) ORDER BY OFFER_ID")) {
            assertTrue(rs.next() && rs.getDouble(1) == 799 && rs.next() && rs.getDouble(1) == 599);
        }
        // The reports are checked only after a short wait, to give the logs time to be written.
        Thread.sleep(1000);
        assertTrue(added(logs[0], seen[0]), added(logs[0], seen[0]).contains("number=13800000000 content=成功导入价格数据"));
        assertTrue(added(logs[1], seen[1]), added(logs[1], seen[1]).contains("价格导入详情\n以下商品导入成功。商品货号：\n1001000000001\n1001000000002"));
        assertTrue(added(logs[2], seen[2]), added(logs[2], seen[2]).contains("GET /ochirly/index/rebuild\n"));
    }

    /**
     * Returns the text appended since byte offset from, with carriage returns removed so the
     * expected texts can use \n alone.
     */
    private static String added(String log, long from) throws Exception {
        byte[] all = Files.readAllBytes(new File(".data/stubs/" + log + ".log").toPath());
        return new String(all, (int) from, all.length - (int) from, StandardCharsets.UTF_8).replace("\r", "");
    }
}
