/*
 * Tests the store pages: create, update and delete by hand, and imports from a spreadsheet with
 * the HEADER columns. Every import checked here either stores all its rows or rejects the whole
 * file and names the offending row or the format error. With isIncrement=1 the rows are added to
 * the stores already there; with isIncrement=0 a valid file replaces them all, as the final count
 * of one shows.
 */
package com.calnotro.publish.plant.info.store.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class StoreActionTest {

    private final WebClient admin = new WebClient("admin");

    /**
     * Column titles in the order the import reads them; the LatIng cell holds two numbers
     * separated by a comma, and the list later shows it the same way.
     */
    private static final Object[] HEADER = { "No", "Name", "Address", "City", "LatIng", "Brand" };

    @Test
    public void addsEditsAndDeletesByHand() throws Exception {
        // The coordinates are sent by hand as two separate fields, xpoint and ypoint.
        admin.post("/store/saveStore.do", "name", "南京西路店", "city", "上海", "address", "南京西路1号", "xpoint", "121.4", "ypoint", "31.2", "brand", "1");
        admin.post("/store/saveStore.do", "name", "淮海路店", "city", "上海", "address", "淮海路2号", "xpoint", "121.5", "ypoint", "31.3", "brand", "2");
        admin.get("/store/listStore.do");
        // The id is the numeric cell right before the store's name.
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>淮海路店</td>").matcher(admin.body);
        assertTrue(admin.body, admin.body.contains("南京西路店") && m.find());
        String id = m.group(1);

        admin.get("/store/editStore.do?id=" + id);
        assertTrue(admin.body, admin.body.contains("value=\"淮海路2号\""));
        // Sending storeId makes the save an update of that store.
        admin.post("/store/saveStore.do", "storeId", id, "name", "淮海中路店", "city", "上海", "address", "淮海路2号", "xpoint", "121.5", "ypoint", "31.3", "brand", "2");
        admin.get("/store/listStore.do");
        assertTrue(admin.body.contains("淮海中路店"));

        admin.get("/store/deleteStore.do?id=" + id);
        admin.get("/store/listStore.do");
        assertFalse(admin.body.contains("淮海中路店"));
        assertTrue(admin.body.contains("南京西路店"));

        // a store that is gone meanwhile: nothing to save, back to the list
        admin.post("/store/saveStore.do", "storeId", "999999", "name", "旧店", "city", "上海", "address", "旧路", "brand", "1");
        assertEquals(302, admin.status);
    }

    @Test
    public void importAddsReplacesAndRejectsBadRows() throws Exception {
        // The third row's Brand cell is the text '3' instead of a number, and it is accepted all
        // the same.
        admin.upload("/store/importStore.do", "stores.xlsx", Workbooks.make(true, HEADER,
                new Object[] { 1, "一号店", "路1", "北京", "116.1,39.1", 1 },
                new Object[] { 2, "二号店", "路2", "北京", "116.2,39.2", 2 },
                new Object[] { 3, "三号店", "路3", "北京", "116.3,39.3", "3" }), "isIncrement", "1");
        assertTrue(admin.body, admin.body.contains("成功导入 3 条"));
        admin.get("/store/listStore.do");
        assertTrue(admin.body.contains("三号店") && admin.body.contains("116.3,39.3"));

        // a row without its city: the whole file is refused with the row named
        admin.upload("/store/importStore.do", "stores.xls", Workbooks.make(false, HEADER,
                new Object[] { 1, "四号店", "路4", "北京", "116.4,39.4", 1 },
                new Object[] { 2, "五号店", "路5", null, "116.5,39.5", 1 }), "isIncrement", "0");
        // Row numbers count the header, so the second data row is row 3, and nothing of the file
        // is imported.
        assertTrue(admin.body, admin.body.contains("成功导入 0 条") && admin.body.contains("第3行，City不能为空。"));
        // A Brand that is not a number is refused in the same way, naming row 2.
        admin.upload("/store/importStore.do", "stores.xls", Workbooks.make(false, HEADER,
                new Object[] { 1, "六号店", "路6", "北京", "116.6,39.6", "ochirly" }), "isIncrement", "0");
        assertTrue(admin.body, admin.body.contains("成功导入 0 条") && admin.body.contains("第2行，Brand"));
        // an .xlsx named .xls
        admin.upload("/store/importStore.do", "stores.xls", Workbooks.make(true, HEADER,
                new Object[] { 1, "七号店", "路7", "北京", "116.7,39.7", 1 }), "isIncrement", "0");
        assertTrue(admin.body, admin.body.contains("成功导入 0 条") && admin.body.contains("文件格式不正确"));

        // A valid file with isIncrement=0 replaces every store, so the list then holds exactly
        // this one.
        admin.upload("/store/importStore.do", "stores.xls", Workbooks.make(false, HEADER,
                new Object[] { 1, "唯一店", "路9", "天津", "117.2,39.1", 5 }), "isIncrement", "0");
        assertTrue(admin.body.contains("成功导入 1 条"));
        admin.get("/store/listStore.do");
        assertTrue(admin.body, admin.body.contains("共 1 条") && admin.body.contains("唯一店"));
    }
}
