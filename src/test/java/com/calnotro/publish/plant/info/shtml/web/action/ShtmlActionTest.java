package com.calnotro.publish.plant.info.shtml.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ShtmlActionTest {

    private final WebClient admin = new WebClient("admin");

    /** the published file of today's dated folder of group 2 (host localhost) */
    private static String published(String name) throws Exception {
        File f = new File(".data/www/localhost/shtml/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + name);
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    private String save(String id, String fileName, String content) throws Exception {
        admin.post("/shtml/saveShtml.do", "shtmlId", id, "groupId", "2", "fileName", fileName, "shtmlDesc", "说明" + fileName, "content", content);
        Matcher m = Pattern.compile("<tr><td>(\\d+)</td><td>http://localhost/shtml/\\d{8}/" + fileName + "</td>").matcher(admin.body);
        assertTrue(admin.body, m.find());
        return m.group(1);
    }

    @Test
    public void savesEditsListsAndDeletesPublishedPages() throws Exception {
        String nav = save("", "nav.shtml", "<ul class=\"nav\">导航</ul>");
        String foot = save("", "foot2.shtml", "<p>页脚</p>");
        assertEquals("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><ul class=\"nav\">导航</ul>", published("nav.shtml"));
        assertEquals("document.write(\"<ul class='nav'>导航</ul>\");", published("nav.js"));

        admin.get("/shtml/editShtml.do?shtmlId=" + nav);
        assertTrue(admin.body, admin.body.contains("&lt;ul class=&#034;nav&#034;&gt;导航&lt;/ul&gt;</textarea>"));
        save(nav, "nav.shtml", "<ul>新导航</ul>");
        assertEquals("document.write(\"<ul>新导航</ul>\");", published("nav.js"));

        admin.get("/shtml/listShtml.do?fileName=foot2");
        assertTrue(admin.body.contains("说明foot2.shtml") && !admin.body.contains("说明nav.shtml"));

        admin.get("/shtml/delShtml.do?shtmlId=" + foot);
        assertEquals("document.write(\" \");", published("foot2.js"));
        admin.get("/shtml/listShtml.do?fileName=foot2");
        assertFalse(admin.body.contains("说明foot2.shtml"));
    }

    @Test
    public void refusesATakenUrlAndNamesOutsideTheDatedFolder() throws Exception {
        save("", "banner.shtml", "<p>横幅</p>");
        admin.post("/shtml/saveShtml.do", "groupId", "2", "fileName", "banner.shtml", "content", "<p>又一个</p>");
        assertTrue(admin.body, admin.body.contains("该地址的嵌套页已存在：http://localhost/shtml/"));
        admin.post("/shtml/saveShtml.do", "groupId", "2", "fileName", "../../../escape.shtml", "content", "x");
        assertTrue(admin.body.contains("出错信息"));
        assertFalse(new File(".data/page/escape.shtml").exists() || new File(".data/page/localhost/escape.shtml").exists());
    }
}
