/*
 * Joins a parameter map into a query string without encoding anything itself; pair order follows
 * the map's iterator.
 */
package com.calnotro.publish.common.tag.page;

import java.util.Iterator;
import java.util.Map;

public class TagUtil {

	/**
	 * 把参数拼成查询串 name=value&name=value,值已由PaginationTag编码
	 */
	public static String computeURL(Map params) {
		StringBuffer sb = new StringBuffer();
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			// Null values are skipped and "&" goes only between written pairs, so {a=1, b=null,
			// c=2} gives a=1&c=2.
			if (e.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(e.getKey()).append("=").append(e.getValue());
		}
		return sb.toString();
	}
}
