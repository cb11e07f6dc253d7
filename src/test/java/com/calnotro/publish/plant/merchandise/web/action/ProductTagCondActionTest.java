/*
 * Tests the product tag condition screens over HTTP as admin. A keyword definition under 大分类
 * supplies the product types that the edit form offers, conditions are unique per product type,
 * and a conditionId in the form turns the save into an update. The test then deletes one condition
 * and checks that the other one is kept.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ProductTagCondActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void savesTwoConditionsEditsAndDeletes() throws Exception {
        // Defining 风衣 under 大分类 is what makes the edit form list it as a product type option; the
        // empty form also proposes ltSizeNum 2.
        admin.post("/merchandise/saveProductKeywordDefine.do", "keyword", "风衣", "define", "大分类");
        admin.get("/merchandise/editProductTagCond.do");
        assertTrue(admin.body, admin.body.contains("<option value=\"风衣\"/>") && admin.body.contains("name=\"ltSizeNum\" value=\"2\""));
        admin.post("/merchandise/saveProductTagCond.do", "productType", "风衣", "conditionType", "1", "status", "1", "ltSizeNum", "2", "ltTotalInvQty", "5");
        // 默认 is a second product type, kept to check below that deleting 风衣 leaves it alone.
        admin.post("/merchandise/saveProductTagCond.do", "productType", "默认", "conditionType", "1", "status", "1", "ltSizeNum", "3", "ltTotalInvQty", "10");
        // A second condition for 风衣 is refused however its numbers differ.
        admin.post("/merchandise/saveProductTagCond.do", "productType", "风衣", "conditionType", "1", "status", "1", "ltSizeNum", "1", "ltTotalInvQty", "1");
        assertTrue(admin.body, admin.body.contains("该商品类型的标签条件已存在"));

        admin.get("/merchandise/listProductTagCond.do?searchProductType=" + URLEncoder.encode("风衣", "UTF-8"));
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>风衣</td>").matcher(admin.body);
        // The type filter shows only 风衣, and its size count and total stock cells read 2 and 5
        // from the first save.
        assertTrue(admin.body, m.find() && admin.body.contains("<td>2</td><td>5</td>") && !admin.body.contains("<td>默认</td>"));
        // conditionId updates the existing row, so the edit page must then show 4 and 8.
        admin.post("/merchandise/saveProductTagCond.do", "conditionId", m.group(1), "productType", "风衣", "conditionType", "1", "status", "1", "ltSizeNum", "4", "ltTotalInvQty", "8");
        admin.get("/merchandise/editProductTagCond.do?id=" + m.group(1));
        assertTrue(admin.body, admin.body.contains("name=\"ltSizeNum\" value=\"4\"") && admin.body.contains("name=\"ltTotalInvQty\" value=\"8\""));

        // Deleting 风衣 must leave 默认 in the unfiltered list.
        admin.get("/merchandise/deleteProductTagCond.do?id=" + m.group(1));
        admin.get("/merchandise/listProductTagCond.do");
        assertFalse(admin.body.contains("<td>风衣</td>"));
        assertTrue(admin.body.contains("<td>默认</td>"));
    }
}
