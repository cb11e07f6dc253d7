<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>导入优惠券券码</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/coupon/listCouponDistribute.do">券码列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/coupon/uploadCoupon.do" enctype="multipart/form-data">
  功能id: <input type="text" name="functionId" value="<c:out value='${functionId}'/>"/>
  券类型: <input type="text" name="couponType" value="<c:out value='${couponType}'/>"/><br/>
  Excel文件(.xls/.xlsx,第一列券号,第二列密码可选): <input type="file" name="template"/>
  <input type="submit" value="导入"/>
</form>
</body>
</html>
