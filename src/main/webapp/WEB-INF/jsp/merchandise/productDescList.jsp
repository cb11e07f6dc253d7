<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>商品描述</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/merchandise/editProductDesc.do">新增描述</a> |
  <a href="${ctx}/merchandise/viewProductDesc.do">批量查看</a> | <a href="${ctx}/merchandise/listProductDescType.do">描述类型</a> |
  <a href="${ctx}/merchandise/listProductDescImg.do">描述图片</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listProductDesc.do">
  SKU: <input type="text" name="searchSku" value="<c:out value='${productDescForm.searchSku}'/>"/>
  描述类型: <select name="searchDescCode"><option value="">全部</option>
    <c:forEach var="t" items="${descTypeMap}"><option value="<c:out value='${t.key}'/>"<c:if test="${t.key == productDescForm.searchDescCode}"> selected="selected"</c:if>><c:out value="${t.value}"/></option></c:forEach></select>
  <input type="submit" value="查询"/> <input type="submit" name="expBtn" value="导出"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>SKU</th><th>描述类型</th><th>描述</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <c:url var="edit" value="/merchandise/editProductDesc.do"><c:param name="sku" value="${item.sku}"/><c:param name="descCode" value="${item.descCode}"/></c:url>
  <c:url var="del" value="/merchandise/deleteProductDesc.do"><c:param name="sku" value="${item.sku}"/><c:param name="descCode" value="${item.descCode}"/></c:url>
  <c:url var="view" value="/merchandise/viewProductDesc.do"><c:param name="sku" value="${item.sku}"/></c:url>
  <tr><td><c:out value="${item.sku}"/></td><td><c:out value="${item.descName}"/></td><td><c:out value="${item.descValue}"/></td>
    <td><a href="${edit}">修改</a> <a href="${view}">查看</a> <a href="${del}">删除</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listProductDesc.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
<form method="post" action="${ctx}/merchandise/deleteProductDesc.do">
  删除多个(SKU:描述编码,以逗号分隔): <input type="text" name="id"/> <input type="submit" value="删除"/>
</form>
<form method="post" action="${ctx}/merchandise/importProductDesc.do" enctype="multipart/form-data">
  导入Excel(首行表头;列:SKU、商品描述(&lt;dl&gt;块)、长度、版型、成份含量、洗涤方式、尺码、保养事项、促销、标签):
  <input type="file" name="records"/> <input type="submit" value="导入"/>
</form>
<form method="post" action="${ctx}/merchandise/syncProductDesc.do">
  从商品资料库同步(每行一个SKU,最多20个;同步有资料字段的描述类型):<br/><textarea name="sku" rows="5" cols="30"></textarea> <input type="submit" value="同步"/>
</form>
</body>
</html>
