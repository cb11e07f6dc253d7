<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>APP推送消息</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/app/editMessage.do">新增消息</a></p>
<p:messages/>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>消息id</th><th>消息</th><th>品牌</th><th>用户</th><th>类型</th><th>地址</th><th>推送数</th><th>推送时间</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <tr>
    <td>${item.messageId}</td>
    <td><c:out value="${item.message}"/></td>
    <td>${item.brand}</td>
    <td><c:out value="${item.users}"/></td>
    <td><c:out value="${item.flag}"/></td>
    <td><c:out value="${item.url}"/></td>
    <td>${item.pushCounter}</td>
    <td>${item.pushTime}</td>
    <td><a href="${ctx}/app/editMessage.do?id=${item.messageId}">修改</a>
      <a href="${ctx}/app/pushMessage.do?id=${item.messageId}">推送</a>
      <a href="${ctx}/app/deleteMessage.do?id=${item.messageId}">删除</a></td>
  </tr>
  </c:forEach>
</table>
<p:pagination action="/app/listMessage.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
