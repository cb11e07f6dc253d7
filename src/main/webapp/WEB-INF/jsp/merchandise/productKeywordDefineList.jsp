<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>关键字定义</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductKeyword.do">商品关键字</a> | <a href="${ctx}/merchandise/editProductKeywordDefine.do">新增定义</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listProductKeywordDefine.do">
  关键字: <input type="text" name="searchKeyword" value="<c:out value='${productKeywordDefineForm.searchKeyword}'/>"/>
  定义: <input type="text" name="searchDefine" value="<c:out value='${productKeywordDefineForm.searchDefine}'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>关键字</th><th>定义</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td>${item.did}</td><td><c:out value="${item.keyword}"/></td><td><c:out value="${item.define}"/></td>
    <td><a href="${ctx}/merchandise/editProductKeywordDefine.do?id=${item.did}">修改</a>
      <a href="${ctx}/merchandise/deleteProductKeywordDefine.do?id=${item.did}">删除</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listProductKeywordDefine.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
