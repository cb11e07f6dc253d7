/*
 * Drives the distribution price action, which picks its work from the method parameter.
 * uploadExcel shows the form, importPrice reads the sheet, and the price query then shows the
 * imported price.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import org.junit.Test;

public class ImportFenxiaoPriceActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void importsASheetAndShowsItsMessage() throws Exception {
        admin.get("/price/fenxiao.do?method=uploadExcel");
        // The form must post back method=importPrice, the value that the upload below sends as
        // well.
        assertTrue(admin.body, admin.body.contains("name=\"method\" value=\"importPrice\""));

        admin.upload("/price/fenxiao.do", "fenxiao.xlsx", Workbooks.make(true, new Object[] { "货号", "价格" },
                new Object[] { "2001000000001", 555 }, new Object[] { "9001000000008", 1 }), "method", "importPrice");
        // The message counts the imported rows and lists, in brackets, the part numbers that were
        // not imported.
        assertTrue(admin.body, admin.body.contains("成功导入1条价格,将在下次价格同步时更新到商城。以下货号未导入:[9001000000008]"));
        admin.get("/price/queryPriceByCondition.do?status=-1&partNumber=2001000000001");
        // The 555 given as a whole number comes back formatted as 555.0.
        assertTrue(admin.body, admin.body.contains("<td>555.0</td>"));
    }
}
