// Stand-in for the vendor framework's EncodeKit (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.util;

import java.nio.charset.Charset;

public class EncodeKit {

    /** Re-encodes the text so its UTF-8 bytes survive an ISO-8859-1 header (e.g. a download file name). */
    public static String toIso(String str) {
        if (str == null) {
            return null;
        }
        return new String(str.getBytes(Charset.forName("UTF-8")), Charset.forName("ISO-8859-1"));
    }
}
