<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>商品描述预览</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductDesc.do?searchSku=<c:out value='${param.sku}'/>">返回列表</a></p>
<p:messages/>
<h3>SKU <c:out value="${param.sku}"/></h3>
${description}
</body>
</html>
