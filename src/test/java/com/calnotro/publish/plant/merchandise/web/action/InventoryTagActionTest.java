/*
 * Tests the inventory tag pages. A keyword type, a SKU's keyword and a tag condition are saved
 * first. The list and the export then show per-SKU stock taken from the related store's inventory.
 * A last test shows that the export needs a permission row. Each test saves its own keyword
 * definition before it uses the keyword.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.Db;
import com.calnotro.publish.support.WebClient;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class InventoryTagActionTest {

    private final WebClient admin = new WebClient("admin");

    /**
     * Used only to add and remove permission rows directly.
     */
    private final JdbcTemplate db = Db.publish();

    @Test
    public void withoutAStoreListsNothingAndExportsTheTitleRow() throws Exception {
        // Defines the keyword 夹克 under 大分类, so it appears as a filter option.
        admin.post("/merchandise/saveProductKeywordDefine.do", "keyword", "夹克", "define", "大分类");
        admin.get("/merchandise/listInventoryTag.do");
        // Without a store, the page asks for one instead of listing anything.
        assertTrue(admin.body, admin.body.contains("<option>默认</option>") && admin.body.contains("<option>夹克</option>")
                && admin.body.contains("请输入门店查询"));

        // expBtn=1 turns the list request into an XLSX download.
        admin.get("/merchandise/listInventoryTag.do?expBtn=1");
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0);
        assertEquals("库存状态", sheet.getRow(0).getCell(5).getStringCellValue());
        // Only the title row exists, and its column 5 is the stock-status heading.
        assertNull(sheet.getRow(1));
    }

    @Test
    public void withAStoreListsItsSkusFromTheRelatedStoresInventoryAndExportsThem() throws Exception {
        admin.post("/merchandise/saveProductKeywordDefine.do", "keyword", "夹克", "define", "大分类");
        // Tags SKU 1001000000001 with the keyword, so it is listed under 夹克 below.
        admin.post("/merchandise/saveProductKeyword.do", "sku", "1001000000001", "keywords", "夹克");
        // The condition attached to 夹克. With it, the row below ends in 正常.
        admin.post("/merchandise/saveProductTagCond.do", "productType", "夹克", "conditionType", "1", "status", "1", "ltSizeNum", "2", "ltTotalInvQty", "5");

        // 10151 keeps its stock in its related store 10101: sizes S 5, M 0 and L 2, on sale from 2026年3月
        admin.get("/merchandise/listInventoryTag.do?storeId=10151");
        // The columns are SKU, keyword, total stock (7 = 5 + 0 + 2), number of sizes with stock
        // (2, because M has 0), sale date and status. The absence of a pageNum link means every
        // row fits on one page.
        assertTrue(admin.body, admin.body.contains("<td>1001000000001</td><td>夹克</td><td>7</td><td>2</td>")
                && admin.body.contains("<td>2026-3-01</td><td>正常</td>") && admin.body.contains("<td>1001000000002</td>")
                && !admin.body.contains("pageNum="));

        admin.get("/merchandise/exportInventoryTag.do?storeId=10151");
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0);
        // A header plus two SKU rows.
        assertEquals(2, sheet.getLastRowNum());
        // The test accepts either row order and picks out the row of 1001000000001 first.
        int r = "1001000000001".equals(sheet.getRow(1).getCell(0).getStringCellValue()) ? 1 : 2;
        StringBuilder row = new StringBuilder();
        // Joins the first six cells, each followed by a space, which explains the trailing space
        // in the expected string.
        for (int c = 0; c < 6; c++) {
            row.append(sheet.getRow(r).getCell(c).getStringCellValue()).append(' ');
        }
        assertEquals("1001000000001 夹克 7 2 2026-3-01 正常 ", row.toString());
    }

    @Test
    public void exportTakesTheRightToViewProductTags() throws Exception {
        // A separate client logged in as staff, whose rights depend on the UUMS_PERMISSION rows
        // changed below.
        WebClient staff = new WebClient("staff");
        // With a row for resource 7 only, the staff export is refused. Moving the row to resource
        // 8 lets the export through.
        db.update("INSERT INTO UUMS_PERMISSION (RESO_ID, OPER_ID, ROLE_ID) VALUES (7, 1, 1)");
        try {
            staff.get("/merchandise/exportInventoryTag.do");
            assertTrue(staff.body, staff.body.contains("您没有该操作的权限"));
            db.update("UPDATE UUMS_PERMISSION SET RESO_ID = 8 WHERE RESO_ID = 7 AND ROLE_ID = 1");
            staff.get("/merchandise/exportInventoryTag.do");
            assertEquals("库存状态", new XSSFWorkbook(new ByteArrayInputStream(staff.bytes)).getSheetAt(0).getRow(0).getCell(5).getStringCellValue());
        } finally {
            // Removes the row under either resource id, so the grant does not carry into other
            // tests on the shared database.
            db.update("DELETE FROM UUMS_PERMISSION WHERE RESO_ID IN (7, 8) AND ROLE_ID = 1");
        }
    }
}
