/*
 * Tests description types. It saves three types using the next sort value the empty form proposes,
 * refuses a duplicate code, and moves types up, down, to the bottom and to the top. It then
 * changes a code, which carries over to the descriptions, and deletes a type. order() reloads the
 * list and returns the typeN codes. id() reads from the page order() last loaded, so it must
 * follow a call to order().
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ProductDescTypeActionTest {

    private final WebClient admin = new WebClient("admin");

    /** the code of the first row of the whole order, set by order() */
    private String first;

    /** the codes typeN in list order */
    private List<String> order() throws Exception {
        admin.get("/merchandise/listProductDescType.do");
        // The first row's second cell holds the first code of the whole list, which may be a type
        // outside the typeN set.
        Matcher f = Pattern.compile("<td>\\d+</td><td>(.*?)</td>").matcher(admin.body);
        first = f.find() ? f.group(1) : null;
        List<String> codes = new ArrayList<String>();
        // Matches only codes of the form type plus one digit; other types on the page are skipped.
        for (Matcher m = Pattern.compile("<td>(type\\d)</td>").matcher(admin.body); m.find();) {
            codes.add(m.group(1));
        }
        return codes;
    }

    private String id(String code) {
        // The code goes into the pattern unescaped.
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>" + code + "</td>").matcher(admin.body);
        assertTrue(admin.body, m.find());
        return m.group(1);
    }

    @Test
    public void savesMovesRenamesWithTheDescriptionsAndDeletes() throws Exception {
        for (String code : new String[] { "type1", "type2", "type3" }) {
            admin.get("/merchandise/editProductDescType.do");
            // The empty edit form proposes a descSort, which each new type takes as its own.
            Matcher m = Pattern.compile("name=\"descSort\" value=\"(\\d+)\"").matcher(admin.body);
            assertTrue(admin.body, m.find());
            admin.post("/merchandise/saveProductDescType.do", "descCode", code, "descName", "类型" + code, "descSort", m.group(1), "isReplaceImg", "0");
        }
        admin.post("/merchandise/saveProductDescType.do", "descCode", "type1", "descName", "重复", "descSort", "0", "isReplaceImg", "0");
        assertTrue(admin.body, admin.body.contains("该描述编码已存在"));
        assertEquals("[type1, type2, type3]", order().toString());

        // up swaps type3 with type2, the type above it.
        admin.get("/merchandise/sortProductDescType.do?type=up&id=" + id("type3"));
        assertEquals("[type1, type3, type2]", order().toString());
        // down swaps type1 with type3, the type below it.
        admin.get("/merchandise/sortProductDescType.do?type=down&id=" + id("type1"));
        assertEquals("[type3, type1, type2]", order().toString());
        // bottom turns [type3, type1, type2] into [type2, type1, type3].
        admin.get("/merchandise/sortProductDescType.do?type=bottom&id=" + id("type3"));
        assertEquals("[type2, type1, type3]", order().toString());
        // After top, type1 heads the whole list, which may hold other types, so the check uses
        // first.
        admin.get("/merchandise/sortProductDescType.do?type=top&id=" + id("type1"));
        order();
        assertEquals("type1", first);

        // a changed code carries over to the descriptions
        String id = id("type2");
        // A description under type2, made before its code changes.
        admin.post("/merchandise/saveProductDesc.do", "actionType", "create", "sku", "T100", "descCode", "type2", "descValue", "值");
        admin.get("/merchandise/editProductDescType.do?id=" + id);
        assertTrue(admin.body.contains("value=\"类型type2\""));
        // typeId makes the save an update. The new code, type9, must then appear on the T100
        // description.
        admin.post("/merchandise/saveProductDescType.do", "typeId", id, "descCode", "type9", "descName", "类型九", "descSort", "5", "isReplaceImg", "0");
        admin.get("/merchandise/listProductDesc.do?searchSku=T100");
        assertTrue(admin.body, admin.body.contains("<td>类型九</td><td>值</td>"));

        admin.get("/merchandise/deleteProductDescType.do?id=" + id);
        // type9 still matches the typeN pattern, so its absence shows the delete worked.
        assertEquals("[type1, type3]", order().toString());
    }
}
