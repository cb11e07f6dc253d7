<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${arrivalNotifierForm}"/>
<html>
<head><title>到货通知</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listArrivalNotifier.do">
  创建时间: <input type="text" name="createTimeBegin" value="<fmt:formatDate value='${f.createTimeBegin}' pattern='yyyy-MM-dd HH:mm:ss'/>"/>
  至 <input type="text" name="createTimeEnd" value="<fmt:formatDate value='${f.createTimeEnd}' pattern='yyyy-MM-dd HH:mm:ss'/>"/>
  SKU: <input type="text" name="sku" value="<c:out value='${f.sku}'/>"/>
  <input type="submit" value="查询"/> <input type="submit" value="导出" formaction="${ctx}/merchandise/exportArrivalNotifier.do"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>用户名</th><th>SKU</th><th>手机</th><th>邮箱</th><th>IP</th><th>状态(0无效 1未通知 2已通知)</th><th>创建时间</th><th>修改时间</th><th>备注</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td><c:out value="${item.userName}"/></td><td><c:out value="${item.sku}"/></td><td><c:out value="${item.userMobile}"/></td>
    <td><c:out value="${item.userEmail}"/></td><td><c:out value="${item.ipAddress}"/></td><td>${item.status}</td>
    <td><fmt:formatDate value="${item.createTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><fmt:formatDate value="${item.modifyTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td><td><c:out value="${item.memo}"/></td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listArrivalNotifier.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
<form method="post" action="${ctx}/merchandise/addArrivalNotifier.do">
  新增到货通知: 用户名 <input type="text" name="userName"/> SKU <input type="text" name="sku"/>
  手机 <input type="text" name="userMobile"/> 邮箱 <input type="text" name="userEmail"/> 备注 <input type="text" name="memo"/>
  <input type="submit" value="新增"/>
</form>
</body>
</html>
