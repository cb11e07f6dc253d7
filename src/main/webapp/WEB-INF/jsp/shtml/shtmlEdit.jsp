<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${shtmlEditForm}"/>
<html>
<head><title>编辑嵌套页</title></head>
<body>
<p><a href="${ctx}/shtml/listShtml.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/shtml/saveShtml.do">
  <c:if test="${f.shtmlId != null}">ID: ${f.shtmlId}<input type="hidden" name="shtmlId" value="${f.shtmlId}"/><br/></c:if>
  分组: <select name="groupId"><c:forEach var="g" items="${groups}">
    <option value="${g.groupId}" ${g.groupId == f.groupId ? 'selected' : ''}><c:out value="${g.groupName}"/></option></c:forEach></select>
  文件名: <input type="text" name="fileName" value="<c:out value='${f.fileName}'/>"/>
  说明: <input type="text" name="shtmlDesc" value="<c:out value='${f.shtmlDesc}'/>"/><br/>
  <textarea name="content" rows="15" cols="100"><c:out value="${f.content}"/></textarea><br/>
  <input type="submit" value="保存并发布"/>
</form>
</body>
</html>
