<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${sectProductForm}"/>
<html>
<head><title>编辑栏目商品</title></head>
<body>
<p><a href="${ctx}/sect/listSectProduct.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/sect/saveSectProduct.do">
  <input type="hidden" name="actionType" value="${actionType}"/>
  SKU: <input type="text" name="sku" value="<c:out value='${f.sku}'/>"/>
  栏目: <select name="typeId"><c:forEach var="e" items="${sectMap}"><option value="${e.key}" ${e.key == f.typeId ? 'selected' : ''}><c:out value="${e.value}"/></option></c:forEach></select><br/>
  优先级(大的靠前): <input type="text" name="priority" value="${f.priority}"/>
  状态: <input type="text" name="status" value="${f.status}"/><br/>
  备注: <input type="text" name="memo" value="<c:out value='${f.memo}'/>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
