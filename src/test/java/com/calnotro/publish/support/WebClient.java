package com.calnotro.publish.support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP requests to the webapp that the build starts (port from the http.port system property), signed in as
 * one login id through the uums_session_user cookie.
 */
public class WebClient {

    public static final String BASE = "http://localhost:" + System.getProperty("http.port", "8080");

    private final String loginId;

    public int status;
    public String location;
    public String body;
    public byte[] bytes;

    public WebClient(String loginId) {
        this.loginId = loginId;
    }

    public WebClient get(String path) throws Exception {
        return send("GET", path, null);
    }

    /** params: name, value, name, value ... sent as a form */
    public WebClient post(String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return send("POST", path, form.toString());
    }

    private WebClient send(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        if (loginId != null) {
            c.setRequestProperty("Cookie", "uums_session_user=" + loginId);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0;) {
                buf.write(b, 0, n);
            }
            in.close();
        }
        bytes = buf.toByteArray();
        body = new String(bytes, "UTF-8");
        return this;
    }
}
