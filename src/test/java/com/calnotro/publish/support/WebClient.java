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
    /** the multipart field that carries the file in upload() */
    public String fileField = "template";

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

    /** multipart form: the file goes in the field fileField, params as name, value ... */
    public WebClient upload(String path, String fileName, byte[] file, String... params) throws Exception {
        String boundary = "----publish" + System.nanoTime();
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        for (int i = 0; i < params.length; i += 2) {
            form.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n" + params[i + 1] + "\r\n").getBytes("UTF-8"));
        }
        form.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        form.write(file);
        form.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        return send("POST", path, form.toByteArray(), "multipart/form-data; boundary=" + boundary);
    }

    private WebClient send(String method, String path, String form) throws Exception {
        return send(method, path, form == null ? null : form.getBytes("UTF-8"), "application/x-www-form-urlencoded; charset=UTF-8");
    }

    private WebClient send(String method, String path, byte[] form, String contentType) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        if (loginId != null) {
            c.setRequestProperty("Cookie", "uums_session_user=" + loginId);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            OutputStream out = c.getOutputStream();
            out.write(form);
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
        body = buf.toString("UTF-8");
        return this;
    }
}
