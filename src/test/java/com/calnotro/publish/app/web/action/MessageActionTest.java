/*
 * Drives the message pages over HTTP as admin: create, edit, list, delete and push. Every text
 * carries STAMP, the start time in milliseconds, so rows and pushed frames from one run are told
 * apart from those of earlier runs against the same data. The helpers read the list page's HTML
 * table and the notification frame log, and the push tests check both.
 */
package com.calnotro.publish.app.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class MessageActionTest {

    /** where the APNs stand-in that bin/test.sh starts appends "token payload" per notification */
    private static final File FRAMES = new File(".data/apns/frames.log");

    private static final String STAMP = String.valueOf(System.currentTimeMillis());

    private final WebClient admin = new WebClient("admin");

    /** saves a new message and returns its row in the list */
    private List<String> create(String message, String users, String brand) throws Exception {
        // Only message, users and brand vary between callers; a successful save answers with a 302
        // redirect rather than a page.
        admin.post("/app/saveMessage.do", "message", message, "users", users, "flag", "1", "url", "", "brand", brand);
        assertEquals(302, admin.status);
        return row(message);
    }

    /** cells of the list row showing the message: id, message, brand, users, flag, url, push count, push time */
    private List<String> row(String message) throws Exception {
        admin.get("/app/listMessage.do");
        // Anchors on the cell holding the message, then cuts from the last <tr> before it to the
        // first </tr> after it, so only that row's cells are matched.
        int at = admin.body.indexOf("<td>" + message + "</td>");
        assertTrue(admin.body, at > 0);
        Matcher m = Pattern.compile("<td>(.*?)</td>", Pattern.DOTALL)
                .matcher(admin.body.substring(admin.body.lastIndexOf("<tr>", at), admin.body.indexOf("</tr>", at)));
        List<String> cells = new ArrayList<String>();
        while (m.find()) {
            cells.add(m.group(1));
        }
        return cells;
    }

    /** first four digits of each device token the stand-in received the message for */
    private List<String> pushedTo(String message) throws Exception {
        List<String> tokens = new ArrayList<String>();
        for (String line : Files.readAllLines(FRAMES.toPath(), StandardCharsets.UTF_8)) {
            // Matches the alert as JSON text in each frame line; the token starts the line, so its
            // first four characters identify the device.
            if (line.contains("\"alert\":\"" + message + "\"")) {
                tokens.add(line.substring(0, 4));
            }
        }
        // Sorted so that the assertion does not depend on the order of pushes.
        Collections.sort(tokens);
        return tokens;
    }

    @Test
    public void createsEditsAndDeletes() throws Exception {
        String id = create("周末特卖" + STAMP, "", "1").get(0);
        String other = create("新品上架" + STAMP, "", "2").get(0);
        admin.get("/app/editMessage.do?id=" + id);
        assertTrue(admin.body, admin.body.contains(">周末特卖" + STAMP + "</textarea>"));
        admin.post("/app/saveMessage.do", "messageId", id, "message", "周末特卖改" + STAMP, "users", "user01", "flag", "2",
                "url", "http://localhost/sale.html", "brand", "2");
        // The seventh cell, the push count, is empty because this message was never pushed.
        assertEquals(Arrays.asList(id, "周末特卖改" + STAMP, "2", "user01", "2", "http://localhost/sale.html", ""),
                row("周末特卖改" + STAMP).subList(0, 7));
        admin.get("/app/deleteMessage.do?id=" + other);
        assertFalse(admin.get("/app/listMessage.do").body.contains("新品上架" + STAMP));
    }

    @Test
    public void pushToBrandReachesEveryDeviceOfTheBrandAndFreezesTheText() throws Exception {
        String text = "品牌推送" + STAMP;
        String id = create(text, "", "1").get(0);
        admin.get("/app/pushMessage.do?id=" + id);
        // Brand 1 reaches two devices, whose tokens begin 1111 and 2222.
        assertEquals(Arrays.asList("1111", "2222"), pushedTo(text));
        admin.post("/app/saveMessage.do", "messageId", id, "message", "推送后改" + STAMP, "users", "user01", "flag", "2",
                "url", "http://localhost/new.html", "brand", "1");
        // After the push, the text, users and flag keep their pushed values and only the url takes
        // the new one; the count cell shows 2, the number of devices reached.
        assertEquals(Arrays.asList(text, "1", "", "1", "http://localhost/new.html", "2"), row(text).subList(1, 7));
    }

    @Test
    public void pushToListedUsersReachesOnlyTheirDevices() throws Exception {
        String text = "会员推送" + STAMP;
        // The unknown login reaches no device, so only user02's device gets the message and the
        // count cell shows 1.
        String id = create(text, "user02\r\nnobody", "1").get(0);
        admin.get("/app/pushMessage.do?id=" + id);
        assertEquals(Arrays.asList("2222"), pushedTo(text));
        assertEquals("1", row(text).get(6));
    }
}
