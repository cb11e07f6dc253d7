/*
 * Drives the keyword definition screens over HTTP as admin: save, duplicate rejection, search,
 * edit, update and delete. Saving a definition also adds its define to the define sort list, and
 * the test checks that through the sort list page.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ProductKeywordDefineActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void savesEditsAndDeletesAndRegistersTheDefineForSorting() throws Exception {
        // The same keyword and define pair is saved twice, so the second save must be rejected
        // whether or not the row already existed before the run.
        admin.post("/merchandise/saveProductKeywordDefine.do", "keyword", "雪纺", "define", "用料");
        admin.post("/merchandise/saveProductKeywordDefine.do", "keyword", "雪纺", "define", "用料");
        assertTrue(admin.body, admin.body.contains("该关键字定义已存在"));
        // The regex captures the row id from the id cell that comes just before the keyword and
        // define cells.
        admin.get("/merchandise/listProductKeywordDefine.do?searchDefine=" + URLEncoder.encode("用料", "UTF-8"));
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>雪纺</td><td>用料</td>").matcher(admin.body);
        assertTrue(admin.body, m.find());
        // Saving a definition registers its define in the sort list, which this page shows.
        admin.get("/merchandise/listProductKeywordDefineSort.do");
        assertTrue(admin.body.contains("<td>用料</td>"));

        admin.get("/merchandise/editProductKeywordDefine.do?id=" + m.group(1));
        assertTrue(admin.body.contains("value=\"雪纺\""));
        // Sending did updates that row in place, so the old keyword must disappear from the search
        // below.
        admin.post("/merchandise/saveProductKeywordDefine.do", "did", m.group(1), "keyword", "真丝", "define", "用料");
        admin.get("/merchandise/listProductKeywordDefine.do?searchDefine=" + URLEncoder.encode("用料", "UTF-8"));
        assertTrue(admin.body, admin.body.contains("<td>真丝</td>") && !admin.body.contains("<td>雪纺</td>"));

        // After deletion, the edit page for the same id reports that the definition does not
        // exist.
        admin.get("/merchandise/deleteProductKeywordDefine.do?id=" + m.group(1));
        admin.get("/merchandise/editProductKeywordDefine.do?id=" + m.group(1));
        assertTrue(admin.body.contains("关键字定义不存在"));
    }
}
