/*
 * Checks the merchandise export, which writes an XLS workbook of part numbers and their categories
 * for one catalog. It exports either every part number in the catalog or a list typed in by the
 * user. The row helper joins a row's cells with spaces, so a whole row can be compared as one
 * string.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

public class ExportMerchandiseActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void exportsPartNumbersWithTheirCategoriesForAllOrListedOnes() throws Exception {
        admin.get("/merchandise/listMerchandise.do");
        // The list page offers the catalogs as options, which gives the catalogId 10001 used
        // below.
        assertTrue(admin.body, admin.body.contains("<option value=\"10001\">品牌一</option><option value=\"10002\">品牌二</option>"));

        // An empty partnumber exports every part number of catalog 10001, on a sheet named after
        // the catalog.
        admin.post("/merchandise/exportMerchandise.do", "catalogId", "10001", "partnumber", "");
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheet("品牌一");
        // getLastRowNum is zero-based, so 5 means a header plus five part-number rows.
        assertEquals(5, sheet.getLastRowNum());
        assertEquals("类别", sheet.getRow(0).getCell(1).getStringCellValue());
        // the categories of a part number come in the store database's order
        assertTrue(row(sheet, 1), row(sheet, 1).matches("1001000000001 (连衣裙 新品|新品 连衣裙)"));

        // The part numbers are split on CRLF. They are given as ...004 then ...003, yet row 1
        // holds ...003, so the export does not keep the input order.
        admin.post("/merchandise/exportMerchandise.do", "catalogId", "10001", "partnumber", "1001000000004\r\n1001000000003");
        sheet = new HSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0);
        // A header plus the two listed part numbers.
        assertEquals(2, sheet.getLastRowNum());
        assertEquals("1001000000003 半身裙", row(sheet, 1));
        assertEquals("1001000000004 新品", row(sheet, 2));
    }

    /**
     * Reads cells 0 up to getLastCellNum, which is one past the last cell's index. Each of those
     * cells must exist and hold a string; otherwise getCell returns null or getStringCellValue
     * throws.
     */
    private static String row(Sheet sheet, int r) {
        StringBuilder cells = new StringBuilder();
        for (int c = 0; c < sheet.getRow(r).getLastCellNum(); c++) {
            cells.append(c == 0 ? "" : " ").append(sheet.getRow(r).getCell(c).getStringCellValue());
        }
        return cells.toString();
    }
}
