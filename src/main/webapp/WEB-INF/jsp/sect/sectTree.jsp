<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>分类树</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/sect/listSect.do">商品分类</a></p>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>上级ID</th><th>层级</th><th>名称</th><th>英文名</th></tr>
  <c:forEach var="s" items="${list}">
  <tr><td>${s.typeId}</td><td>${s.superId}</td><td>${s.layer}</td><td><c:out value="${s.typeName}"/></td><td><c:out value="${s.typeEName}"/></td></tr>
  </c:forEach>
</table>
</body>
</html>
