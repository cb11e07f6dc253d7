<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>发布管理</title></head>
<body>
<p>当前用户: <c:out value="${sessionScope.uums_session_user.realName}"/> (<c:out value="${sessionScope.uums_session_user.userName}"/>)
  <a href="${pageContext.request.contextPath}/login.jsp">切换用户</a></p>
<ul>
  <li><a href="${pageContext.request.contextPath}/coupon/listCouponInfo.do">门店优惠券定义</a></li>
  <li><a href="${pageContext.request.contextPath}/app/listMessage.do">APP推送消息</a></li>
  <li><a href="${pageContext.request.contextPath}/app/toFivePlusWxUser.do">FivePlus微信活动用户导出</a></li>
  <li><a href="${pageContext.request.contextPath}/app/toWxUserOchirlyBuyLuck.do">ochirly微信活动用户导出</a></li>
</ul>
</body>
</html>
