<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>门店</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/store/editStore.do">新增门店</a> | <a href="${ctx}/store/uploadStore.do">导入门店</a></p>
<p:messages/>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>名称</th><th>城市</th><th>地址</th><th>经纬度</th><th>品牌</th><th>修改时间</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td>${item.storeId}</td><td><c:out value="${item.name}"/></td><td><c:out value="${item.city}"/></td><td><c:out value="${item.address}"/></td>
    <td><c:out value="${item.xpoint}"/>,<c:out value="${item.ypoint}"/></td><td>${item.brand}</td><td>${item.updatedTime}</td>
    <td><a href="${ctx}/store/editStore.do?id=${item.storeId}">修改</a> <a href="${ctx}/store/deleteStore.do?id=${item.storeId}">删除</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/store/listStore.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
