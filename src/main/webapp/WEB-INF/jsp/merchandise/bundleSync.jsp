<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>同步搭配</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/bundle/uploadBundle.do">导入搭配</a> | <a href="${ctx}/bundle/syncBundleList.do">同步搭配</a></p>
<p:messages/>
<form method="post" action="${ctx}/bundle/syncBundleSave.do">
  门店: <select name="storeId"><c:forEach var="s" items="${stores}"><option value="${s.key}"><c:out value="${s.value}"/></option></c:forEach></select><br/>
  货号(每行一个或逗号分隔):<br/><textarea name="sku" rows="8" cols="30"></textarea><br/>
  <input type="submit" value="同步"/>
</form>
<c:forEach var="r" items="${result}"><c:out value="${r}"/><br/></c:forEach>
</body>
</html>
