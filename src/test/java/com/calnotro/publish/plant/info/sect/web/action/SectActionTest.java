/*
 * Exercises the category pages as admin: building a small tree, the rule that display name and
 * English name are unique within a parent, the self-parent rule, cascading delete, listing by
 * layer, and generating a category page from its store's default template into the published web
 * folder. The static save helpers are shared with the other action tests. They post the category,
 * then read the new id back from the list of its parent at the given layer. Generation only works
 * once a template of the category has been uploaded and set as default.
 */
package com.calnotro.publish.plant.info.sect.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class SectActionTest {

    private final WebClient admin = new WebClient("admin");

    /** saves a category (typeId null for a new one) and returns its id, read from its parent's list */
    public static String save(WebClient web, String typeId, String name, String eName, String superId, String layer) throws Exception {
        // The store (ecId) defaults to 1 here.
        return save(web, typeId, name, eName, superId, layer, "1");
    }

    /**
     * The id is the numeric cell directly before a link whose text is the name, in the list of
     * superId at layer. Null comes back when no such row exists, for instance after a refused
     * save. The name goes into the pattern unescaped, so it must not hold regex metacharacters.
     */
    public static String save(WebClient web, String typeId, String name, String eName, String superId, String layer, String store) throws Exception {
        // An empty typeId creates a new category; the focus keyword fields are always sent so that
        // the edit page can later be checked for them.
        web.post("/sect/updateSect.do", "typeId", typeId == null ? "" : typeId, "typeName", name, "typeEName", eName, "superId", superId,
                "layer", layer, "groupId", "2", "ecId", store, "focusKeywordsType", "连衣裙", "focusKeywords", "春季新款");
        web.get("/sect/listSect.do?superId=" + superId + "&layer=" + layer);
        Matcher m = Pattern.compile("<td>(\\d+)</td><td><a [^>]*>" + name + "</a>").matcher(web.body);
        return m.find() ? m.group(1) : null;
    }

    @Test
    public void createsRenamesDeletesAndListsTheTree() throws Exception {
        String top = save(admin, null, "童装", "kids", "0", "1");
        String boys = save(admin, null, "男童", "boys", top, "2");
        String girls = save(admin, null, "女童", "girls", top, "2");
        assertTrue(top != null && boys != null && girls != null);

        // Without typeId this is an attempt to add a second child with English name 'boys' under
        // the same parent; the error names the child that already uses it.
        admin.post("/sect/updateSect.do", "typeName", "男孩", "typeEName", "boys", "superId", top, "layer", "2", "groupId", "2");
        assertTrue(admin.body, admin.body.contains("同一父分类下已有该英文名：男童"));

        // Saving with the existing id renames in place: the id read back is the same, and keeping
        // its own English name is not a clash.
        assertEquals(boys, save(admin, boys, "男孩装", "boys", top, "2"));
        admin.get("/sect/editSect.do?typeId=" + boys);
        assertTrue(admin.body, admin.body.contains("value=\"春季新款\"") && admin.body.contains("value=\"男孩装\""));

        // The delete is sent with the layer of the category as well as its id.
        admin.get("/sect/deleteSect.do?layer=2&typeId=" + girls);
        admin.get("/sect/listMySect.do?all=1");
        assertTrue(admin.body.contains("男孩装"));
        assertFalse(admin.body.contains("女童"));
        // With layer=2 only second-level categories are listed, so the top category's name is
        // absent.
        admin.get("/sect/listMySect.do?layer=2");
        assertTrue(admin.body.contains("男孩装") && !admin.body.contains("童装"));

        // deleting the top takes its children with it
        admin.get("/sect/deleteSect.do?layer=1&typeId=" + top);
        admin.get("/sect/listMySect.do?all=1");
        assertFalse(admin.body.contains("男孩装"));
    }

    @Test
    public void parentAndNameRules() throws Exception {
        String top = save(admin, null, "鞋履", "shoes", "0", "1");
        save(admin, null, "凉鞋", "sandals", top, "2");
        // Same display name but a different English name is still refused.
        admin.post("/sect/updateSect.do", "typeName", "凉鞋", "typeEName", "sandals2", "superId", top, "layer", "2", "groupId", "2");
        assertTrue(admin.body, admin.body.contains("同一父分类下已有该名称：凉鞋"));
        // An update that names the category itself as its parent is refused.
        admin.post("/sect/updateSect.do", "typeId", top, "typeName", "鞋履", "typeEName", "shoes", "superId", top, "layer", "1", "groupId", "2");
        assertTrue(admin.body, admin.body.contains("父分类不能是自己"));
    }

    @Test
    public void generatesTheCategoryPageFromTheStoreDefaultTemplateAndPublishesIt() throws Exception {
        // a category of store 7, which has no category template yet
        String top = save(admin, null, "配饰", "accessories", "0", "1", "7");
        // Before any template exists, generation returns the 'default template not found' message
        // instead of a page.
        admin.get("/sect/genSect.do?typeId=" + top);
        assertTrue(admin.body, admin.body.contains("找不到分类的默认模板"));

        // The template mixes CRLF and LF line ends and double quotes, and holds an expression that
        // reads this category's English name. The published script is expected with the line
        // breaks removed, the double quotes turned into single quotes, and the expression replaced
        // by 'accessories'.
        String page = "<h1>配饰</h1>\r\n<p class=\"s\">${data.sectService.findSectById(" + top + ").typeEName}</p>\n<p>新款</p>";
        admin.upload("/template/saveTemplate.do", "sect.html", page.getBytes("UTF-8"), "typeId", top, "templateType", "3");
        admin.get("/template/uploadTemplate.do?typeId=" + top);
        // The template id comes from the 'set as default' link of the upload list; actionType=2 on
        // handleTemplate then makes it the category's default.
        Matcher m = Pattern.compile("templateId=(\\d+)\">设为默认").matcher(admin.body);
        assertTrue(m.find());
        admin.get("/template/handleTemplate.do?actionType=2&templateId=" + m.group(1));
        admin.get("/sect/genSect.do?typeId=" + top);
        // The response names the published URL; the file itself is written under
        // .data/www/localhost/catalog, along with an .shtml file beside it.
        assertTrue(admin.body, admin.body.contains("http://localhost/catalog/index.js"));
        String js = new String(Files.readAllBytes(new File(".data/www/localhost/catalog/index.js").toPath()), "UTF-8");
        assertTrue(js, js.startsWith("document.write(\"<h1>") && js.contains("<p class='s'>accessories</p><p>新款</p>"));
        assertTrue(new File(".data/www/localhost/catalog/index.shtml").exists());
    }
}
