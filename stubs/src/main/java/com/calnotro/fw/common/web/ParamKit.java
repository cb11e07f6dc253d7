// Stand-in for the vendor framework's ParamKit (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.web;

import javax.servlet.http.HttpServletRequest;

public class ParamKit {

    public static String getParameter(HttpServletRequest request, String name) {
        return request.getParameter(name);
    }

    /** The request parameter, or the default when it is missing or blank. */
    public static String getParameter(HttpServletRequest request, String name, String defaultValue) {
        String value = request.getParameter(name);
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        return value;
    }
}
