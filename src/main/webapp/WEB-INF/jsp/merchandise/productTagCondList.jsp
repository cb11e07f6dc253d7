<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>商品标签条件</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/merchandise/editProductTagCond.do">新增标签条件</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listProductTagCond.do">
  商品类型: <select name="searchProductType"><option value="">全部</option>
    <c:forEach var="t" items="${proTypeMap}"><option<c:if test="${t.key == productTagCondForm.searchProductType}"> selected="selected"</c:if>><c:out value="${t.key}"/></option></c:forEach></select>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>商品类型</th><th>条件类型</th><th>状态</th><th>尺码数少于</th><th>库存总数少于</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td>${item.conditionId}</td><td><c:out value="${item.productType}"/></td><td>${item.conditionType}</td><td>${item.status}</td>
    <td><c:out value="${item.ltSizeNum}"/></td><td><c:out value="${item.ltTotalInvQty}"/></td>
    <td><a href="${ctx}/merchandise/editProductTagCond.do?id=${item.conditionId}">修改</a>
      <a href="${ctx}/merchandise/deleteProductTagCond.do?id=${item.conditionId}">删除</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listProductTagCond.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
