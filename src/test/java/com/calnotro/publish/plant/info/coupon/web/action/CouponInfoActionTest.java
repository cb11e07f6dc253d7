/*
 * Drives the coupon definition pages over HTTP as an admin and as a staff user, and judges every
 * outcome by the text of the returned page or by the status code. The create helper saves a
 * coupon, then recovers its generated id from the list filtered by that name. The regex takes the
 * first matching edit link, so each name should be unique among stored coupons. The tests cover
 * create, filtered listing, edit, the read-only view, deleting several ids at once, paging with a
 * Chinese filter and refusal for a user who may only view.
 */
package com.calnotro.publish.plant.info.coupon.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class CouponInfoActionTest {

    /**
     * Refusals are recognised by this text in the body, not by the response status, so a check for
     * it works whatever status the refusal page comes with.
     */
    private static final String PERMISSION_MESSAGE = "您没有该操作的权限";

    private final WebClient admin = new WebClient("admin");

    /** creates a coupon definition and returns its function id, read back from the list filtered by name */
    private String create(String name) throws Exception {
        admin.post("/coupon/saveCouponInfo.do", "couponName", name, "couponType", "1", "couponLocale", "2");
        // A successful save answers with a redirect (302), so a validation error page stops the
        // test here before the id lookup.
        assertEquals(302, admin.status);
        // The Chinese name is URL-encoded for the query string; the id is then taken from the
        // first editCouponInfo link in the filtered list.
        admin.get("/coupon/listCouponInfo.do?couponName=" + java.net.URLEncoder.encode(name, "UTF-8"));
        Matcher m = Pattern.compile("editCouponInfo.do\\?id=(\\d+)\"").matcher(admin.body);
        assertTrue(admin.body, m.find());
        return m.group(1);
    }

    @Test
    public void adminCreatesFindsEditsViewsAndDeletes() throws Exception {
        String first = create("春季满减券");
        String second = create("夏季折扣券");

        // A partial name filters the list: '春季' finds the first coupon and not the second.
        admin.get("/coupon/listCouponInfo.do?couponName=" + java.net.URLEncoder.encode("春季", "UTF-8"));
        assertTrue(admin.body.contains("春季满减券"));
        assertFalse(admin.body.contains("夏季折扣券"));

        admin.get("/coupon/editCouponInfo.do?id=" + first);
        assertTrue(admin.body.contains("value=\"春季满减券\""));
        // Sending functionId makes the save an update of that coupon; the type goes from 1 to 7 so
        // that the later type filter can tell the two coupons apart.
        admin.post("/coupon/saveCouponInfo.do", "functionId", first, "couponName", "春季满减券改", "couponType", "7", "couponLocale", "2");
        // With QRCode=1 the page shows the values in plain table cells, which is what the next
        // assertion looks for.
        admin.get("/coupon/editCouponInfo.do?QRCode=1&id=" + first);
        assertTrue(admin.body, admin.body.contains("<td>春季满减券改</td>") && admin.body.contains("<td>7</td>"));

        admin.get("/coupon/listCouponInfo.do?couponType=7");
        assertTrue(admin.body.contains("春季满减券改"));
        assertFalse(admin.body.contains("夏季折扣券"));

        // Both ids go comma-separated in one delete; the edit page of the second then reports the
        // coupon as missing.
        admin.get("/coupon/deleteCouponInfo.do?id=" + first + "," + second);
        admin.get("/coupon/editCouponInfo.do?id=" + second);
        assertTrue(admin.body.contains("优惠券不存在"));
    }

    @Test
    public void listPagesTwentyAtATimeKeepingAChineseFilterInThePageLinks() throws Exception {
        // 21 rows with one name is one more than the page size of twenty, so the list has two
        // pages and the second page holds exactly one row.
        for (int i = 0; i < 21; i++) {
            admin.post("/coupon/saveCouponInfo.do", "couponName", "分页券", "couponType", "9", "couponLocale", "9");
        }
        admin.get("/coupon/listCouponInfo.do?couponName=" + java.net.URLEncoder.encode("分页券", "UTF-8"));
        // The next-page link is followed exactly as rendered, so it has to carry the encoded
        // Chinese filter; without it the total on page 2 would not be 21.
        Matcher next = Pattern.compile("href=\"([^\"]*)\">下一页").matcher(admin.body);
        assertTrue(admin.body, admin.body.contains("共 21 条, 第 1/2 页") && next.find());
        admin.get(next.group(1));
        assertEquals(200, admin.status);
        assertTrue(admin.body, admin.body.contains("共 21 条, 第 2/2 页"));
        // Splitting on the row cell and subtracting one counts its occurrences: exactly one row on
        // the last page.
        assertEquals(1, admin.body.split("<td>分页券</td>").length - 1);
    }

    @Test
    public void staffWithOnlyViewPermissionIsRefusedTheRest() throws Exception {
        WebClient staff = new WebClient("staff");
        staff.get("/coupon/listCouponInfo.do");
        assertEquals(200, staff.status);
        assertFalse(staff.body.contains(PERMISSION_MESSAGE));

        staff.post("/coupon/saveCouponInfo.do", "couponName", "员工券");
        assertTrue(staff.body, staff.body.contains(PERMISSION_MESSAGE));
        staff.get("/coupon/deleteCouponInfo.do?id=1");
        assertTrue(staff.body.contains(PERMISSION_MESSAGE));
        // The admin's filtered list shows zero records, so the refused save stored nothing.
        admin.get("/coupon/listCouponInfo.do?couponName=" + java.net.URLEncoder.encode("员工券", "UTF-8"));
        assertTrue(admin.body.contains("共 0 条"));
    }
}
