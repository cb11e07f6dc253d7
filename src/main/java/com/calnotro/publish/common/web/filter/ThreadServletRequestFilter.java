/*
 * Servlet filter that stores each incoming request in ThreadServletRequest and then passes control
 * down the chain, so code later on the same thread can reach the request without it being passed
 * as a parameter.
 */
package com.calnotro.publish.common.web.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * 把当前请求绑定到线程,供AuthFilter和UUMSHelper读取;须排在AuthFilter之前
 */
public class ThreadServletRequestFilter implements Filter {

	/**
	 * No configuration is read, and the filter keeps no state of its own.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		// The cast requires an HTTP request; any other ServletRequest throws ClassCastException
		// here, and the rest of the chain never runs.
		ThreadServletRequest.set((HttpServletRequest) request);
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
