/*
 * Checks the sign-in filter over HTTP: a request without the session cookie, or with an unknown
 * login id, is redirected to login.jsp with the full requested URL in url. Posting a login id to
 * login.jsp redirects back to url, and a client holding the cookie then gets the page.
 */
package com.calnotro.publish.system.user.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;

import org.junit.Test;

public class AuthFilterTest {

    @Test
    public void withoutCookieRedirectsToSignInWithReturnUrl() throws Exception {
        // A null login id sends no cookie, so the filter redirects with the absolute target URL as
        // the url parameter.
        WebClient web = new WebClient(null).get("/coupon/listCouponInfo.do");
        assertEquals(302, web.status);
        assertEquals(WebClient.BASE + "/login.jsp?url=" + WebClient.BASE + "/coupon/listCouponInfo.do", web.location);
        // A back parameter pointing at login.jsp still gets the redirect, so it does not bypass
        // the check.
        web.get("/coupon/listCouponInfo.do?back=/login.jsp");
        assertEquals(302, web.status);
    }

    @Test
    public void unknownLoginIdIsSentToSignIn() throws Exception {
        // A cookie whose login id has no user is treated like no cookie.
        WebClient web = new WebClient("nobody").get("/index.jsp");
        assertEquals(302, web.status);
        assertTrue(web.location, web.location.contains("/login.jsp?url="));
    }

    @Test
    public void signInPageSetsCookieAndReturns() throws Exception {
        // The login form answers with a redirect to the url it was given.
        WebClient web = new WebClient(null).post("/login.jsp", "loginId", "admin", "url", WebClient.BASE + "/index.jsp");
        assertEquals(302, web.status);
        assertEquals(WebClient.BASE + "/index.jsp", web.location);
        // A separate client with the admin cookie gets the page, which shows the admin's name.
        WebClient home = new WebClient("admin").get("/index.jsp");
        assertEquals(200, home.status);
        assertTrue(home.body, home.body.contains("管理员"));
    }
}
