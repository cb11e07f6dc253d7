/*
 * Static helpers for JSP pages. They build radio, checkbox and select HTML from option maps or
 * from "key:label" string arrays, and wrap a message in an alert script. They also map a stored
 * value to its display label, turn null into empty text, format and parse dates, read request
 * parameters, set no-cache headers and check ids. Names, option keys and labels go through
 * escapeHtml and alert text through escapeJs, but the style argument is inserted raw as attribute
 * text. Every String[] overload converts through Array2HashMap, which keeps array order.
 */
package com.calnotro.publish.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageUtil {

    /**
     * params lists parameter names separated by commas, with spaces trimmed. Names that are absent
     * or empty in the request are left out. For "a, b" with a=1 and b absent, the result is {a=1}.
     */
    public static HashMap<String, String> buildParamMap(HttpServletRequest request, String params) {

        HashMap<String, String> map = new HashMap<String, String>();

        if (params == null || params.length() <= 0)
            return map;

        String[] arr = params.split(",");
        for (String param : arr) {
            param = param.trim();
            String value = getParameter(request, param, "");
            if (value != null && value.length() > 0)
                map.put(param, value);
        }

        return map;
    }

    public static String buildRadioHtml(String name, Map options, String defValue, String style) {
        StringBuffer sb = new StringBuffer();

        Iterator it = options.keySet().iterator();
        int dex = 0;
        while (it.hasNext()) {
            Object key = it.next();
            Object val = options.get(key);

            // The key's string form must equal defValue exactly, so a null defValue checks
            // nothing. Ids are the name plus the position, such as "sex0", "sex1".
            String checked = (key + "").equals(defValue) ? "checked" : "";

            sb.append("<input type=\"radio\" value=\"" + escapeHtml(key) + "\" id=\"" + escapeHtml(name + dex)
                    + "\" name=\"" + escapeHtml(name) + "\" " + checked + " " + (style == null ? "" : style) + " >"
                    + escapeHtml(val) + "\r\n");
            dex++;
        }
        return sb.toString();
    }

    public static String buildCheckboxHtml(String name, Map options, String defValue, String style) {
        StringBuffer sb = new StringBuffer();

        Iterator it = options.keySet().iterator();
        int dex = 0;
        while (it.hasNext()) {
            Object key = it.next();
            Object val = options.get(key);

            // defValue is a comma-separated list of keys, each matched whole: "1,12" checks keys "1"
            // and "12", not "2".
            String checked = defValue != null && ("," + defValue + ",").indexOf("," + key + ",") >= 0 ? "checked" : "";

            sb.append("<input type=\"checkbox\" value=\"" + escapeHtml(key) + "\" id=\"" + escapeHtml(name + dex)
                    + "\" name=\"" + escapeHtml(name) + "\" " + checked + " " + (style == null ? "" : style) + " >"
                    + escapeHtml(val) + "\r\n");
            dex++;
        }
        return sb.toString();
    }

    public static String buildSelectHtml(String name, Map options, String defValue, String style) {
        StringBuffer sb = new StringBuffer();
        Iterator it = options.keySet().iterator();

        boolean hastip = true;
        String selected = "";

        // A style starting with "no:" drops the placeholder option, and the rest of the text is
        // used as the style. For example "no:class=\"x\"" gives no placeholder and style
        // class="x".
        if (style != null && style.startsWith("no:")) {
            hastip = false;
            style = style.substring(3);
        }
        sb.append("<select name=\"" + escapeHtml(name) + "\" id=\"" + escapeHtml(name) + "\" "
                + (style == null ? "" : style) + " >\r\n");
        if (hastip) {
            // The placeholder is marked selected only when defValue is exactly "". With a null
            // defValue that matches no key, no option is marked.
            selected = "".equals(defValue) ? "selected" : "";
            sb.append("<option " + selected + " value=\"\">-请选择-</option>\r\n");
        }
        while (it.hasNext()) {

            Object key = it.next();
            Object val = options.get(key);

            selected = (key + "").equals(defValue) ? "selected" : "";

            sb.append("<option " + selected + " value=\"" + escapeHtml(key) + "\">" + escapeHtml(val)
                    + "</option>\r\n");
        }
        sb.append("</select>\r\n");

        return sb.toString();
    }

    public static String buildMsgHtml(Object message) {
        StringBuffer sb = new StringBuffer();

        // A null or empty message yields an empty string, so nothing is written to the page.
        if (message != null && (message + "").length() > 0) {
            sb.append("<script>");
            sb.append("alert(\"" + escapeJs(message) + "\");");
            sb.append("</script>");
        }

        return sb.toString();

    }

    public static String buildRadioHtml(String name, Map options, String defValue) {
        return buildRadioHtml(name, options, defValue, null);
    }

    public static String buildRadioHtml(String name, String[] options, String defValue) {
        return buildRadioHtml(name, Array2HashMap(options), defValue, null);
    }

    public static String buildRadioHtml(String name, String[] options, String defValue, String style) {
        return buildRadioHtml(name, Array2HashMap(options), defValue, style);
    }

    public static String buildCheckboxHtml(String name, Map options, String defValue) {
        return buildCheckboxHtml(name, options, defValue, null);
    }

    public static String buildCheckboxHtml(String name, String[] options, String defValue) {
        return buildCheckboxHtml(name, Array2HashMap(options), defValue, null);
    }

    public static String buildCheckboxHtml(String name, String[] options, String defValue, String style) {
        return buildCheckboxHtml(name, Array2HashMap(options), defValue, style);
    }

    public static String buildSelectHtml(String name, Map options, String defValue) {
        return buildSelectHtml(name, options, defValue, null);
    }

    public static String buildSelectHtml(String name, String[] options, String defValue) {
        return buildSelectHtml(name, Array2HashMap(options), defValue, null);
    }

    public static String buildSelectHtml(String name, String[] options, String defValue, String style) {
        return buildSelectHtml(name, Array2HashMap(options), defValue, style);
    }

    public static Object write(Map options, Object value) {
        Iterator it = options.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            Object val = options.get(key);
            // Keys match by equals or by string form, so an Integer 1 finds key "1". write(new
            // String[]{"1:Yes","0:No"}, 1) returns "Yes". When nothing matches, the value itself
            // is returned unchanged.
            if (key != null && (key.equals(value) || key.toString().equals(value + ""))) {
                return val;
            }
        }
        return value;
    }

    public static Object write(String[] options, Object value) {
        return write(Array2HashMap(options), value);
    }

    public static String nvl(Object value) {
        // The literal text "null" is treated like null and gives "".
        return value != null && !"null".equals(value) ? value + "" : "";
    }

    public static Object nvl(Object value1, Object value2) {
        // value2 is returned when value1 is null, "null" or "".
        return value1 != null && !"null".equals(value1) && !"".equals(value1) ? value1 : value2;
    }

    public static String formatDateTime(Object value) {
        if (value == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // DateFormat.format(Object) accepts a Date or a Number of milliseconds. Any other type
        // throws IllegalArgumentException.
        return sdf.format(value);
    }

    public static String formatDate(Object value) {
        if (value == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(value);
    }

    // -- private
    private static String escapeHtml(Object value) {
        // Null becomes the text "null" through the string concatenation.
        String s = value + "";
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    private static String escapeJs(Object value) {
        String s = value + "";
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '\\': out.append("\\\\"); break;
            case '"': out.append("\\\""); break;
            case '\'': out.append("\\'"); break;
            case '\r': out.append("\\r"); break;
            case '\n': out.append("\\n"); break;
            case '<': out.append("\\u003c"); break;
            case '>': out.append("\\u003e"); break;
            case '&': out.append("\\u0026"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    private static HashMap<String, String> Array2HashMap(String[] options) {
        // A LinkedHashMap keeps the array order for the generated options. Each entry splits at
        // its first colon: "a:b:c" gives key "a" and label "b:c", and "a" with no colon gives key
        // and label "a".
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        if (options == null)
            return map;
        for (String option : options) {
            int dex = option.indexOf(":");
            if (dex < 0)
                map.put(option, option);
            else
                map.put(option.substring(0, dex), option.substring(dex + 1));
        }
        return map;
    }

    public static Date toDateTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Text that does not match the pattern gives the current time, not an error.
            return sdf.parse(date);
        }
        catch (ParseException e) {

        }
        return new Date();
    }

    public static Date toDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Text that does not match gives the current time.
            return sdf.parse(date);
        }
        catch (ParseException e) {

        }
        return new Date();
    }

    public static String getParameter(HttpServletRequest request, String paramName, String defaultValue) {
        // Only an absent parameter gets the default. A parameter sent empty returns "".
        String temp = request.getParameter(paramName);
        if (temp != null)
            return temp;
        else
            return defaultValue;
    }

    /**
     * @param response 描述：直接输出纯文本
     */
    public static void responseNoCache(HttpServletResponse response) {
        // addHeader adds three separate Cache-Control headers, and an Expires value of 0 marks the
        // response as already expired.
        response.addHeader("Cache-Control", "must-revalidate");
        response.addHeader("Cache-Control", "no-cache");
        response.addHeader("Cache-Control", "no-store");
        response.setDateHeader("Expires", 0);
        response.setContentType("text/plain");
    }

    /**
     * @param id 描述：判断是否为whole number
     */
    public static boolean isValidId(String id) {
        boolean flag = false;

        try {
            // True only when Integer.parseInt accepts the text and the value is above zero. "12"
            // is true, "0" and "-3" are false, and "12a" or a number beyond int range throws
            // NumberFormatException, which gives false.
            if (id != null && id.length() > 0 && Integer.parseInt(id) > 0)
                flag = true;
        }
        catch (Exception e) {
            flag = false;
        }

        return flag;
    }
}
