<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>描述类型</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductDesc.do">商品描述</a> | <a href="${ctx}/merchandise/editProductDescType.do">新增描述类型</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listProductDescType.do">
  编码: <input type="text" name="searchDescCode" value="<c:out value='${productDescTypeForm.searchDescCode}'/>"/>
  名称: <input type="text" name="searchDescName" value="<c:out value='${productDescTypeForm.searchDescName}'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>编码</th><th>名称</th><th>排序</th><th>替换图片</th><th>资料库字段</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <c:set var="sort" value="${ctx}/merchandise/sortProductDescType.do?id=${item.typeId}&type="/>
  <tr><td>${item.typeId}</td><td><c:out value="${item.descCode}"/></td><td><c:out value="${item.descName}"/></td><td>${item.descSort}</td>
    <td>${item.isReplaceImg}</td><td><c:out value="${item.descField}"/></td>
    <td><a href="${sort}top">置顶</a> <a href="${sort}up">上移</a> <a href="${sort}down">下移</a> <a href="${sort}bottom">置底</a>
      <a href="${ctx}/merchandise/editProductDescType.do?id=${item.typeId}">修改</a>
      <a href="${ctx}/merchandise/deleteProductDescType.do?id=${item.typeId}">删除</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listProductDescType.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
