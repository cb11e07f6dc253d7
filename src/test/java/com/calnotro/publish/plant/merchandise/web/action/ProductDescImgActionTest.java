/*
 * Tests the word-image records, where each description word may own only one image. The test saves
 * a record, finds it by part of the word, and edits it. It checks the one-image rule both on a new
 * save and when another record is renamed, then deletes the record.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ProductDescImgActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void savesEditsAndDeletes() throws Exception {
        admin.post("/merchandise/saveProductDescImg.do", "descWord", "不可漂白", "imgUrl", "http://localhost/img/bkpb.png", "status", "1");
        // A second record for the same word is refused.
        admin.post("/merchandise/saveProductDescImg.do", "descWord", "不可漂白", "imgUrl", "http://localhost/img/other.png", "status", "1");
        assertTrue(admin.body, admin.body.contains("该描述词的图片已存在"));

        // Searches by part of the word, URL-encoded as UTF-8.
        admin.get("/merchandise/listProductDescImg.do?searchDescWord=" + URLEncoder.encode("漂白", "UTF-8"));
        // Captures the record id from the first cell. The list shows the word in brackets.
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>\\[不可漂白\\]</td><td>http://localhost/img/bkpb.png</td>").matcher(admin.body);
        assertTrue(admin.body, m.find());
        admin.get("/merchandise/editProductDescImg.do?id=" + m.group(1));
        assertTrue(admin.body, admin.body.contains("name=\"descWord\" value=\"不可漂白\""));
        // descImgId makes the save an update of that record, and keeping its own word is allowed.
        admin.post("/merchandise/saveProductDescImg.do", "descImgId", m.group(1), "descWord", "不可漂白", "imgUrl", "http://localhost/img/new.png", "status", "1");
        admin.get("/merchandise/listProductDescImg.do?searchDescWord=" + URLEncoder.encode("漂白", "UTF-8"));
        assertTrue(admin.body, admin.body.contains("<td>http://localhost/img/new.png</td>"));
        // another record may not take the word either
        admin.post("/merchandise/saveProductDescImg.do", "descWord", "可水洗", "imgUrl", "http://localhost/img/ksx.png", "status", "1");
        admin.get("/merchandise/listProductDescImg.do?searchDescWord=" + URLEncoder.encode("水洗", "UTF-8"));
        Matcher other = Pattern.compile("<td>(\\d+)</td><td>\\[可水洗\\]</td>").matcher(admin.body);
        assertTrue(admin.body, other.find());
        // Renaming the second record to the first record's word is refused.
        admin.post("/merchandise/saveProductDescImg.do", "descImgId", other.group(1), "descWord", "不可漂白", "imgUrl", "http://localhost/img/ksx.png", "status", "1");
        assertTrue(admin.body, admin.body.contains("该描述词的图片已存在"));

        admin.get("/merchandise/deleteProductDescImg.do?id=" + m.group(1));
        admin.get("/merchandise/editProductDescImg.do?id=" + m.group(1));
        // After the delete, the edit page reports that the image record does not exist.
        assertTrue(admin.body.contains("描述图片不存在"));
    }
}
