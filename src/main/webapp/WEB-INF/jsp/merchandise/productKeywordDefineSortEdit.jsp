<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productKeywordDefineSortForm}"/>
<html>
<head><title>编辑关键字定义排序</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductKeywordDefineSort.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/saveProductKeywordDefineSort.do">
  <c:if test="${f.sid != null}">ID: ${f.sid}<input type="hidden" name="sid" value="${f.sid}"/><br/></c:if>
  定义: <input type="text" name="define" value="<c:out value='${f.define}'/>"/><br/>
  排序: <input type="text" name="sort" value="<c:out value='${f.sort}'/>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
