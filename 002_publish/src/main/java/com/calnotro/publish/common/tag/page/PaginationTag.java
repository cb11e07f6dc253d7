package com.calnotro.publish.common.tag.page;

import com.calnotro.publish.common.util.CommonUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.log4j.Logger;
import org.apache.struts.taglib.TagUtils;

/**
 * <p>Description: 页面翻页的Tag类。该类实现了基本功能，用户只需要修改该类适应相应表现层。</p>
 */
public class PaginationTag extends BodyTagSupport {

	private Logger log = Logger.getLogger(PaginationTag.class);

	private String action;
	private String collection;
	private String file;
	private boolean autoAddParameter = true;
	private Map params;

	public PaginationTag() {
		init();
	}

	public String getAction() {
		return action;
	}

	public String getCollection() {
		return collection;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	private void init() {
		this.collection = null;
		this.file = null;
		this.action = null;
		this.params = null;
	}

	public int doStartTag() throws JspException {
		params = new HashMap();
		return BodyTagSupport.EVAL_PAGE;
	}

	public int doEndTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		Pagination pagination = null;
		pagination = (Pagination) TagUtils.getInstance().lookup(pageContext,
				collection, null);
		if (pagination == null) {
			// the pagination is null ,the Action must use setAttribute()
			// method,or the attribute could not set in the request scope
			log.error("the collection is null,please check the collection name");
		} else
			request.setAttribute("pagination", pagination);

		if (this.autoAddParameter) {
			this.addParameters(request);
		}
		// 页码参数由分页页面自行拼接，这里先去掉
		if (params.get("pageNum") != null) {
			params.remove("pageNum");
		}
		String url = this.getAction();
		String contextPath = request.getContextPath();
		request.setAttribute("path", contextPath + url);
		request.setAttribute("params", TagUtil.computeURL(params));
		return BodyTagSupport.EVAL_PAGE;
	}

	/**
	 * 将所有的参数都放进params这个Map里。
	 * 一般的request参数不需要手动放入，使用该方法统一将参数都放进去。
	 * @param request 当前页面的request对象
	 */
	public void addParameters(HttpServletRequest request) {
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
			String name = e.nextElement().toString();
			String value = CommonUtil.iso2gb(request.getParameter(name));
			this.addParameter(name, value);
		}
	}

	/**
	 * 向param这个Map里放入name，value值对
	 * @param name
	 * @param value
	 */
	public void addParameter(String name, String value) {
		this.params.put(name, value);
	}

	public void release() {
		super.release();
		init();
	}

	public boolean isAutoAddParameter() {
		return autoAddParameter;
	}

	public void setAutoAddParameter(boolean autoAddParameter) {
		this.autoAddParameter = autoAddParameter;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}
}
