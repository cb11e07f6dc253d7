/*
 * Exercises the product keyword screens end to end over HTTP against the running webapp, signed in
 * as admin. The first test enters, edits, views and deletes keywords by hand; the second imports
 * both workbook formats and exports. The third checks that an import with a bad gender value saves
 * nothing and leaves no uploaded file behind; the fourth syncs SKUs from the product API. Each
 * test finds the row id of a SKU through kid(), which reads the list page, and later requests use
 * that id, so the list must show the id cell right before the SKU cell.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class ProductKeywordActionTest {

    /**
     * One client serves each test method, and every call overwrites its status, body and bytes, so
     * each assertion reads the response of the request just before it.
     */
    private final WebClient admin = new WebClient("admin");

    /** the kid of the keyword row of a SKU, read from the list */
    private String kid(String sku) throws Exception {
        // The list is filtered by SKU, so the pattern below can only match that SKU's row; a
        // missing row fails with the whole page as the message.
        admin.get("/merchandise/listProductKeyword.do?searchSku=" + sku);
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>" + sku + "</td>").matcher(admin.body);
        assertTrue(admin.body, m.find());
        return m.group(1);
    }

    @Test
    public void entersEditsViewsAndDeletesByHand() throws Exception {
        // The keywords are one per line, each a word, then a half-width or full-width colon, then
        // its definitions; a successful save answers with a redirect.
        admin.post("/merchandise/saveProductKeyword.do", "sku", "K100", "keywords", "颜色: 红, 蓝\r\n尺码：L");
        assertEquals(302, admin.status);
        String id = kid("K100");
        // The list page shows only the words, separated by a space and keeping the line break,
        // without their definitions.
        assertTrue(admin.body, admin.body.contains("颜色 \r\n尺码"));

        // Saving a second row for the same SKU without a kid is rejected with the duplicate
        // message on the page.
        admin.post("/merchandise/saveProductKeyword.do", "sku", "K100", "keywords", "颜色: 白");
        assertTrue(admin.body, admin.body.contains("该SKU的关键字已存在"));

        admin.get("/merchandise/editProductKeyword.do?id=" + id);
        // The edit form gives the text back with the full-width colon turned into ": " and a
        // trailing line break before the textarea closes.
        assertTrue(admin.body, admin.body.contains("颜色: 红, 蓝\r\n尺码: L\r\n</textarea>"));
        // Passing kid makes this an update of the existing row rather than a new entry.
        admin.post("/merchandise/saveProductKeyword.do", "kid", id, "sku", "K100", "keywords", "颜色: 白\r\n版型");
        admin.get("/merchandise/viewProductKeyword.do?id=" + id);
        // a word without a definition gets "(无)" when the definition table has none for it
        assertEquals("颜色:&nbsp;白<br/>\r\n版型:&nbsp;(无)<br/>\r\n", URLDecoder.decode(admin.body, "UTF-8"));
        // type=hide returns only the words, joined by a non-breaking space, with no definitions or
        // line breaks.
        admin.get("/merchandise/viewProductKeyword.do?type=hide&id=" + id);
        assertEquals("颜色&nbsp;版型", URLDecoder.decode(admin.body, "UTF-8"));

        admin.get("/merchandise/deleteProductKeyword.do?id=" + id);
        admin.get("/merchandise/editProductKeyword.do?id=" + id);
        assertTrue(admin.body.contains("商品关键字不存在"));
    }

    @Test
    public void importsBothFormatsAndExports() throws Exception {
        // The import action reads the file from the records field, not the client's default
        // template field.
        admin.fileField = "records";
        // With a 货号 header, each further column header becomes the definition of that column's
        // value; "Ochirly" is stored lowercased, and "棉，麻" is split on the full-width comma into
        // two keywords under 面料.
        admin.upload("/merchandise/importProductKeyword.do", "kw.xlsx", Workbooks.make(true,
                new Object[] { "货号", "性别", "品牌", "类别", "大分类", "面料" },
                new Object[] { "K200", "女装", "Ochirly", "服装", "卫衣", "棉，麻" }), "searchSku", "new");
        // The result page reports one imported SKU row and lists the header definitions it took.
        assertTrue(admin.body, admin.body.contains("导入货号关键字:1行") && admin.body.contains("导入标题定义: 性别, 品牌, 类别, 大分类, 面料"));
        admin.get("/merchandise/viewProductKeyword.do?id=" + kid("K200"));
        assertTrue(admin.body, URLDecoder.decode(admin.body, "UTF-8").contains("ochirly:&nbsp;品牌<br/>\r\n服装:&nbsp;类别<br/>\r\n卫衣:&nbsp;大分类<br/>\r\n棉:&nbsp;面料<br/>\r\n麻:&nbsp;面料"));

        // two sheets: SKU with its keywords, then keywords with their definitions
        admin.upload("/merchandise/importProductKeyword.do", "kw.xls", Workbooks.sheets(false,
                new Object[][] { { "货号", "关键字", "关键字" }, { "K201", "宽松", "短袖" } },
                new Object[][] { { "关键字", "定义" }, { "宽松", "版型" } }), "searchSku", "");
        // The two-sheet .xls format reports its row counts per sheet: one SKU row and one keyword
        // definition.
        assertTrue(admin.body, admin.body.contains("导入商品关键字:1行") && admin.body.contains("导入关键字定义:1行"));
        admin.get("/merchandise/viewProductKeyword.do?id=" + kid("K201"));
        // 宽松 gets 版型 from the second sheet, while 短袖 has no definition row and shows "(无)".
        assertEquals("宽松:&nbsp;版型<br/>\r\n短袖:&nbsp;(无)<br/>\r\n", URLDecoder.decode(admin.body, "UTF-8"));

        // expBtn=1 returns an xlsx file in bytes; row 1 is the first data row, and its columns
        // follow the import order, so cell 4 holds the 大分类 value.
        admin.get("/merchandise/listProductKeyword.do?expBtn=1&searchSku=K200");
        Row row = new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0).getRow(1);
        assertEquals("K200", row.getCell(0).getStringCellValue());
        assertEquals("卫衣", row.getCell(4).getStringCellValue());

        // a keyword filter that the list decodes from GBK
        admin.get("/merchandise/listProductKeyword.do?expBtn=1&searchKeywords=" + URLEncoder.encode(URLEncoder.encode("卫衣/大分类", "GBK"), "UTF-8"));
        assertEquals("K200", new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
    }

    @Test
    public void importWithAnUnknownGenderSavesNothing() throws Exception {
        admin.fileField = "records";
        // A time-stamped name keeps files left by earlier runs from matching the check on the temp
        // folder below.
        String name = "kw" + System.currentTimeMillis() + ".xlsx";
        admin.upload("/merchandise/importProductKeyword.do", name, Workbooks.make(true,
                new Object[] { "货号", "性别", "品牌", "类别", "大分类" },
                new Object[] { "K300", "中性", "ochirly", "服装", "卫衣" }), "searchSku", "new");
        // 中性 is not an allowed gender, so the whole import fails and the message names spreadsheet
        // row 2 and the gender field.
        assertTrue(admin.body, admin.body.contains("导入失败,数据格式错误!") && admin.body.contains("第2行【性别】字段限定值为"));
        // the uploaded file is removed as well (Jetty's real path of "/" has no trailing slash)
        String[] left = new File("src/main/webapptemp").list();
        // The stored upload name contains "_" followed by the client's file name, so any match
        // means the file was left behind; a missing folder also passes.
        assertFalse(left != null && Arrays.toString(left).contains("_" + name));
        admin.get("/merchandise/listProductKeyword.do?searchSku=K300");
        assertTrue(admin.body.contains("共 0 条"));
    }

    @Test
    public void syncsKnownSkusFromTheProductApi() throws Exception {
        // The SKUs go one per line; A1001 and A1002 are known to the product API and NONE9 is not.
        admin.post("/merchandise/syncProductKeyword.do", "sku", "A1001\r\nA1002\r\nNONE9");
        // The known SKUs are counted as synced and each unknown one is named in its own failure
        // line, without stopping the others.
        assertTrue(admin.body, admin.body.contains("同步成功 2 条") && admin.body.contains("SKU[NONE9]同步失败"));
        // "印花,收腰/元素" comes back as one keyword a word
        admin.get("/merchandise/viewProductKeyword.do?id=" + kid("A1001"));
        // The tail of the view shows the API's "印花,收腰/元素" split into two keywords that share the
        // definition 元素.
        assertTrue(admin.body, URLDecoder.decode(admin.body, "UTF-8").endsWith("印花:&nbsp;元素<br/>\r\n收腰:&nbsp;元素<br/>\r\n"));
        admin.get("/merchandise/listProductKeyword.do?searchSku=A1002");
        // A1002 was saved too, so its filtered list is not empty.
        assertFalse(admin.body.contains("共 0 条"));
    }
}
