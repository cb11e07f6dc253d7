/*
 * Guards requests: the configured login page passes straight through, and any other request needs
 * a non-empty uums_session_user cookie. When UUMSHelper reports no current user, the cookie's
 * first %-separated piece is looked up as a login id. The user found is stamped with client ip and
 * load time and stored in the session. A request reaches the chain only if the cookie is present
 * and any needed lookup succeeded; otherwise it is redirected. init must run first, since it sets
 * the login path.
 */
package com.calnotro.publish.system.user.web.filter;

import com.calnotro.publish.common.util.CommonUtil;
import com.calnotro.publish.common.util.StringUtil;
import com.calnotro.publish.common.web.filter.ThreadServletRequest;
import com.calnotro.publish.system.client.SystemFacade;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.auth.model.UUMSUser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 权限过滤器<br>
 * 凡是请求页面的地址都从这儿进入。 
 * <ul>
 * <li>对登录页面请求予以放行</li>
 * <li>在Cookie中获取用户登录信息(uums_session_user)</li>
 * <li>检查session中的用户信息是否为空，fetch自数据库</li>
 * </ul>
 * 
 */
public class AuthFilter implements Filter {
    private Logger logger = Logger.getLogger(AuthFilter.class);
    private String url = null;
    
    public void init(FilterConfig filterConfig) throws ServletException {
        // Stays null when loginPage is not configured; then no servlet path equals it and every
        // request needs the cookie.
        url = filterConfig.getInitParameter("loginPage");
    }
    
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        // Must come before anything reads parameters, because the encoding only affects parsing
        // done after this call.
        servletRequest.setCharacterEncoding("utf8");
        
        //获取用户请求的url
        String currentRequestUrl = CommonUtil.getRequestFullUrl((HttpServletRequest) servletRequest);
        
        //登录页面的请求直接放行
        if (((HttpServletRequest) servletRequest).getServletPath().equals(url)) {
            filterChain.doFilter(servletRequest, servletResponse);
            return;
        }
        
        boolean login = false;
        
        //获取Cookie中的登录信息
        Cookie[] cookies = ((HttpServletRequest) servletRequest).getCookies();
        String loginCookieValue = null;
        // Only the first cookie with this name counts; an empty value leaves login false, and a
        // request without cookies skips the loop.
        for (int i = 0; i < (cookies != null ? cookies.length : 0); i++) {
            if (cookies[i].getName().equals("uums_session_user")) {
                loginCookieValue = cookies[i].getValue();
                if (loginCookieValue != null && !loginCookieValue.equals("")) {
                    login = true;
                }
                break;
            }
        }
        
        //在有cookie时检查session
        if (login) {
            // The lookup runs only when no current user is found, so a session that already holds
            // one skips it.
            if (UUMSHelper.getCurrentUser() == null) {
                //当前用户真实的UUMSUser对象将从数据库中fetch出来
                String[] cookieParts = StringUtil.split(loginCookieValue, "%", false);
                UUMSUser uumsUser = SystemFacade.getInstance().findUserByLoginId(cookieParts[0]);
                if(uumsUser==null)
                	 login=false;
                else{
                	//将用户的ip和登录时间加入到UUMSUser对象
                	uumsUser.setIpAddress(CommonUtil.getIp((HttpServletRequest) servletRequest));
                	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                	String time = sdf.format(Calendar.getInstance().getTime());
                	uumsUser.setLoadTime(time);
                	
                	//真实的userVo对象放入到session中
                	ThreadServletRequest.get().getSession().setAttribute("uums_session_user", uumsUser);
                }
            }
            // login is false here when the lookup found nobody, so the request falls through to
            // the redirect instead of the chain.
            if(login){
            	//通过过滤,user在session里有所有的信息
                filterChain.doFilter(servletRequest, servletResponse);
            }
        }
        
        if (!login) {
            //重定向请求到登录页面，当然是带上了用户原先的请求URL
            if("GET".equals(((HttpServletRequest) servletRequest).getMethod())){
                  // Only GET requests go to the login page with the original url attached: context
                  // /app and loginPage /login.jsp give /app/login.jsp?url= followed by the full
                  // request url. Other methods are redirected to their own url.
                  currentRequestUrl = ((HttpServletRequest) servletRequest).getContextPath() + url + "?url=" + currentRequestUrl;
            }            
            ((HttpServletResponse) servletResponse).sendRedirect(currentRequestUrl);
        }
    }
    
    public void destroy() {
        //nothing to do.
    }
    
}
