<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<html>
<head><title>导入结果</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/index.jsp">首页</a></p>
<p:messages/>
<p>成功导入 ${update} 条</p>
<c:if test="${not empty miss}">
<p>未导入:</p>
<ul><c:forEach var="m" items="${miss}"><li><c:out value="${m}"/></li></c:forEach></ul>
</c:if>
</body>
</html>
