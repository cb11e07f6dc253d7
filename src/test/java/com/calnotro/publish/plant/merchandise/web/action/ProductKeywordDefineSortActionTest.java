/*
 * Checks the define sort screens over HTTP: adding three entries, rejecting a duplicate define,
 * moving entries up, down, to the bottom and to the top, renaming, and deleting. order() reloads
 * the list and keeps both the 排序N defines in page order and the first define of the whole list.
 * id() searches whatever page was loaded last, so it must follow order() to see current ids.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ProductKeywordDefineSortActionTest {

    /**
     * Shared by order() and id() through its body, so the order of calls between them matters.
     */
    private final WebClient admin = new WebClient("admin");

    /** the define of the first row of the whole order, set by order() */
    private String first;

    /** the defines named 排序N in list order */
    private List<String> order() throws Exception {
        admin.get("/merchandise/listProductKeywordDefineSort.do");
        // This matches the first row of the list whatever its define, which lets the top move be
        // checked while other defines exist.
        Matcher f = Pattern.compile("<td>\\d+</td><td>(.*?)</td>").matcher(admin.body);
        first = f.find() ? f.group(1) : null;
        List<String> defines = new ArrayList<String>();
        // \d matches a single digit, so only 排序0 to 排序9 are collected.
        for (Matcher m = Pattern.compile("<td>(排序\\d)</td>").matcher(admin.body); m.find();) {
            defines.add(m.group(1));
        }
        return defines;
    }

    private String id(String define) {
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>" + define + "</td>").matcher(admin.body);
        assertTrue(admin.body, m.find());
        return m.group(1);
    }

    @Test
    public void savesMovesEditsAndDeletesWithTheDefinesPairs() throws Exception {
        for (String define : new String[] { "排序1", "排序2", "排序3" }) {
            // The edit page without an id proposes the next free sort value, which each save
            // reuses so the three entries go in that order.
            admin.get("/merchandise/editProductKeywordDefineSort.do");
            Matcher m = Pattern.compile("name=\"sort\" value=\"(\\d+)\"").matcher(admin.body);
            assertTrue(admin.body, m.find());
            admin.post("/merchandise/saveProductKeywordDefineSort.do", "define", define, "sort", m.group(1));
        }
        // The define is unique, so a second 排序1 is refused even with a different sort value.
        admin.post("/merchandise/saveProductKeywordDefineSort.do", "define", "排序1", "sort", "0");
        assertTrue(admin.body, admin.body.contains("该关键字定义排序已存在"));
        assertEquals("[排序1, 排序2, 排序3]", order().toString());

        // up swaps 排序3 with the entry before it: [1,2,3] becomes [1,3,2]; down on 排序1 then gives
        // [3,1,2].
        admin.get("/merchandise/sortProductKeywordDefineSort.do?type=up&id=" + id("排序3"));
        assertEquals("[排序1, 排序3, 排序2]", order().toString());
        admin.get("/merchandise/sortProductKeywordDefineSort.do?type=down&id=" + id("排序1"));
        assertEquals("[排序3, 排序1, 排序2]", order().toString());
        // bottom and top swap with the last and the first entry of the whole order
        admin.get("/merchandise/sortProductKeywordDefineSort.do?type=bottom&id=" + id("排序3"));
        // 排序3 traded places with the last entry, 排序2: [3,1,2] became [2,1,3].
        assertEquals("[排序2, 排序1, 排序3]", order().toString());
        admin.get("/merchandise/sortProductKeywordDefineSort.do?type=top&id=" + id("排序1"));
        // top swaps with the first entry of the whole list, which may be a define from outside
        // this test, so only the first define is checked.
        order();
        assertEquals("排序1", first);

        String id = id("排序3");
        admin.get("/merchandise/editProductKeywordDefineSort.do?id=" + id);
        assertTrue(admin.body.contains("value=\"排序3\""));
        // sid makes the save an update, renaming 排序3 to 排序4 with sort 99.
        admin.post("/merchandise/saveProductKeywordDefineSort.do", "sid", id, "define", "排序4", "sort", "99");
        assertTrue(order().contains("排序4"));

        // deleting an entry also deletes the keyword definitions under its define
        admin.post("/merchandise/saveProductKeywordDefine.do", "keyword", "长袖", "define", "排序2");
        // Reloads the list so that id() reads an up-to-date page.
        order();
        admin.get("/merchandise/deleteProductKeywordDefineSort.do?id=" + id("排序2"));
        assertEquals("[排序1, 排序4]", order().toString());
        admin.get("/merchandise/listProductKeywordDefine.do?searchKeyword=" + URLEncoder.encode("长袖", "UTF-8"));
        // The definition 长袖 under 排序2 was removed together with the sort entry, so the search
        // finds no rows.
        assertTrue(admin.body, admin.body.contains("共 0 条"));
    }
}
