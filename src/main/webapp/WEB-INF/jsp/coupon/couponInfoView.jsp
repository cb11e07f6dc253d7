<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>查看优惠券</title></head>
<body>
<p><a href="${ctx}/coupon/listCouponInfo.do">返回列表</a></p>
<p:messages/>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>功能id</th><td>${couponInfoForm.functionId}</td></tr>
  <tr><th>名称</th><td><c:out value="${couponInfoForm.couponName}"/></td></tr>
  <tr><th>类型</th><td>${couponInfoForm.couponType}</td></tr>
  <tr><th>地区</th><td>${couponInfoForm.couponLocale}</td></tr>
  <tr><th>创建时间</th><td>${couponInfoForm.createTime}</td></tr>
  <tr><th>修改时间</th><td>${couponInfoForm.updateTime}</td></tr>
</table>
</body>
</html>
