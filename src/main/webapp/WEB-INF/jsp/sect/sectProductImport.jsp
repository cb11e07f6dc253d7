<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<html>
<head><title>导入栏目商品</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/sect/listSectProduct.do">返回列表</a></p>
<p:messages/>
<p>${msg}</p>
</body>
</html>
