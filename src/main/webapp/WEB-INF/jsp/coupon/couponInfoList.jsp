<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>门店优惠券定义</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/coupon/editCouponInfo.do">新增优惠券</a></p>
<p:messages/>
<form method="get" action="${ctx}/coupon/listCouponInfo.do">
  功能id: <input type="text" name="functionId" value="<c:out value='${couponInfoForm.functionId}'/>"/>
  名称: <input type="text" name="couponName" value="<c:out value='${couponInfoForm.couponName}'/>"/>
  类型: <input type="text" name="couponType" value="<c:out value='${couponInfoForm.couponType}'/>"/>
  地区: <input type="text" name="couponLocale" value="<c:out value='${couponInfoForm.couponLocale}'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>功能id</th><th>名称</th><th>类型</th><th>地区</th><th>修改时间</th><th>操作</th></tr>
  <c:forEach var="item" items="${list}">
  <tr>
    <td>${item.functionId}</td>
    <td><c:out value="${item.couponName}"/></td>
    <td>${item.couponType}</td>
    <td>${item.couponLocale}</td>
    <td>${item.updateTime}</td>
    <td><a href="${ctx}/coupon/editCouponInfo.do?id=${item.functionId}">修改</a>
      <a href="${ctx}/coupon/editCouponInfo.do?id=${item.functionId}&QRCode=1">查看</a>
      <a href="${ctx}/coupon/deleteCouponInfo.do?id=${item.functionId}">删除</a></td>
  </tr>
  </c:forEach>
</table>
<p:pagination action="/coupon/listCouponInfo.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
<form method="post" action="${ctx}/coupon/deleteCouponInfo.do">
  删除多个(功能id以逗号分隔): <input type="text" name="id"/> <input type="submit" value="删除"/>
</form>
</body>
</html>
