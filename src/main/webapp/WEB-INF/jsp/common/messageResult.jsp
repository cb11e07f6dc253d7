<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- 导入(msg,已含<br/>)与同步(result[0]成功、result[1]失败信息)的结果 --%>
<html>
<head><title>结果</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a></p>
<p:messages/>
<c:if test="${msg != null}"><p>${msg}</p></c:if>
<c:if test="${result != null}">
<p>同步成功 ${fn:length(result[0])} 条</p>
<ul><c:forEach var="m" items="${result[1]}"><li><c:out value="${m}"/></li></c:forEach></ul>
</c:if>
</body>
</html>
