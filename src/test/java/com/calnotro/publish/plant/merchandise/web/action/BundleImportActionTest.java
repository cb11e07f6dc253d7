/*
 * Uploads bundle CSV files to the bundle import action for store 10151 and checks its report. The
 * SKUs of each bundle are checked against the store, unknown SKUs are listed, and a row of the
 * wrong form makes the import take nothing.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import org.junit.Test;

public class BundleImportActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void importsCsvCheckedAgainstTheStoreAndRefusesAFileWithABadSku() throws Exception {
        admin.get("/bundle/uploadBundle.do");
        // The upload form offers the stores as options, which gives the storeId 10151 used below.
        assertTrue(admin.body, admin.body.contains("<option value=\"10151\">brandone</option>"));

        // The first data row has an extra product-name column. The second row holds 9001000000009,
        // which the store lacks. Both rows are still imported, and the report lists that SKU.
        admin.upload("/bundle/saveBundle.do", "bundles.csv", ("名称,优先级,图片数,货号,商品名\n夏日,1,0,1001000000002;1001000000001,连衣裙\n"
                + "秋装,1,0,1001000000003;9001000000009\n").getBytes("UTF-8"), "storeId", "10151");
        assertTrue(admin.body, admin.body.contains("成功导入 2 条") && admin.body.contains("9001000000009<BR>"));

        // 100100000004 has 12 digits where the others have 13. The report counts the header as row
        // 1, so this data line is row 2, and 0 rows are imported.
        admin.upload("/bundle/saveBundle.do", "bundles.csv", "名称,优先级,图片数,货号\n冬装,1,0,1001000000001;100100000004\n".getBytes("UTF-8"),
                "storeId", "10151");
        assertTrue(admin.body, admin.body.contains("成功导入 0 条") && admin.body.contains("第2行的数据\"冬装,1,0,1001000000001;100100000004\"不符合要求"));
    }
}
