<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<html>
<head><title>导入结果</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/bundle/uploadBundle.do">导入搭配</a></p>
<p:messages/>
<p>成功导入 ${data.update} 条</p>
<%-- msg是服务拼好的HTML(行间用<BR>) --%>
<p>${data.msg}</p>
</body>
</html>
