/*
 * Tests the display of products in a category. It covers adding SKUs with priorities, moving them
 * up or to the top, editing, exporting to Excel, deleting, and importing rows from spreadsheets.
 * It also tests the portal-backed display list, which reloads from the portal, saves a new order
 * and leaves a trace in the Portal and Cdn logs. A view-only account is inserted into the user
 * tables once before the tests. The admin client makes every change, and the skus helper reads the
 * current order back from the list page, where rows run from highest priority to lowest.
 */
package com.calnotro.publish.plant.info.sect.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.Db;
import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class SectProductActionTest {

    private final WebClient admin = new WebClient("admin");

    /** may only view the category products (查看/栏目商品陈列) */
    private final WebClient viewer = new WebClient("sectviewer");

    /**
     * Runs once before the tests and creates the sectviewer login, its link to role 901 and one
     * permission row for that role; the user and role inserts use IGNORE so they tolerate rows
     * from an earlier run.
     */
    @BeforeClass
    public static void addViewer() {
        JdbcTemplate db = Db.publish();
        db.update("INSERT IGNORE INTO UUMS_USER (LOGIN_ID, REAL_NAME, TYPE) VALUES ('sectviewer', '陈列查看', 0)");
        db.update("INSERT IGNORE INTO UUMS_USER_ROLE (USER_ID, ROLE_ID) SELECT USER_ID, 901 FROM UUMS_USER WHERE LOGIN_ID = 'sectviewer'");
        db.update("INSERT INTO UUMS_PERMISSION (RESO_ID, OPER_ID, ROLE_ID) VALUES (9, 1, 901)");
    }

    private void add(String sku, String typeId, String priority) throws Exception {
        // Status and memo are fixed; the response stays in admin.body so a caller can check for a
        // refusal.
        admin.post("/sect/saveSectProduct.do", "actionType", "create", "sku", sku, "typeId", typeId, "priority", priority, "status", "1", "memo", "手工");
    }

    /** the SKUs of the list page in their order */
    private String skus(String query) throws Exception {
        // Every table row whose first cell is numeric counts as a SKU, and the SKUs are joined by
        // single spaces in page order, e.g. '3100003 3100002 3100001'.
        admin.get("/sect/listSectProduct.do?" + query);
        StringBuilder skus = new StringBuilder();
        for (Matcher m = Pattern.compile("<tr><td>(\\d+)</td>").matcher(admin.body); m.find();) {
            skus.append(skus.length() > 0 ? " " : "").append(m.group(1));
        }
        return skus.toString();
    }

    @Test
    public void addsMovesEditsExportsAndDeletes() throws Exception {
        String t = SectActionTest.save(admin, null, "外套", "coats", "0", "1");
        add("3100001", t, "10");
        add("3100002", t, "20");
        add("3100003", t, "30");
        // Adding an existing SKU to the same category again is refused, and the list keeps the
        // three rows ordered by priority 30, 20, 10.
        add("3100001", t, "40");
        assertTrue(admin.body, admin.body.contains("该栏目商品已存在"));
        assertEquals("3100003 3100002 3100001", skus("searchTypeId=" + t));

        // 'up' swaps 3100001 with the row just above it, giving 3100003 3100001 3100002; 'top'
        // then moves 3100002 above all, giving 3100002 3100001 3100003.
        admin.get("/sect/sortSectProduct.do?type=up&sku=3100001&typeId=" + t);
        assertEquals("3100003 3100001 3100002", skus("searchTypeId=" + t));
        admin.get("/sect/sortSectProduct.do?type=top&sku=3100002&typeId=" + t);
        assertEquals("3100002 3100001 3100003", skus("searchTypeId=" + t));
        // The viewer may list but not sort: the request is refused and the order stays as it was.
        viewer.get("/sect/sortSectProduct.do?type=top&sku=3100003&typeId=" + t);
        assertTrue(viewer.body, viewer.body.contains("您没有该操作的权限"));
        assertEquals("3100002 3100001 3100003", skus("searchTypeId=" + t));

        admin.get("/sect/editSectProduct.do?sku=3100003&typeId=" + t);
        // After the moves 3100003 carries the lowest priority, 10, as the edit form shows.
        assertTrue(admin.body.contains("name=\"priority\" value=\"10\""));
        admin.post("/sect/saveSectProduct.do", "actionType", "update", "sku", "3100003", "typeId", t, "priority", "99", "status", "1", "memo", "改过");
        // memo filters the list, so only the updated row appears.
        assertEquals("3100003", skus("memo=改过&searchTypeId=" + t));

        admin.get("/sect/listSectProduct.do?expBtn=1&searchTypeId=" + t);
        // With expBtn the list comes back as an xlsx workbook in admin.bytes. Last row index 3
        // means a header plus three rows, and the row with priority 99 comes first.
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0);
        assertEquals(3, sheet.getLastRowNum());
        assertEquals("3100003", sheet.getRow(1).getCell(0).getStringCellValue());

        // Each id is a sku:typeId pair, and pairs are joined by commas.
        admin.get("/sect/deleteSectProduct.do?id=3100001:" + t + ",3100002:" + t);
        assertEquals("3100003", skus("searchTypeId=" + t));
    }

    @Test
    public void importsRowsAndReportsBadOnes() throws Exception {
        String t = SectActionTest.save(admin, null, "内衣", "underwear", "0", "1");
        Object[] header = { "商品SKU", "栏目ID", "优先级" };
        // This action reads the uploaded file from a form field named 'records'.
        admin.fileField = "records";
        // a missing row in between and a formula are read like the other cells
        admin.upload("/sect/importSectProduct.do", "rows.xlsx", Workbooks.make(true, header, new Object[] { 3200001, Integer.valueOf(t), 5 }, null,
                new Object[] { "3200002", t, "=3+3" }));
        assertTrue(admin.body, admin.body.contains("导入栏目商品排序:2行"));
        // The formula evaluates to priority 6, above the first row's 5, so 3200002 lists first.
        assertEquals("3200002 3200001", skus("searchTypeId=" + t));

        // A category given as text instead of an id fails the whole import, and the message names
        // spreadsheet row 2, counting the header as row 1.
        admin.upload("/sect/importSectProduct.do", "rows.xls", Workbooks.make(false, header, new Object[] { 3200003, "女装", 1 }));
        assertTrue(admin.body, admin.body.contains("导入失败") && admin.body.contains("第2行【目录ID】字段填写内容格式不对"));
        // A .csv file is refused as a wrong file format.
        admin.upload("/sect/importSectProduct.do", "rows.csv", "3200003,1,1".getBytes());
        assertTrue(admin.body.contains("文件格式不正确"));
    }

    @Test
    public void displayListReloadsFromThePortalAndSavesANewOrder() throws Exception {
        String t = SectActionTest.save(admin, null, "新品", "new", "0", "1");
        // reloadFromIndex loads the brand-1 display of this category from the portal, and the page
        // reports the reload.
        admin.get("/sect/listSectProduct.do?sortable=reloadFromIndex&brand=1&searchTypeId=" + t);
        assertTrue(admin.body, admin.body.contains("从门户重新载入: 1"));
        // sortable=ajax returns the display list as an array of sku/priority objects with unquoted
        // keys; only SKUs of brand 1 appear, never 2150001.
        admin.get("/sect/listSectProduct.do?sortable=ajax&brand=1&searchTypeId=" + t);
        String ajax = admin.body;
        assertTrue(ajax, ajax.startsWith("[{sku:\"1150001\",priority:") && ajax.contains("1150006") && !ajax.contains("2150001"));
        // With a memo filter of '连衣裙' the gallery holds exactly two entries, 1150001 and 1150006,
        // in either order.
        admin.get("/sect/listSectProduct.do?droppable=ajaxGallery&brand=1&memo=" + java.net.URLEncoder.encode("连衣裙", "UTF-8") + "&searchTypeId=" + t);
        assertTrue(admin.body, admin.body.matches("\\[\\{sku:\"115000[16]\",priority:\\d+\\},\\{sku:\"115000[16]\",priority:\\d+\\}\\]"));

        // 'sortable' carries sku:priority pairs; the save stores that order and redirects back to
        // the list of the same category.
        admin.post("/sect/saveSectProduct.do", "typeId", t, "brand", "1", "sortable", "1150006:500,1150001:499");
        assertTrue(admin.location, admin.location.contains("listSectProduct.do") && admin.location.contains("searchTypeId=" + t));
        admin.get("/sect/listSectProduct.do?sortable=ajax&brand=1&searchTypeId=" + t);
        assertTrue(admin.body.startsWith("[{sku:\"1150006\",priority:500},{sku:\"1150001\",priority:499}"));
        // After staff requests deleteIntoIndex, the saved order is still the one the admin saved.
        new WebClient("staff").get("/sect/listSectProduct.do?sortable=deleteIntoIndex&brand=1&searchTypeId=" + t);
        admin.get("/sect/listSectProduct.do?sortable=ajax&brand=1&searchTypeId=" + t);
        assertTrue(admin.body, admin.body.startsWith("[{sku:\"1150006\",priority:500}"));

        // The Portal log shows a rebuild for this category and brand. The Cdn entry appears later,
        // so its log is polled for up to five seconds (50 × 100 ms).
        assertTrue(log("Portal").contains("/rebuild?typeId=" + t + "&brand=1"));
        for (int i = 0; i < 50 && !log("Cdn").contains("dirs=http://www.brand-one.example/"); i++) {
            Thread.sleep(100);
        }
        assertTrue(log("Cdn").contains("dirs=http://www.brand-one.example/"));
    }

    /**
     * Reads the whole log file with this base name under .data/stubs.
     */
    private static String log(String standIn) throws Exception {
        return new String(Files.readAllBytes(new File(".data/stubs/" + standIn + ".log").toPath()), "UTF-8");
    }
}
