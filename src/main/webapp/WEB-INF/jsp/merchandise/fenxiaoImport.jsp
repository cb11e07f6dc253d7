<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<html>
<head><title>导入分销价格</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/index.jsp">首页</a></p>
<p:messages/>
<form method="post" action="${pageContext.request.contextPath}/price/fenxiao.do" enctype="multipart/form-data">
  <input type="hidden" name="method" value="importPrice"/>
  Excel文件(.xls/.xlsx,首行为表头;列:货号、价格): <input type="file" name="template"/>
  <input type="submit" value="导入"/>
</form>
<c:if test="${not empty msg}"><p><c:out value="${msg}"/></p></c:if>
</body>
</html>
