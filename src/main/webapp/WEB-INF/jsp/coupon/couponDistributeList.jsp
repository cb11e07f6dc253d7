<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${couponDistributeSearchForm}"/>
<html>
<head><title>优惠券券码</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/coupon/toUploadCoupon.do">导入券码</a></p>
<p:messages/>
<form method="get" action="${ctx}/coupon/listCouponDistribute.do">
  功能id: <input type="text" name="functionId" value="<c:out value='${f.functionId}'/>"/>
  券类型: <input type="text" name="couponType" value="<c:out value='${f.couponType}'/>"/>
  用户id: <input type="text" name="userId" value="<c:out value='${f.userId}'/>"/>
  用户IP: <input type="text" name="userIP" value="<c:out value='${f.userIP}'/>"/>
  券号: <input type="text" name="couponNumber" value="<c:out value='${f.couponNumber}'/>"/>
  <input type="submit" value="查询"/> <input type="submit" name="export" value="导出"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>功能id</th><th>券号</th><th>券类型</th><th>用户id</th><th>用户IP</th><th>状态</th><th>创建时间</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td>${item.cdId}</td><td>${item.functionId}</td><td><c:out value="${item.couponNumber}"/></td><td>${item.couponType}</td>
    <td><c:out value="${item.userId}"/></td><td><c:out value="${item.userIP}"/></td><td>${item.status}</td><td>${item.createTime}</td></tr>
  </c:forEach>
</table>
<p:pagination action="/coupon/listCouponDistribute.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
