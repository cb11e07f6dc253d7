package com.calnotro.publish.common.util;

import java.io.InputStream;
import java.sql.Clob;
import java.util.Vector;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class StringKit {

    /**
     * leftSubstring:strSeperator Default to the first match
     */
    public static String leftSubstring(String str, String strSeperator) {
        return leftSubstring(str, strSeperator, 1);
    }

    /**
     * leftSubstring:strSeperator ; iOccurrence first match if 1,2,3 default to the last match,
     */
    public static String leftSubstring(String str, String strSeperator, int iOccurrence) {
        int iStart;
        if (iOccurrence >= 1) {
            iStart = -1;
            boolean bFirst = true;
            while ((bFirst || iStart > -1) && iOccurrence > 0) {
                if (bFirst) {
                    bFirst = false;
                }
                iStart = str.indexOf(strSeperator, iStart + 1);
                iOccurrence--;
            }
        }
        else {
            iStart = str.lastIndexOf(strSeperator);
        }
        if (iStart > -1) {
            return str.substring(0, iStart);
        }
        return str;
    }

    /**
     * rightSubstring ; strSeperator Default to the first match
     */
    public static String rightSubstring(String str, String strSeperator) {
        return rightSubstring(str, strSeperator, 1);
    }

    /**
     * rightSubstring:strSeperator ; iOccurrence first match if 1,2,3 default to the last match,
     */
    public static String rightSubstring(String str, String strSeperator, int iOccurrence) {
        int iStart;
        if (iOccurrence >= 1) {
            iStart = -1;
            boolean bFirst = true;
            while ((bFirst || iStart > -1) && iOccurrence > 0) {
                if (bFirst) {
                    bFirst = false;
                }
                iStart = str.indexOf(strSeperator, iStart + 1);
                iOccurrence--;
            }
        }
        else {
            iStart = str.lastIndexOf(strSeperator);
        }
        if (iStart > -1) {
            return str.substring(iStart + strSeperator.length(), str.length());
        }
        return str;
    }

    /**
     * Check whether the payload of a string
     */
    public static boolean isValuedString(String str) {
        return (str != null && !str.trim().equals(""));
    }

    public static String substring(String str, int beginIndex, int endIndex) {
        // Indexes are clamped instead of throwing: ("abc", -2, 10) gives "abc", and begin past end
        // gives "".
        int length = str.length();
        if (beginIndex < 0) {
            beginIndex = 0;
        }
        if (endIndex > length) {
            endIndex = length;
        }
        if (beginIndex > endIndex) {
            return "";
        }
        return str.substring(beginIndex, endIndex);
    }

    /**
     * Replace
     */
    public static String replace(String strScr, String strOld, String strNew) {
        String strRst = strScr;
        if (isValuedString(strScr) && isValuedString(strOld) && strNew != null) {
            // replaceAll treats strOld as a regex and gives '$' and '\' special meaning in strNew,
            // so "." would replace every character. A blank strScr is returned unchanged.
            strRst = strScr.replaceAll(strOld, strNew);
        }

        return strRst;
    }

    /**
     * tokenize by regex
     */
    public static String[] tokenizeByRegex(String strSrc, String regex) {
        // Returns null, not an empty array, for blank input or a blank regex.
        String[] strRst = null;

        if (isValuedString(strSrc) && isValuedString(regex)) {
            strRst = strSrc.split(regex);
        }
        return strRst;
    }

    /**
     * Regulations string entry to each interval by a length of
     */
    public static String[] tokenizeByLen(String strSrc, int len) {
        if (strSrc != null && len != 0) {
            Vector vector = new Vector();
            String s1 = null;
            int k = 0;

            for (int j = len; j <= strSrc.length(); j += len) {
                s1 = strSrc.substring(k, j);
                k = j;
                vector.addElement(s1);
            }

            vector.addElement(strSrc.substring(k));
            String[] strRst = new String[vector.size()];

            for (int i = 0; i < strRst.length; i++) {
                strRst[i] = ((String) vector.get(i));
            }

            vector = null;
            return strRst;
        }

        return null;
    }

    /**
     * to hex
     */
    public static final String toHex(byte[] byteData) {
        StringBuffer buf = new StringBuffer(byteData.length * 2);
        int i;

        for (i = 0; i < byteData.length; i++) {
            if (((int) byteData[i] & 0xff) < 0x10) {
                buf.append("0");
            }

            buf.append(Long.toString((int) byteData[i] & 0xff, 16));
        }
        return buf.toString();
    }

    public String toBb(String html) {
        if (html == null || html.trim().length() == 0) {
            html = "";
        }
        else {
            html = replace(html, "\n", "<br>");
            // Each double space becomes "&nbsp; " so runs of spaces survive HTML rendering.
            html = replace(html, "  ", "&nbsp; ");
        }
        return html;
    }

    public String toSql(String strsql) {
        if (strsql == null || strsql.trim().length() == 0) {
            strsql = "";
        }
        else {
            // Doubles single quotes: "it's" becomes "it''s". Whitespace-only input becomes "".
            strsql = replace(strsql, "'", "''");
        }
        return strsql;
    }

    /**
     * Transform Clob to String
     */
    public String getClobString(Clob clobobject) {
        String temp = "";
        if (clobobject != null) {
            try {
                long pos = 1;
                // Clob positions start at 1. Any failure returns "".
                int endnum = (int) clobobject.length();
                temp = clobobject.getSubString(pos, endnum);
            }
            catch (Exception e) {
            }
        }
        return temp;
    }

    /**
     * Transform InputStream to String
     */
    public static String getInputString(InputStream in, String charset) {
        // Decodes each 4096-byte chunk on its own. On a read error, the text read so far is
        // returned. The stream is not closed here.
        String strRst = "";
        int length = 4096;
        byte[] bts = new byte[length];
        int count = 0;
        try {
            while ((count = in.read(bts, 0, length)) != -1) {
                strRst += new String(bts, 0, count, charset);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return strRst;
    }

    /**
     * Check whether special characters
     */
    public static boolean isBaleful(String str) {
        if (!isValuedString(str)) {
            return false;
        }
        String[] err = { "'", "\"", "\\", "/", ",", ":", "?", "<", ">", "=" };
        for (int i = 0; i < err.length; i++) {
            if (str.indexOf(err[i]) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * split string
     */
    public static String[] splitStr(String str, String rex) {
        String[] array = null;
        String strString = str;
        String strResult = "";
        int iLength = rex.length();
        int index = -1;
        while (strString.length() > 0) {
            index = strString.indexOf(rex);
            if (index == -1) {
                strResult += strString;
                break;
            }
            strResult += strString.substring(0, index) + ";;";
            strString = strString.substring(index + iLength, strString.length());
        }

        array = strResult.split(";;");
        return array;
    }

    /* Transform string of the method */
    public static String toISO(String str) {
        if (str == null || str.trim().length() == 0) {
            return "";
        }
        try {
            // getBytes() uses the platform default charset. Blank input returns "", and if
            // conversion fails the input is returned as is.
            str = new String(str.getBytes(), "ISO-8859-1");
        }
        catch (Exception e) {
            System.err.println("StringUtils.java:toISO():" + e);
        }
        return str;
    }

    public static String toGB2312(String str) {
        if (str == null || str.trim().length() == 0) {
            return "";
        }
        try {
            str = new String(str.getBytes(), "gbk");
        }
        catch (Exception e) {
            System.err.println("StringUtils.java:toGB():" + e);
        }
        return str;
    }

    public static String ISOtoUNICODE(String str) {
        if (str == null || str.trim().length() == 0) {
            return "";
        }
        try {
            // Reads a string's chars as ISO-8859-1 bytes (one byte per char up to 255) and decodes
            // them as UTF-8.
            str = new String(str.getBytes("ISO-8859-1"), "UTF-8");
        }
        catch (Exception e) {
            System.err.println("StringUtils.java:ISOtoUNICODE():" + e);
        }
        return str;
    }

    public static String UNICODEtoISO(String str) {
        if (str == null || str.trim().length() == 0) {
            return "";
        }
        try {
            str = new String(str.getBytes("UTF-8"), "ISO-8859-1");
        }
        catch (Exception e) {
            System.err.println("StringUtils.java:UNICODEtoISO():" + e);
        }
        return str;
    }

    public static String ISOtoGB2312(String str) {
        if (str == null || str.trim().length() == 0) {
            return "";
        }
        try {
            str = new String(str.getBytes("ISO-8859-1"), "gbk");
        }
        catch (Exception e) {
            System.err.println("StringUtils.java:ISOtoGB():" + e);
        }
        return str;
    }

    public static String GB2312toISO(String str) {
        if (str == null || str.trim().length() == 0) {
            return "";
        }
        try {
            str = new String(str.getBytes("gbk"), "ISO-8859-1");
        }
        catch (Exception e) {
            System.err.println("StringUtils.java:GBtoISO():" + e);
        }
        return str;

    }

    public static String UNICODEtoGB2312(String str) {
        if (str == null || str.trim().length() == 0) {
            return "";
        }
        try {
            str = new String(str.getBytes("UTF-8"), "gbk");
        }
        catch (Exception e) {
            System.err.println("StringUtils.java:ISOtoGB():" + e);
        }
        return str;
    }

    public static String GB2312toUNICODE(String str) {
        if (str == null || str.trim().length() == 0) {
            return "";
        }
        try {
            str = new String(str.getBytes("gbk"), "UTF-8");
        }
        catch (Exception e) {
            System.err.println("StringUtils.java:GBtoUNICODE():" + e);
        }
        return str;
    }

    /**
     * For example, ("7", '0', 3) gives "007". Longer strings are returned untruncated.
     */
    public static String leftPadString(String str, char pad, int length) {
        if (str.length() >= length) {
            return str;
        }
        else {
            StringBuffer sb = new StringBuffer();

            while (sb.length() < length - str.length()) {
                sb.append(pad);
            }

            sb.append(str);

            return sb.toString();
        }
    }

    /**
     * For example, ("7", '0', 3) gives "700". Longer strings are returned untruncated.
     */
    public static String rightPadString(String str, char pad, int length) {
        if (str.length() >= length) {
            return str;
        }
        else {
            StringBuffer sb = new StringBuffer(str);

            while (sb.length() < length) {
                sb.append(pad);
            }
            return sb.toString();
        }
    }

    public static String base64Encode(String s) {
        if (s == null) {
            return null;
        }
        // Encodes with the platform default charset while base64Decode reads UTF-8, so a round
        // trip matches only when the default is UTF-8.
        return (new BASE64Encoder()).encode(s.getBytes());
    }

    /**
     * base64Decode
     */
    public static String base64Decode(String s) {
        if (s == null) {
            return null;
        }

        BASE64Decoder decoder = new BASE64Decoder();

        // Undecodable input returns null.
        try {
            byte[] b = decoder.decodeBuffer(s);
            return new String(b, "utf-8");
        }
        catch (Exception e) {
            return null;
        }
    }

    public static void main(String[] args) {
    }

}
