<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productTagCondForm}"/>
<html>
<head><title>编辑商品标签条件</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductTagCond.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/saveProductTagCond.do">
  <c:if test="${f.conditionId != null}">ID: ${f.conditionId}<input type="hidden" name="conditionId" value="${f.conditionId}"/><br/></c:if>
  商品类型: <input type="text" name="productType" list="types" value="<c:out value='${f.productType}'/>"/>
  <datalist id="types"><c:forEach var="t" items="${proTypeMap}"><option value="<c:out value='${t.key}'/>"/></c:forEach></datalist><br/>
  条件类型: <input type="text" name="conditionType" value="<c:out value='${f.conditionType}'/>"/>
  状态(1有效): <input type="text" name="status" value="<c:out value='${f.status}'/>"/><br/>
  尺码数少于: <input type="text" name="ltSizeNum" value="<c:out value='${f.ltSizeNum}'/>"/>
  或库存总数少于: <input type="text" name="ltTotalInvQty" value="<c:out value='${f.ltTotalInvQty}'/>"/> 时为库存紧张<br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
