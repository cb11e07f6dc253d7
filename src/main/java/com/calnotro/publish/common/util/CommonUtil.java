/*
 * Static helpers for web code: counting a character, rebuilding the full request URL, picking a
 * client IP, looking up Spring beans, copying bean properties, converting GB text and formatting
 * dates.
 */
package com.calnotro.publish.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.web.context.ContextLoader;

public class CommonUtil {

	/**
	 * 字符c在字符串s中出现的次数
	 */
	public static int charCount(String s, char c) {
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 当前请求的完整地址(含查询串)
	 */
	public static String getRequestFullUrl(HttpServletRequest request) {
		// getRequestURL returns a new buffer, so appending the query here leaves the request
		// untouched.
		StringBuffer url = request.getRequestURL();
		if (request.getQueryString() != null) {
			url.append("?").append(request.getQueryString());
		}
		return url.toString();
	}

	/**
	 * 客户端ip,经过代理时取x-forwarded-for的第一个地址
	 */
	public static String getIp(HttpServletRequest request) {
		String ip = request.getHeader("x-forwarded-for");
		if (ip == null || ip.trim().length() == 0) {
			return request.getRemoteAddr();
		}
		// Entries after the first comma are ignored, and the header text is returned as sent.
		return ip.split(",")[0].trim();
	}

	/**
	 * 从web应用的spring容器取bean,不需要request
	 */
	public static Object getBean(String name) {
		// getCurrentWebApplicationContext returns null when no web context is bound to the current
		// class loader, and getBean then throws NullPointerException.
		return ContextLoader.getCurrentWebApplicationContext().getBean(name);
	}

	/**
	 * 复制同名属性(dest在前),类型不同时按BeanUtils转换
	 */
	public static void copyProperties(Object dest, Object orig) throws Exception {
		BeanUtils.copyProperties(dest, orig);
	}

	/**
	 * GB编码读入的文字转成UTF-8,同StringKit.GB2312toUNICODE
	 */
	public static String gb2utf8(String s) {
		return StringKit.GB2312toUNICODE(s);
	}

	/**
	 * 日期转文字:格式2为目录名用的yyyyMMdd,其他为yyyy-MM-dd HH:mm:ss
	 */
	public static String parseDate(Date date, int format) {
		// A new formatter on each call means no SimpleDateFormat instance is shared between
		// threads. A null date throws.
		return new SimpleDateFormat(format == 2 ? "yyyyMMdd" : "yyyy-MM-dd HH:mm:ss").format(date);
	}
}
