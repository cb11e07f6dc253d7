/*
 * Tests the templates of a category: uploading .shtml and .htm files, listing them with their
 * review links, rendering a review, setting one as default, and refusing to delete that default
 * until it is unset. The category comes from SectActionTest.save, and template ids are read from
 * the upload list page.
 */
package com.calnotro.publish.plant.info.template.web.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.plant.info.sect.web.action.SectActionTest;
import com.calnotro.publish.support.WebClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class TemplateActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void uploadsSetsDefaultReviewsAndDeletes() throws Exception {
        String sect = SectActionTest.save(admin, null, "箱包", "bags", "0", "1");
        // The expression asks for category 0, and the review renders it as '全部分类'.
        admin.upload("/template/saveTemplate.do", "bags.shtml", "<b>${data.sectService.findSectById(0).typeName}</b>".getBytes("UTF-8"),
                "typeId", sect, "templateType", "1", "templateDesc", "箱包列表");
        admin.upload("/template/saveTemplate.do", "bags2.htm", "<i>二</i>".getBytes("UTF-8"), "typeId", sect, "templateType", "1");
        admin.get("/template/uploadTemplate.do?typeId=" + sect);
        // The list shows the description and a review link for list templates on port 8080.
        assertTrue(admin.body, admin.body.contains("箱包列表") && admin.body.contains("http://localhost:8080/template/reviewTemplate.do?type=list"));
        Matcher m = Pattern.compile("<tr><td>(\\d+)</td><td>bags.shtml").matcher(admin.body);
        assertTrue(m.find());
        String id = m.group(1);

        admin.get("/template/reviewTemplate.do?templateId=" + id);
        assertTrue(admin.body, admin.body.contains("<b>全部分类</b>"));

        // In this sequence actionType 2 sets the default, 4 deletes but is refused for the
        // default, 3 unsets it, and 4 then removes the template while the other one stays.
        admin.get("/template/handleTemplate.do?actionType=2&templateId=" + id);
        admin.get("/template/handleTemplate.do?actionType=4&templateId=" + id);
        assertTrue(admin.body, admin.body.contains("默认模板不能删除"));
        admin.get("/template/handleTemplate.do?actionType=3&templateId=" + id);
        admin.get("/template/handleTemplate.do?actionType=4&templateId=" + id);
        admin.get("/template/uploadTemplate.do?typeId=" + sect);
        assertFalse(admin.body.contains("bags.shtml"));
        assertTrue(admin.body.contains("bags2.htm"));
    }

    @Test
    public void refusesOtherFilesAndUnknownCategories() throws Exception {
        // Only template file types are accepted, so .txt is refused.
        admin.upload("/template/saveTemplate.do", "page.txt", "x".getBytes(), "typeId", "0", "templateType", "1");
        assertTrue(admin.body, admin.body.contains("模板文件格式不正确"));
        // Listing the templates of a category id that does not exist gives an error.
        admin.get("/template/uploadTemplate.do?typeId=99999");
        assertTrue(admin.body, admin.body.contains("模板所属的分类不存在"));
    }
}
