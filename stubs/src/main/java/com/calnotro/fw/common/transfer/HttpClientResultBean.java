// Stand-in for the vendor framework's HttpClientResultBean (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.transfer;

public class HttpClientResultBean {

    private final boolean result;
    private final String resultContent;

    HttpClientResultBean(boolean result, String resultContent) {
        this.result = result;
        this.resultContent = resultContent;
    }

    /** True when the server answered with HTTP 200. */
    public boolean isResult() {
        return result;
    }

    /** The response body decoded with the request charset. */
    public String getResultContent() {
        return resultContent;
    }
}
