<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>推广码</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/exportPxCdpool.do">
  推广码前缀: <input type="text" name="code" id="code"/>
  <input type="button" value="统计个数" onclick="var x = new XMLHttpRequest(); x.open('GET', '${ctx}/merchandise/listPxCdpool.do?code=' + encodeURIComponent(document.getElementById('code').value), false); x.send(); document.getElementById('count').innerHTML = x.responseText;"/>
  <span id="count"></span>
  <input type="submit" value="导出CSV"/>
</form>
<form method="post" action="${ctx}/merchandise/pxCdpoolStatus.do">
  推广码(每行一个):<br/><textarea name="code" rows="8" cols="30"></textarea><br/>
  <input type="submit" value="查询状态"/>
</form>
<c:if test="${not empty cdpoolList}">
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>推广码</th><th>状态</th><th>订单号</th><th>订单状态</th><th>用户</th></tr>
  <c:forEach var="item" items="${cdpoolList}">
  <tr><td><c:out value="${item.code}"/></td><td>${item.codeStatus}</td><td>${item.ordersId}</td><td><c:out value="${item.ordersStatus}"/></td><td><c:out value="${item.logonid}"/></td></tr>
  </c:forEach>
</table>
</c:if>
</body>
</html>
