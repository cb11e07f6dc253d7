<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${inventoryTagForm}"/>
<html>
<head><title>库存标签</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/merchandise/listProductTagCond.do">商品标签条件</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listInventoryTag.do">
  门店: <input type="text" name="storeId" value="<c:out value='${f.storeId}'/>"/>
  SKU: <input type="text" name="sku" value="<c:out value='${f.sku}'/>"/>
  上架日期: <input type="text" name="saleDate" value="<c:out value='${f.saleDate}'/>"/>
  商品分类: <select name="productType"><option value="">全部</option>
    <c:forEach var="t" items="${proTypeMap}"><option<c:if test="${t.key == f.productType}"> selected="selected"</c:if>><c:out value="${t.key}"/></option></c:forEach></select>
  库存状态: <select name="status"><option value="">全部</option>
    <c:forEach var="s" items="正常,库存紧张,即将发售,售罄,未知"><option<c:if test="${s == f.status}"> selected="selected"</c:if>>${s}</option></c:forEach></select>
  <input type="submit" value="查询"/> <input type="submit" name="expBtn" value="导出"/>
</form>
<c:if test="${isSearch != 'true'}"><p>请输入门店查询</p></c:if>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>SKU</th><th>商品分类</th><th>库存总数</th><th>有库存的尺码(个)</th><th>上架日期</th><th>库存状态</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td><c:out value="${item.sku}"/></td><td><c:out value="${item.productType}"/></td><td>${item.quantity}</td><td>${item.sizeCount}</td>
    <td><c:out value="${item.saleDate}"/></td><td><c:out value="${item.status}"/></td></tr>
  </c:forEach>
</table>
</body>
</html>
