<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<html>
<head><title>导入分类商品排序</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/index.jsp">首页</a></p>
<p:messages/>
<form method="post" action="${pageContext.request.contextPath}/merchandise/savePriority.do" enctype="multipart/form-data">
  Excel文件(.xls/.xlsx,首行为表头;列:分类ID、货号、排序值): <input type="file" name="template"/>
  <input type="submit" value="导入"/>
</form>
</body>
</html>
