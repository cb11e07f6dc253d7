<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>编辑优惠券</title></head>
<body>
<p><a href="${ctx}/coupon/listCouponInfo.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/coupon/saveCouponInfo.do">
  <c:if test="${couponInfoForm.functionId != null}">
  功能id: ${couponInfoForm.functionId}<input type="hidden" name="functionId" value="${couponInfoForm.functionId}"/><br/>
  </c:if>
  名称: <input type="text" name="couponName" value="<c:out value='${couponInfoForm.couponName}'/>"/><br/>
  类型: <input type="text" name="couponType" value="<c:out value='${couponInfoForm.couponType}'/>"/><br/>
  地区: <input type="text" name="couponLocale" value="<c:out value='${couponInfoForm.couponLocale}'/>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
