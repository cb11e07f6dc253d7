<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>商品关键字</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/merchandise/editProductKeyword.do">新增关键字</a> |
  <a href="${ctx}/merchandise/listProductKeywordDefine.do">关键字定义</a> | <a href="${ctx}/merchandise/listProductKeywordDefineSort.do">定义排序</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listProductKeyword.do">
  SKU: <input type="text" name="searchSku" value="<c:out value='${productKeywordForm.searchSku}'/>"/>
  关键字: <input type="text" name="searchKeywords" value="<c:out value='${productKeywordForm.searchKeywords}'/>"/>
  <input type="submit" value="查询"/> <input type="submit" name="expBtn" value="导出"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>SKU</th><th>关键字</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td>${item.kid}</td><td><c:out value="${item.sku}"/></td><td><c:out value="${item.keywords}"/></td>
    <td><a href="${ctx}/merchandise/editProductKeyword.do?id=${item.kid}">修改</a> <a href="#" onclick="view(${item.kid});return false;">查看</a>
      <a href="${ctx}/merchandise/deleteProductKeyword.do?id=${item.kid}">删除</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listProductKeyword.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
<div id="view"></div>
<script>
function view(id) {
  var x = new XMLHttpRequest();
  x.open("GET", "${ctx}/merchandise/viewProductKeyword.do?id=" + id, false);
  x.send();
  document.getElementById("view").innerHTML = decodeURIComponent(x.responseText.replace(/\+/g, " "));
}
</script>
<form method="post" action="${ctx}/merchandise/importProductKeyword.do" enctype="multipart/form-data">
  导入Excel: <input type="file" name="records"/>
  <select name="searchSku"><option value="new">单表:货号、性别、品牌、类别、大分类…</option><option value="">两表:货号+关键字;关键字+定义</option></select>
  <input type="submit" value="导入"/>
</form>
<form method="post" action="${ctx}/merchandise/syncProductKeyword.do">
  从商品资料库同步(每行一个SKU,最多20个):<br/><textarea name="sku" rows="5" cols="30"></textarea> <input type="submit" value="同步"/>
</form>
</body>
</html>
