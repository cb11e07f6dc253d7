/*
 * Tests include pages. A save publishes two files in today's dated folder under the group's host:
 * an .shtml with a UTF-8 meta tag, and a .js that writes the same markup through document.write.
 * The tests also cover editing, searching by file name, deleting, refusing a URL that is already
 * taken or a name with a path, and the group limits of a non-admin editor. The class setup puts
 * the editor in group 1 only, while every page the tests create belongs to group 2, so the
 * editor's requests show what a user outside a page's group can and cannot do.
 */
package com.calnotro.publish.plant.info.shtml.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.Db;
import com.calnotro.publish.support.WebClient;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class ShtmlActionTest {

    private final WebClient admin = new WebClient("admin");

    /** a non-admin of group 1 (编辑组) only, who may view, add and change include pages */
    private final WebClient editor = new WebClient("shtmleditor");

    /**
     * Runs once before the tests; the user, role and group inserts use IGNORE so rows left by an
     * earlier run do not make them fail.
     */
    @BeforeClass
    public static void addEditor() {
        JdbcTemplate db = Db.publish();
        db.update("INSERT IGNORE INTO UUMS_USER (LOGIN_ID, REAL_NAME, TYPE) VALUES ('shtmleditor', '嵌套页编辑', 0)");
        db.update("INSERT IGNORE INTO UUMS_USER_ROLE (USER_ID, ROLE_ID) SELECT USER_ID, 401 FROM UUMS_USER WHERE LOGIN_ID = 'shtmleditor'");
        db.update("INSERT IGNORE INTO UUMS_GROUP_USER (GROUP_ID, USER_ID) SELECT 1, USER_ID FROM UUMS_USER WHERE LOGIN_ID = 'shtmleditor'");
        db.update("INSERT INTO UUMS_PERMISSION (RESO_ID, OPER_ID, ROLE_ID) VALUES (4, 1, 401), (4, 2, 401), (4, 3, 401)");
    }

    /** the published file of today's dated folder of group 2 (host localhost) */
    private static String published(String name) throws Exception {
        // The folder name is today's date as yyyyMMdd, the same eight digits that appear in the
        // URLs of the list.
        File f = new File(".data/www/localhost/shtml/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + name);
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    private String save(String id, String fileName, String content) throws Exception {
        // An empty id creates a page. The description is built from the file name so that list
        // searches can tell the pages apart.
        admin.post("/shtml/saveShtml.do", "shtmlId", id, "groupId", "2", "fileName", fileName, "shtmlDesc", "说明" + fileName, "content", content);
        // The id is read from the list row that shows the published URL with its eight-digit date
        // folder; the file name goes into the pattern unescaped, so its dot matches any character.
        Matcher m = Pattern.compile("<tr><td>(\\d+)</td><td>http://localhost/shtml/\\d{8}/" + fileName + "</td>").matcher(admin.body);
        assertTrue(admin.body, m.find());
        return m.group(1);
    }

    @Test
    public void savesEditsListsAndDeletesPublishedPages() throws Exception {
        String nav = save("", "nav.shtml", "<ul class=\"nav\">导航</ul>");
        String foot = save("", "foot2.shtml", "<p>页脚</p>");
        // The .shtml gets the charset meta tag in front of the content, and the .js wraps it in
        // document.write with double quotes turned into single quotes.
        assertEquals("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><ul class=\"nav\">导航</ul>", published("nav.shtml"));
        assertEquals("document.write(\"<ul class='nav'>导航</ul>\");", published("nav.js"));

        admin.get("/shtml/editShtml.do?shtmlId=" + nav);
        // The edit form escapes the stored content inside the textarea, with double quotes as
        // &#034;.
        assertTrue(admin.body, admin.body.contains("&lt;ul class=&#034;nav&#034;&gt;导航&lt;/ul&gt;</textarea>"));
        // Saving with the existing id rewrites the published files, and the newline is dropped
        // from the .js output.
        save(nav, "nav.shtml", "<ul>\n新导航</ul>");
        assertEquals("document.write(\"<ul>新导航</ul>\");", published("nav.js"));

        admin.get("/shtml/listShtml.do?fileName=foot2");
        assertTrue(admin.body.contains("说明foot2.shtml") && !admin.body.contains("说明nav.shtml"));

        // Deleting leaves a .js behind, rewritten to document.write a single space.
        admin.get("/shtml/delShtml.do?shtmlId=" + foot);
        assertEquals("document.write(\" \");", published("foot2.js"));
        admin.get("/shtml/listShtml.do?fileName=foot2");
        assertFalse(admin.body.contains("说明foot2.shtml"));
    }

    @Test
    public void refusesATakenUrlAndNamesOutsideTheDatedFolder() throws Exception {
        save("", "banner.shtml", "<p>横幅</p>");
        // Same group, same day and same file name give the same URL, so the second page is
        // refused.
        admin.post("/shtml/saveShtml.do", "groupId", "2", "fileName", "banner.shtml", "content", "<p>又一个</p>");
        assertTrue(admin.body, admin.body.contains("该地址的嵌套页已存在：http://localhost/shtml/"));
        // A name with ../ gets the error page, and no file is written under .data/page or its
        // localhost folder.
        admin.post("/shtml/saveShtml.do", "groupId", "2", "fileName", "../../../escape.shtml", "content", "x");
        assertTrue(admin.body.contains("出错信息"));
        assertFalse(new File(".data/page/escape.shtml").exists() || new File(".data/page/localhost/escape.shtml").exists());
    }

    @Test
    public void aNonAdminSeesAndChangesOnlyThePagesOfItsGroups() throws Exception {
        String id = save("", "brand2.shtml", "<p>品牌二</p>");
        // A name search by the editor returns the table but not the group-2 page.
        editor.get("/shtml/listShtml.do?fileName=brand2");
        assertTrue(editor.body, editor.body.contains("<th>ID</th>") && !editor.body.contains("说明brand2.shtml"));
        // Asking for group 2 outright, or opening its page by id, is refused without showing the
        // page's content.
        for (String path : new String[] { "/shtml/listShtml.do?groupId=2", "/shtml/editShtml.do?shtmlId=" + id }) {
            editor.get(path);
            assertTrue(editor.body, editor.body.contains("您没有该操作的权限") && !editor.body.contains("品牌二"));
        }
        // Neither moving the group-2 page into group 1 nor adding a page to group 2 takes effect:
        // the .js keeps the old text and group 2 gains no editor.shtml.
        editor.post("/shtml/saveShtml.do", "shtmlId", id, "groupId", "1", "fileName", "brand2.shtml", "content", "<p>改</p>");
        editor.post("/shtml/saveShtml.do", "groupId", "2", "fileName", "editor.shtml", "content", "<p>新</p>");
        assertEquals("document.write(\"<p>品牌二</p>\");", published("brand2.js"));
        admin.get("/shtml/listShtml.do?groupId=2");
        assertTrue(admin.body.contains("说明brand2.shtml") && !admin.body.contains("editor.shtml"));
    }
}
