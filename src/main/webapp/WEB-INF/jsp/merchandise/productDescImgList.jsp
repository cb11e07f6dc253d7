<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productDescImgForm}"/>
<html>
<head><title>描述图片</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductDesc.do">商品描述</a> | <a href="${ctx}/merchandise/editProductDescImg.do">新增描述图片</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listProductDescImg.do">
  描述词: <input type="text" name="searchDescWord" value="<c:out value='${f.searchDescWord}'/>"/>
  商品类型: <input type="text" name="searchProductType" value="<c:out value='${f.searchProductType}'/>"/>
  描述范围: <input type="text" name="searchDescType" value="<c:out value='${f.searchDescType}'/>"/>
  状态(0全部): <input type="text" name="searchStatus" value="<c:out value='${f.searchStatus}'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>描述词</th><th>图片</th><th>状态</th><th>店铺</th><th>商品类型</th><th>描述范围</th><th>版本</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td>${item.descImgId}</td><td><c:out value="${item.descWord}"/></td><td><c:out value="${item.imgUrl}"/></td><td>${item.status}</td>
    <td>${item.storeId}</td><td><c:out value="${item.productType}"/></td><td><c:out value="${item.descType}"/></td><td>${item.version}</td>
    <td><a href="${ctx}/merchandise/editProductDescImg.do?id=${item.descImgId}">修改</a>
      <a href="${ctx}/merchandise/deleteProductDescImg.do?id=${item.descImgId}">删除</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listProductDescImg.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
