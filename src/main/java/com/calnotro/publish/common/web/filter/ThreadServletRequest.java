/*
 * Keeps either a request or a servlet context in one per-thread slot, so setting one replaces the
 * other. Each getter returns null when the slot holds the other type or nothing.
 */
package com.calnotro.publish.common.web.filter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class ThreadServletRequest {

	private static ThreadLocal tl = new ThreadLocal();

	public static HttpServletRequest get() {
		if (tl.get() instanceof HttpServletRequest) {
			return (HttpServletRequest) tl.get();
		} else {
			return null;
		}
	}

	public static void set(HttpServletRequest request) {
		tl.set(request);
	}

	public static void set(ServletContext sevlet) {
		tl.set(sevlet);
	}

	public static ServletContext getSevlet() {
		if (tl.get() instanceof ServletContext) {
			return (ServletContext) tl.get();
		} else {
			return null;
		}
	}
}
