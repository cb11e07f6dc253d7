package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class InventoryTagActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void withoutAStoreListsNothingAndExportsTheTitleRow() throws Exception {
        admin.post("/merchandise/saveProductKeywordDefine.do", "keyword", "夹克", "define", "大分类");
        admin.get("/merchandise/listInventoryTag.do");
        assertTrue(admin.body, admin.body.contains("<option>默认</option>") && admin.body.contains("<option>夹克</option>")
                && admin.body.contains("请输入门店查询"));

        admin.get("/merchandise/listInventoryTag.do?expBtn=1");
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0);
        assertEquals("库存状态", sheet.getRow(0).getCell(5).getStringCellValue());
        assertNull(sheet.getRow(1));
    }

    /** the store's items are read with DB2 SQL (table alias in), which the MariaDB stand-in refuses */
    @Test
    public void withAStoreStopsAtTheDb2ItemQuery() throws Exception {
        admin.get("/merchandise/listInventoryTag.do?storeId=1");
        assertTrue(admin.body, admin.body.contains("系统出错"));
        admin.get("/merchandise/exportInventoryTag.do?storeId=1");
        assertTrue(admin.body, admin.body.contains("Export Error!") && admin.body.contains("DB2INST1.TRENDY_SKU")
                && admin.body.contains("SQL syntax"));
    }
}
