<%-- Stand-in for the outside sign-in service (UUMS), which is not part of this program: it asks only for a
     login id, sets the uums_session_user cookie that AuthFilter reads, and returns to the url parameter. --%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%
String loginId = request.getParameter("loginId");
String url = request.getParameter("url");
if (loginId != null && loginId.trim().length() > 0) {
    session.invalidate();
    Cookie cookie = new Cookie("uums_session_user", java.net.URLEncoder.encode(loginId.trim(), "UTF-8"));
    cookie.setPath("/");
    response.addCookie(cookie);
    response.sendRedirect(url != null && url.length() > 0 ? url : request.getContextPath() + "/index.jsp");
    return;
}
%>
<html>
<head><title>登录</title></head>
<body>
<h3>登录(外部登录服务的替代页)</h3>
<form method="post" action="<%= request.getContextPath() %>/login.jsp">
  <input type="hidden" name="url" value="<c:out value='${param.url}'/>"/>
  登录名: <input type="text" name="loginId"/>
  <input type="submit" value="登录"/>
</form>
</body>
</html>
