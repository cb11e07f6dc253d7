<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>导出商品分类</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/exportMerchandise.do">
  目录: <select name="catalogId"><c:forEach var="c" items="${list}"><option value="${c[1]}"><c:out value="${c[0]}"/></option></c:forEach></select><br/>
  货号(每行一个,不填导出全部):<br/><textarea name="partnumber" rows="8" cols="30"></textarea><br/>
  <input type="submit" value="导出Excel"/>
</form>
</body>
</html>
