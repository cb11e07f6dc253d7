<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>批量查看商品描述</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductDesc.do">商品描述</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/viewProductDesc.do">
  每行一个SKU:<br/><textarea name="skus" rows="6" cols="30"><c:out value="${skus}"/></textarea> <input type="submit" value="查看"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <c:forEach var="s" items="${skusMap}">
  <tr><th><c:out value="${s.key}"/></th><td>${empty s.value ? '(无描述)' : s.value}</td></tr>
  </c:forEach>
</table>
</body>
</html>
