/*
 * Exercises the arrival-notifier pages through a client logged in as admin. It opens the add form,
 * posts two notifiers with different SKUs and contact fields, then checks the list filtered by SKU
 * and by creation time, and the XLS export filtered by SKU. The steps must run in this order,
 * because the list and the export only find the rows that the earlier posts created.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

public class ArrivalNotifierActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void addsListsBySkuAndCreationTimeAndExports() throws Exception {
        admin.get("/merchandise/toArrivalNotifier.do");
        // The form must post to the add action that the next two calls use.
        assertTrue(admin.body, admin.body.contains("addArrivalNotifier.do"));
        admin.post("/merchandise/addArrivalNotifier.do", "userName", "王五", "sku", "N100", "userMobile", "13900000000", "memo", "到货请告知");
        admin.post("/merchandise/addArrivalNotifier.do", "userName", "赵六", "sku", "N200", "userEmail", "z@example.cn");

        admin.get("/merchandise/listArrivalNotifier.do?sku=N100");
        // The SKU filter must leave the second notifier, whose SKU is N200, out of the page.
        assertTrue(admin.body, admin.body.contains("<td>王五</td><td>N100</td><td>13900000000</td>") && !admin.body.contains("赵六"));
        admin.get("/merchandise/listArrivalNotifier.do?sku=N100&createTimeBegin=2999-01-01");
        // A creation-time lower bound far in the future matches nothing, so the page's count text
        // reads 0.
        assertTrue(admin.body, admin.body.contains("共 0 条"));

        admin.get("/merchandise/exportArrivalNotifier.do?sku=N200");
        // The export is an HSSF (.xls) workbook with a sheet named ArrivalNotifier, and row 0 is
        // its header, so the single N200 notifier sits in row 1.
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheet("ArrivalNotifier");
        assertEquals("赵六", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("z@example.cn", sheet.getRow(1).getCell(3).getStringCellValue());
        assertEquals("未通知", sheet.getRow(1).getCell(5).getStringCellValue());
        // There is no second data row, so the export applies the same SKU filter as the list.
        assertNull(sheet.getRow(2));
    }
}
