<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${sectSearchForm}"/>
<c:set var="superId" value="${empty f.superId ? 0 : f.superId}"/>
<c:set var="layer" value="${empty f.layer ? 1 : f.layer}"/>
<html>
<head><title>商品分类</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/sect/listMySect.do?all=1">分类树</a> |
  <a href="${ctx}/sect/editSect.do?superId=${superId}&layer=${layer}">新增下级分类</a></p>
<p:messages/>
<p>位置: <a href="${ctx}/sect/listSect.do?superId=0&layer=1">顶层</a>
  <c:forEach var="s" items="${parents}"> &gt; <a href="${ctx}/sect/listSect.do?superId=${s.typeId}&layer=${s.layer + 1}"><c:out value="${s.typeName}"/></a></c:forEach></p>
<form method="get" action="${ctx}/sect/listSect.do">
  <input type="hidden" name="superId" value="${f.superId}"/><input type="hidden" name="layer" value="${f.layer}"/>
  分组: <select name="groupId"><option value="">全部</option>
    <c:forEach var="g" items="${groups}"><option value="${g.groupId}" ${g.groupId == f.groupId ? 'selected' : ''}><c:out value="${g.groupName}"/></option></c:forEach></select>
  名称: <input type="text" name="typeName" value="<c:out value='${f.typeName}'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>名称</th><th>英文名</th><th>层级</th><th>门店</th><th>分组</th><th>操作</th></tr>
  <c:forEach var="s" items="${list}">
  <tr><td>${s.typeId}</td><td><a href="${ctx}/sect/listSect.do?superId=${s.typeId}&layer=${s.layer + 1}"><c:out value="${s.typeName}"/></a></td>
    <td><c:out value="${s.typeEName}"/></td><td>${s.layer}</td><td>${s.storeId}</td><td>${s.groupId}</td>
    <td><a href="${ctx}/sect/editSect.do?typeId=${s.typeId}">修改</a>
      <a href="${ctx}/sect/deleteSect.do?typeId=${s.typeId}&layer=${s.layer}">删除</a>
      <a href="${ctx}/template/uploadTemplate.do?typeId=${s.typeId}">模板</a>
      <a href="${ctx}/sect/genSect.do?typeId=${s.typeId}">生成</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/sect/listSect.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</body>
</html>
