<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>导入搭配</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/bundle/syncBundleList.do">同步搭配</a></p>
<p:messages/>
<form method="post" action="${ctx}/bundle/saveBundle.do" enctype="multipart/form-data">
  门店: <select name="storeId"><c:forEach var="s" items="${stores}"><option value="${s.key}"><c:out value="${s.value}"/></option></c:forEach></select><br/>
  CSV文件(UTF-8,首行为表头;第4列为货号,多个用;分隔,每个13位;第5列商品名可选): <input type="file" name="template"/>
  <input type="submit" value="导入"/>
</form>
</body>
</html>
