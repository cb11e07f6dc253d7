<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<html>
<head><title>出错</title></head>
<body>
<p:messages/>
<p><a href="${pageContext.request.contextPath}/index.jsp">返回首页</a></p>
</body>
</html>
