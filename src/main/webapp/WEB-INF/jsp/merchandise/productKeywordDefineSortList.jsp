<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>关键字定义排序</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductKeyword.do">商品关键字</a> | <a href="${ctx}/merchandise/editProductKeywordDefineSort.do">新增定义排序</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listProductKeywordDefineSort.do">
  定义: <input type="text" name="searchDefine" value="<c:out value='${productKeywordDefineSortForm.searchDefine}'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>定义</th><th>排序</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <c:set var="sort" value="${ctx}/merchandise/sortProductKeywordDefineSort.do?id=${item.sid}&type="/>
  <tr><td>${item.sid}</td><td><c:out value="${item.define}"/></td><td>${item.sort}</td>
    <td><a href="${sort}top">置顶</a> <a href="${sort}up">上移</a> <a href="${sort}down">下移</a> <a href="${sort}bottom">置底</a>
      <a href="${ctx}/merchandise/editProductKeywordDefineSort.do?id=${item.sid}">修改</a>
      <a href="${ctx}/merchandise/deleteProductKeywordDefineSort.do?id=${item.sid}">删除(连同其关键字定义)</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listProductKeywordDefineSort.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
