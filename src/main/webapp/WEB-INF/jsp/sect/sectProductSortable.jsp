<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="mode" value="${param.droppable != null ? 'droppable' : 'sortable'}"/>
<c:set var="typeId" value="${sectProductForm.searchTypeId}"/>
<c:set var="back" value="brand=${brand}&searchTypeId=${typeId}&pageNum=${pageNum}&pageSize=${pageSize}&lineSize=${lineSize}"/>
<c:url var="listUrl" value="/sect/listSectProduct.do"><c:param name="memo" value="${memo}"/></c:url>
<html>
<head><title>栏目商品陈列排序</title></head>
<body>
<p><a href="${ctx}/sect/listSectProduct.do?searchTypeId=${typeId}">返回列表</a></p>
<p:messages/>
<p>栏目: <c:out value="${sect.typeName}"/> (${typeId}), 品牌: <c:out value="${brand}"/>
  <c:if test="${reloadCount != null}">, 从门户重新载入: ${reloadCount}</c:if></p>
<p><a href="${listUrl}&${mode}=reloadFromIndex&${back}">从门户重新载入</a>
  <a href="${listUrl}&${mode}=deleteIntoIndex&${back}">清空并重建门户排序</a></p>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>SKU</th><th>优先级</th><th>备注</th></tr>
  <c:forEach var="s" items="${list}">
  <tr><td><c:out value="${s.sku}"/></td><td>${s.priority}</td><td><c:out value="${s.memo}"/></td></tr>
  <c:set var="order" value="${order}${empty order ? '' : ','}${s.sku}:${s.priority}"/>
  </c:forEach>
</table>
<c:if test="${gallery != null}"><p>备选商品: <c:forEach var="g" items="${gallery}"><c:out value="${g.sku}"/> </c:forEach></p></c:if>
<form method="post" action="${ctx}/sect/saveSectProduct.do">
  <input type="hidden" name="typeId" value="${typeId}"/><input type="hidden" name="brand" value="<c:out value='${brand}'/>"/>
  <input type="hidden" name="memo" value="<c:out value='${memo}'/>"/><input type="hidden" name="filter" value="<c:out value='${filter}'/>"/>
  <input type="hidden" name="append" value="<c:out value='${append}'/>"/><input type="hidden" name="pageNum" value="${pageNum}"/>
  <input type="hidden" name="pageSize" value="${pageSize}"/><input type="hidden" name="lineSize" value="${lineSize}"/>
  新的排序(sku:优先级,以逗号分隔): <input type="text" name="${mode}" size="100" value="<c:out value='${order}'/>"/>
  <input type="submit" value="保存排序"/>
</form>
</body>
</html>
