// Stand-in for the vendor framework's StringKit (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.util;

public class StringKit {

    /** True when the text is non-null and not blank. */
    public static boolean isValid(String str) {
        return str != null && str.trim().length() > 0;
    }

    /** Full-width characters to half-width (the ideographic space becomes a plain space). */
    public static String toDBC(String str) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}
