<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productDescForm}"/>
<html>
<head><title>编辑商品描述</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductDesc.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/saveProductDesc.do">
  <c:set var="type" value="${actionType != null ? actionType : param.actionType}"/>
  <input type="hidden" name="actionType" value="<c:out value='${type}'/>"/>
  <c:if test="${type == 'update'}"><input type="hidden" name="oldDescCode" value="<c:out value='${empty param.oldDescCode ? f.descCode : param.oldDescCode}'/>"/></c:if>
  SKU: <input type="text" name="sku" value="<c:out value='${f.sku}'/>"/><br/>
  描述类型: <select name="descCode"><c:forEach var="t" items="${pdtList}">
    <option value="<c:out value='${t.descCode}'/>"<c:if test="${t.descCode == f.descCode}"> selected="selected"</c:if>><c:out value="${t.descName}"/></option></c:forEach>
    <c:if test="${empty pdtList}"><option><c:out value="${f.descCode}"/></option></c:if></select><br/>
  描述:<br/><textarea name="descValue" rows="8" cols="60"><c:out value="${f.descValue}"/></textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
