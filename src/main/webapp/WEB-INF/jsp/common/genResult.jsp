<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<html>
<head><title>生成结果</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/index.jsp">首页</a></p>
<p:messages/>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>id</th><th>地址</th><th>发布文件</th><th>发布到</th></tr>
  <c:forEach var="r" items="${list}">
  <tr><td>${r.id}</td><td><c:out value="${r.url}"/></td><td><c:out value="${r.publish.sourceRoot}${r.publish.file}"/></td>
    <td><c:out value="${r.publish.destIp}:${r.publish.destRoot}"/></td></tr>
  </c:forEach>
</table>
</body>
</html>
