<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>ochirly微信活动用户导出</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a></p>
<p:messages/>
<form method="post" action="${ctx}/app/exportWxUserOchirlyBuyLuck.do">
  活动20150402用户:
  创建时间从 <input type="text" name="createTimeBegin"/> 到 <input type="text" name="createTimeEnd"/> (yyyy-MM-dd HH:mm:ss,可空)
  <input type="submit" value="导出"/>
</form>
</body>
</html>
