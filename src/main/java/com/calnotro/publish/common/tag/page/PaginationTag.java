/*
 * A JSP body tag that prepares request attributes for a pagination view. doStartTag creates an
 * empty parameter map, and addParameter can fill it while the tag is open. doEndTag looks up the
 * Pagination bean named by collection and stores it as "pagination". It may also copy the current
 * request parameters into the map, then removes pageNum. It stores "path" as context path plus
 * action, and "params" as the map rendered by TagUtil.computeURL. release returns the fields to
 * their initial values through init.
 */
package com.calnotro.publish.common.tag.page;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.log4j.Logger;
import org.apache.struts.taglib.TagUtils;

public class PaginationTag extends BodyTagSupport {

    private Logger log = Logger.getLogger(PaginationTag.class);

    private String action;

    private String collection;

    private String file;

    /**
     * init does not touch this flag, so a value set on the tag stays after release until it is set
     * again.
     */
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

    /**
     * params is null after init, so addParameter works only between doStartTag and doEndTag.
     */
    private void init() {
        collection = null;
        file = null;
        action = null;

        params = null;
    }

    public int doStartTag() throws JspException {
        // A fresh map per use means parameters from an earlier rendering are never carried over.
        params = new HashMap();
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        Pagination pagination = null;

        // If the bean is missing, only an error is logged and no "pagination" attribute is set.
        // The path and params attributes are still produced.
        pagination = (Pagination) TagUtils.getInstance().lookup(pageContext, collection, null);

        if (pagination == null) {
            log.error("the collection is null,please check the collection name");
        }
        else {
            request.setAttribute("pagination", pagination);
        }

        if (autoAddParameter) {
            // Request parameters are added after any added while the tag was open, so a request
            // parameter with the same name overwrites the earlier value.
            addParameters(request);
        }

        // Taking pageNum out keeps the current page number out of the "params" string.
        if (params.get("pageNum") != null) {
            params.remove("pageNum");
        }

        String url = getAction();

        String contextPath = request.getContextPath();

        // With context path "/app" and action "/list.do", path becomes "/app/list.do".
        request.setAttribute("path", contextPath + url);
        request.setAttribute("params", TagUtil.computeURL(params));
        // EVAL_PAGE lets the rest of the page keep rendering.
        return EVAL_PAGE;
    }

    public void addParameters(HttpServletRequest request) {
        Enumeration e = request.getParameterNames();
        String name = null;
        String value = null;
        while (e.hasMoreElements()) {
            name = e.nextElement().toString();
            value = request.getParameter(name);
            // Values starting with '%' are taken as already encoded and left alone. Others are UTF-8
            // URL-encoded, and if encoding fails the raw value is kept. For a parameter with
            // several values, only the first is kept.
            if (value != null && !value.startsWith("%")) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                }
                catch (Exception ex) {
                }
            }
            addParameter(name, value);
        }
    }

    public void addParameter(String name, String value) {
        // A repeated name replaces the earlier value.
        params.put(name, value);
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
