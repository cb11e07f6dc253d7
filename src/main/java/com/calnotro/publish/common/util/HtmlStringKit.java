/*
 * Static string helpers that swap URL delimiters for other characters and back, and escape text
 * for HTML output.
 */
package com.calnotro.publish.common.util;

public class HtmlStringKit {

	/**
	 * 对url编码，返回编码后的字符串
	 * 
	 * @param url
	 * @return encode之后的字符串
	 */
	public static String URLEncode(String url) {
		if (!StringKit.isValuedString(url))
			return null;

		// For example, list?id=1&p=2 becomes list#id=1$p=2. URLDecode reverses this, though a # or
		// $ already in the input also comes back as ? or &.
		url = url.replace('?', '#');
		url = url.replace('&', '$');
		return url;
	}

	/**
	 * 对url解码，返回译码后的字符串
	 * 
	 * @param url
	 * @return decode之后的字符串
	 */
	public static String URLDecode(String url) {
		if (!StringKit.isValuedString(url))
			return null;

		url = url.replace('#', '?');
		url = url.replace('$', '&');
		return url;
	}

	/**
	 * 转义字符串中的<>
	 * 
	 * @param oldstr
	 */
	public static String chop_tag(String oldstr) {
		String newstr = oldstr;
		// Null or blank input is returned unchanged.
		if (oldstr == null || oldstr.trim().equals("")) {
			return oldstr;
		}
		newstr = StringKit.replace(newstr, "<", "&lt;");
		newstr = StringKit.replace(newstr, ">", "&gt;");
		return newstr;
	}

	public static String chop_quot(String oldstr) {
		String newstr = oldstr;
		if (oldstr == null || oldstr.trim().equals("")) {
			return oldstr;
		}

		newstr = StringKit.replace(newstr, "'", "`");
		newstr = StringKit.replace(newstr, "\"", "`");
		return newstr;
	}

	public static String toHtml(String str) {
		String html = str;
		// The ampersand is escaped first, so the entities added next are not escaped again. CRLF
		// is replaced before LF, so a CRLF line break yields a single <br>.
		html = StringKit.replace(html, "&", "&amp;");
		html = StringKit.replace(html, "<", "&lt;");
		html = StringKit.replace(html, ">", "&gt;");
		html = StringKit.replace(html, "\r\n", "<br>");
		html = StringKit.replace(html, "\n", "<br>");
		html = StringKit.replace(html, "\t", "&nbsp&nbsp&nbsp&nbsp");
		html = StringKit.replace(html, " ", "&nbsp");
		return html;
	}
}
