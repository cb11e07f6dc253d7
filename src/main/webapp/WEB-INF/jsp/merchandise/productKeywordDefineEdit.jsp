<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productKeywordDefineForm}"/>
<html>
<head><title>编辑关键字定义</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductKeywordDefine.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/saveProductKeywordDefine.do">
  <c:if test="${f.did != null}">ID: ${f.did}<input type="hidden" name="did" value="${f.did}"/><br/></c:if>
  关键字: <input type="text" name="keyword" value="<c:out value='${f.keyword}'/>"/><br/>
  定义: <input type="text" name="define" value="<c:out value='${f.define}'/>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
