/*
 * Tests the like actions against the publish database. The summary run adds the scores from
 * VALUE_ADD_INFO of the last five minutes into CATENTRY_LIKE_SUM per entry and store. The update
 * sets a show score or creates a sum row with it. The list opens on a default store.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.Db;
import com.calnotro.publish.support.WebClient;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The like details are written by the shop, so the test puts them into the test database itself.
 */
public class LikeActionTest {

    private final WebClient admin = new WebClient("admin");

    private final JdbcTemplate db = Db.publish();

    @Test
    public void summarizesTheLikesOfTheLastFiveMinutes() throws Exception {
        // Entry 801 gets two fresh scores, 2 and 3. Entry 802's single score is ten minutes old,
        // outside the window.
        db.update("INSERT INTO VALUE_ADD_INFO (CATENTRY_ID, STORE_ID, SCORE, CREATETIME) VALUES (801, 1, 2, NOW()), (801, 1, 3, NOW()),"
                + " (802, 1, 4, NOW() - INTERVAL 10 MINUTE)");
        admin.get("/merchandise/summarizeLikeAction.do");
        // 2 + 3 = 5.
        assertEquals(5, db.queryForInt("SELECT SUM_SCORE FROM CATENTRY_LIKE_SUM WHERE CATENTRY_ID = 801 AND STORE_ID = 1"));
        // 802 gets no sum row at all.
        assertEquals(0, db.queryForInt("SELECT COUNT(*) FROM CATENTRY_LIKE_SUM WHERE CATENTRY_ID = 802"));
    }

    @Test
    public void aRowThatFailsLeavesTheOthersSummedAndFailsTheRun() throws Exception {
        // The existing sum of 821 is inserted without a SHOW_SCORE.
        db.update("INSERT INTO CATENTRY_LIKE_SUM (CATENTRY_ID, STORE_ID, SUM_SCORE) VALUES (821, 1, 1)");
        db.update("INSERT INTO VALUE_ADD_INFO (CATENTRY_ID, STORE_ID, SCORE, CREATETIME) VALUES (821, 1, 2, NOW()), (822, 1, 3, NOW())");
        admin.get("/merchandise/summarizeLikeAction.do");
        // the sum of 821 has no show score to add to
        assertEquals(3, db.queryForInt("SELECT SUM_SCORE FROM CATENTRY_LIKE_SUM WHERE CATENTRY_ID = 822 AND STORE_ID = 1"));
        // Although 822 was summed, the run as a whole answers with the system-error page.
        assertTrue(admin.body, admin.body.contains("系统出错"));
    }

    @Test
    public void setsTheShowScoreOfASumOrCreatesOne() throws Exception {
        // An existing sum with 7 as both its sum and its show score.
        db.update("INSERT INTO CATENTRY_LIKE_SUM (CATENTRY_ID, STORE_ID, SUM_SCORE, SHOW_SCORE) VALUES (811, 1, 7, 7)");
        // For 811, only SHOW_SCORE changes; its sum stays 7.
        admin.post("/merchandise/updateLikeAction.do", "entryId", "811", "showScore", "50", "storeId", "1");
        // 812 has no row yet, so one is created with SUM_SCORE 0.
        admin.post("/merchandise/updateLikeAction.do", "entryId", "812", "showScore", "9", "storeId", "1");
        // CONCAT_WS joins the three columns with commas. For both entries, CHEATE_USER_ID comes
        // out as 1.
        String sql = "SELECT CONCAT_WS(',', SUM_SCORE, SHOW_SCORE, CHEATE_USER_ID) FROM CATENTRY_LIKE_SUM WHERE STORE_ID = 1 AND CATENTRY_ID = ?";
        assertEquals("7,50,1", db.queryForObject(sql, new Object[] { 811 }, String.class));
        assertEquals("0,9,1", db.queryForObject(sql, new Object[] { 812 }, String.class));
    }

    @Test
    public void likeListOpensForTheDefaultStore() throws Exception {
        admin.get("/merchandise/listlikeAction.do?name=abc");
        // Without a storeId, the page fills in 10153, and the name abc finds nothing.
        assertTrue(admin.body, admin.body.contains("name=\"storeId\" value=\"10153\"") && admin.body.contains("共 0 条"));
    }
}
