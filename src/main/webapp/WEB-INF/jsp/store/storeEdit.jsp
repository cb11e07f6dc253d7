<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${storeEditForm}"/>
<html>
<head><title>编辑门店</title></head>
<body>
<p><a href="${ctx}/store/listStore.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/store/saveStore.do">
  <c:if test="${f.storeId != null}">ID: ${f.storeId}<input type="hidden" name="storeId" value="${f.storeId}"/><br/></c:if>
  名称: <input type="text" name="name" value="<c:out value='${f.name}'/>"/><br/>
  城市: <input type="text" name="city" value="<c:out value='${f.city}'/>"/><br/>
  地址: <input type="text" name="address" value="<c:out value='${f.address}'/>"/><br/>
  经度: <input type="text" name="xpoint" value="<c:out value='${f.xpoint}'/>"/>
  纬度: <input type="text" name="ypoint" value="<c:out value='${f.ypoint}'/>"/><br/>
  品牌(1-5): <input type="text" name="brand" value="<c:out value='${f.brand}'/>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
