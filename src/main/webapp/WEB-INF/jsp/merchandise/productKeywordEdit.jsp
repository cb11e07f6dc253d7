<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productKeywordForm}"/>
<html>
<head><title>编辑商品关键字</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductKeyword.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/saveProductKeyword.do">
  <c:if test="${f.kid != null}">ID: ${f.kid}<input type="hidden" name="kid" value="${f.kid}"/><br/></c:if>
  SKU: <input type="text" name="sku" value="<c:out value='${f.sku}'/>"/><br/>
  关键字(每行一个"关键字: 定义, 定义"):<br/><textarea name="keywords" rows="12" cols="60"><c:out value="${f.keywords}"/></textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
