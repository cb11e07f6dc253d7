/*
 * Tests product descriptions, which are values keyed by SKU and description type. It covers entry
 * by hand, change of code and deletion, and the import and export of sheets whose columns follow
 * the type names. It also covers sync from the product data API and the rendered view, where image
 * words become images. Before each test, six types are saved, and only washing is marked for image
 * replacement.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.Db;
import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class ProductDescActionTest {

    /**
     * The sheet columns are SKU, the long description, then one column per type name, then 促销 and
     * 标签.
     */
    private static final Object[] HEADER = { "SKU", "商品描述", "长度", "版型", "成份含量", "洗涤方式", "尺码", "保养事项", "促销", "标签" };

    private final WebClient admin = new WebClient("admin");

    private final JdbcTemplate db = Db.publish();

    /** the description types with the product data API's fields (a second save of a code only gives its message) */
    @Before
    public void types() throws Exception {
        // Each pair is a code and a name. The code also serves as the API field name.
        String[][] types = { { "length", "长度" }, { "fit", "版型" }, { "composition", "成份含量" }, { "washing", "洗涤方式" },
                { "size", "尺码" }, { "care", "保养事项" } };
        for (String[] t : types) {
            admin.post("/merchandise/saveProductDescType.do", "descCode", t[0], "descName", t[1], "descField", t[0], "descSort", "0",
                    "isReplaceImg", "washing".equals(t[0]) ? "1" : "0");
        }
    }

    @Test
    public void entersChangesTheCodeAndDeletesByHand() throws Exception {
        // A successful create answers with a 302 redirect.
        admin.post("/merchandise/saveProductDesc.do", "actionType", "create", "sku", "D100", "descCode", "length", "descValue", "短款");
        assertEquals(302, admin.status);
        // The same SKU and code again is refused with a message, and 短款 stays.
        admin.post("/merchandise/saveProductDesc.do", "actionType", "create", "sku", "D100", "descCode", "length", "descValue", "长款");
        assertTrue(admin.body, admin.body.contains("该商品描述已存在"));
        // A second code on D100, which the delete below takes along.
        admin.post("/merchandise/saveProductDesc.do", "actionType", "create", "sku", "D100", "descCode", "care", "descValue", "干洗");

        // The edit form carries the current code as oldDescCode, which the update uses to find the
        // record.
        admin.get("/merchandise/editProductDesc.do?sku=D100&descCode=length");
        assertTrue(admin.body, admin.body.contains("短款</textarea>") && admin.body.contains("name=\"oldDescCode\" value=\"length\""));
        // The update moves the value from length to fit and replaces it.
        admin.post("/merchandise/saveProductDesc.do", "actionType", "update", "sku", "D100", "oldDescCode", "length", "descCode", "fit", "descValue", "修身");
        admin.get("/merchandise/listProductDesc.do?searchSku=D100");
        // The list shows the type name, not its code.
        assertTrue(admin.body, admin.body.contains("<td>版型</td><td>修身</td>") && !admin.body.contains("<td>长度</td>"));

        // id takes comma-separated sku:code pairs.
        admin.post("/merchandise/deleteProductDesc.do", "id", "D100:fit,D100:care");
        admin.get("/merchandise/listProductDesc.do?searchSku=D100");
        assertTrue(admin.body.contains("共 0 条"));
    }

    @Test
    public void importsAndExports() throws Exception {
        // The import action reads its file from the field named records.
        admin.fileField = "records";
        // The long description is a dl block holding a care term. The null leaves 版型 empty, and
        // the washing cell holds two words separated by a comma.
        admin.upload("/merchandise/importProductDesc.do", "desc.xlsx", Workbooks.make(true, HEADER,
                new Object[] { "D200", "<dl><dt>保养事项：</dt><dd>干洗</dd></dl>", "长款", null, "真丝100%", "手洗,不可漂白" }));
        assertTrue(admin.body, admin.body.contains("导入商品描述:1行"));

        admin.get("/merchandise/listProductDesc.do?expBtn=1&searchSku=D200");
        Row row = new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0).getRow(1);
        assertEquals("D200", row.getCell(0).getStringCellValue());
        // The export wraps each value in square brackets.
        assertEquals("[长款]", row.getCell(2).getStringCellValue());
        // The washing value is split on its comma into two bracketed words joined by a full-width
        // comma.
        assertEquals("[手洗]，[不可漂白]", row.getCell(5).getStringCellValue());
        // Column 7, 保养事项, gets 干洗 from the dt/dd pair in the long description, without brackets.
        assertEquals("干洗", row.getCell(7).getStringCellValue());

        // a delete marker in the length column deletes the length; text with a late <dl> goes under DEFAULT_LONG_DESC
        admin.post("/merchandise/saveProductDescType.do", "descCode", "DEFAULT_LONG_DESC", "descName", "长描述", "descSort", "0", "isReplaceImg", "0");
        // 删除 in the length column is the delete marker.
        admin.upload("/merchandise/importProductDesc.do", "desc.xlsx", Workbooks.make(true, HEADER, new Object[] { "D200", "一段只是文字的商品描述<dl></dl>", "删除" }));
        admin.get("/merchandise/listProductDesc.do?searchSku=D200");
        assertFalse(admin.body, admin.body.contains("<td>长度</td>"));
        admin.get("/merchandise/editProductDesc.do?sku=D200&descCode=DEFAULT_LONG_DESC");
        assertTrue(admin.body, admin.body.contains("一段只是文字的商品描述"));
    }

    @Test
    public void importWhoseDescriptionIsNoDlBlockImportsNothing() throws Exception {
        admin.fileField = "records";
        admin.upload("/merchandise/importProductDesc.do", "desc.xls", Workbooks.make(false, HEADER,
                new Object[] { "D300", "<dl><dt>保养事项：</dt><dd>干洗</dd></dl>", "长款" }, new Object[] { "D301", "只是一段文字", "短款" }));
        // D301 is row 3, counting the header as row 1. The whole import fails, so D300 is not
        // stored either.
        assertTrue(admin.body, admin.body.contains("导入失败,数据格式错误!") && admin.body.contains("第3行【商品描述】字段填写内容格式不对"));
        admin.get("/merchandise/listProductDesc.do?searchSku=D300");
        assertTrue(admin.body.contains("共 0 条"));
    }

    @Test
    public void syncsTwoSkusAndViewsOneAndABatch() throws Exception {
        // Registers the image for the word 机洗, which the view below uses.
        admin.post("/merchandise/saveProductDescImg.do", "descWord", "机洗", "imgUrl", "http://localhost/img/jixi.png", "status", "1");
        // NONE9 is not known to the API and is reported as failed; the other two sync.
        admin.post("/merchandise/syncProductDesc.do", "sku", "A1002\r\nB2001\r\nNONE9");
        assertTrue(admin.body, admin.body.contains("同步成功") && admin.body.contains("SKU[NONE9]同步失败"));
        // A type whose name starts with '-'. The view below leaves out its value.
        admin.post("/merchandise/saveProductDescType.do", "descCode", "leather", "descName", "-特殊皮料的保养", "descSort", "0", "isReplaceImg", "0");
        admin.post("/merchandise/saveProductDesc.do", "actionType", "create", "sku", "A1002", "descCode", "leather", "descValue", "皮料不可水洗");

        admin.get("/merchandise/viewProductDesc.do?sku=A1002");
        // product_auxdescription1 (washing) line by line, product_auxdescription2 (size) as a table, 机洗 as its image
        assertTrue(admin.body, admin.body.contains("<dt>长度：</dt>\r\n<dd>短款</dd>")
                && admin.body.contains("<dd><img src=\"http://localhost/img/jixi.png\" title=\"机洗\" alt=\"机洗\"/><br/>不可熨烫</dd>")
                && admin.body.contains("<thead><tr class=\"title_bg\"><th>尺码</th><th>M</th><th>L</th></tr> </thead><tbody><tr><td>胸围</td>")
                && !admin.body.contains("皮料不可水洗"));
        // The full view is kept to compare with the ajax answer.
        String page = admin.body;
        // type=ajax returns the markup URL-encoded; once decoded, it must be part of the full
        // page.
        admin.get("/merchandise/viewProductDesc.do?type=ajax&sku=A1002");
        assertTrue(page.contains(URLDecoder.decode(admin.body, "UTF-8")));

        // Although NONE9 is given first, B2001's described entry comes before it in the batch
        // view, and NONE9 shows (无描述).
        admin.post("/merchandise/viewProductDesc.do", "skus", "NONE9\r\nB2001");
        assertTrue(admin.body, admin.body.indexOf("<th>B2001</th><td><dl>") < admin.body.indexOf("<th>NONE9</th><td>(无描述)"));
        // B2001 has a description from the earlier sync.
        assertFalse(admin.body.contains("<th>B2001</th><td>(无描述)"));
    }

    @Test
    public void viewsAWashingRowWithoutValueAndAWordInsideAnotherImageWord() throws Exception {
        // A second type marked for image replacement.
        admin.post("/merchandise/saveProductDescType.do", "descCode", "fabric", "descName", "面料", "descSort", "0", "isReplaceImg", "1");
        // The word 纯棉 contains the other image word, 棉.
        db.update("INSERT INTO PRODUCT_DESC_IMG (DESC_WORD, IMG_URL, STATUS) VALUES ('纯棉', 'http://localhost/img/cm.png', 1), ('棉', 'http://localhost/img/m.png', 1)");
        // A washing row that has no value.
        db.update("INSERT INTO PRODUCT_DESC (SKU, DESC_CODE) VALUES ('D500', 'washing')");
        admin.post("/merchandise/saveProductDesc.do", "actionType", "create", "sku", "D500", "descCode", "fabric", "descValue", "纯棉");
        admin.get("/merchandise/viewProductDesc.do?sku=D500");
        // The washing row still shows its title. 纯棉 takes its own image, not the image of 棉, and
        // the image is followed by an empty break.
        assertTrue(admin.body, admin.body.contains("<dt>洗涤方式：</dt>")
                && admin.body.contains("<dd><img src=\"http://localhost/img/cm.png\" title=\"纯棉\" alt=\"纯棉\"/><br/></dd>"));
    }
}
