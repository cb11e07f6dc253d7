<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${shtmlSearchForm}"/>
<html>
<head><title>嵌套页</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/shtml/editShtml.do">新增嵌套页</a></p>
<p:messages/>
<form method="get" action="${ctx}/shtml/listShtml.do">
  分组: <select name="groupId"><option value="">全部</option>
    <c:forEach var="g" items="${groups}"><option value="${g.groupId}" ${g.groupId == f.groupId ? 'selected' : ''}><c:out value="${g.groupName}"/></option></c:forEach></select>
  ID: <input type="text" name="shtmlId" value="${f.shtmlId}"/>
  文件名: <input type="text" name="fileName" value="<c:out value='${f.fileName}'/>"/>
  说明: <input type="text" name="shtmlDesc" value="<c:out value='${f.shtmlDesc}'/>"/>
  创建时间: <input type="text" name="startTime" value="<fmt:formatDate value='${f.startTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"/>
  至 <input type="text" name="endTime" value="<fmt:formatDate value='${f.endTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>地址</th><th>说明</th><th>分组</th><th>创建时间</th><th>操作</th></tr>
  <c:forEach var="s" items="${list}">
  <tr><td>${s.shtmlId}</td><td><c:out value="${s.shtmlURL}"/></td><td><c:out value="${s.shtmlDesc}"/></td><td>${s.groupId}</td>
    <td><fmt:formatDate value="${s.createTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><a href="${ctx}/shtml/editShtml.do?shtmlId=${s.shtmlId}">修改</a> <a href="${ctx}/shtml/delShtml.do?shtmlId=${s.shtmlId}">删除</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/shtml/listShtml.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
<form method="post" action="${ctx}/shtml/delShtml.do">
  删除多个(ID以逗号分隔): <input type="text" name="shtmlId"/> <input type="submit" value="删除"/>
</form>
</body>
</html>
