// Stand-in for the vendor framework's HttpClientKit (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.transfer;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;

public class HttpClientKit {

    /** Form-POSTs the parameters to the URL; the body is decoded with the same charset. */
    public HttpClientResultBean postContent(String url, Map<String, String> params, String charset)
            throws IOException {
        PostMethod post = new PostMethod(url);
        try {
            post.getParams().setContentCharset(charset);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                post.addParameter(entry.getKey(), entry.getValue());
            }
            int status = new HttpClient().executeMethod(post);
            byte[] body = post.getResponseBody();
            String content = body == null ? null : new String(body, charset);
            return new HttpClientResultBean(status == HttpStatus.SC_OK, content);
        } finally {
            post.releaseConnection();
        }
    }
}
