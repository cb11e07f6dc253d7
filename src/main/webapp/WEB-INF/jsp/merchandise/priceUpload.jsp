<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productSynPriceForm}"/>
<html>
<head><title>定时价格</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a></p>
<p:messages/>
<form method="post" action="${ctx}/price/savePrice.do" enctype="multipart/form-data">
  Excel文件(.xls/.xlsx,首行为表头;列:货号、价格): <input type="file" name="template"/>
  同步时间(yyyy-MM-dd HH:mm:ss): <input type="text" name="synchronizationDate"/>
  <input type="submit" value="导入"/>
</form>
<form method="get" action="${ctx}/price/queryPriceByCondition.do">
  货号: <input type="text" name="partNumber" value="<c:out value='${f.partNumber}'/>"/>
  状态: <select name="status">
    <option value="-1">全部</option>
    <option value="0" ${f.status == 0 ? 'selected="selected"' : ''}>待同步</option>
    <option value="1" ${f.status == 1 ? 'selected="selected"' : ''}>已同步</option>
    <option value="2" ${f.status == 2 ? 'selected="selected"' : ''}>过期未同步</option>
  </select>
  导入人id: <input type="text" name="createUser" value="<c:out value='${f.createUser}'/>"/>
  同步时间: <input type="text" name="synTimeBegin" value="<fmt:formatDate value='${f.synTimeBegin}' pattern='yyyy-MM-dd HH:mm:ss'/>"/>
  至 <input type="text" name="synTimeEnd" value="<fmt:formatDate value='${f.synTimeEnd}' pattern='yyyy-MM-dd HH:mm:ss'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>货号</th><th>价格</th><th>同步时间</th><th>状态</th><th>导入人id</th><th>导入时间</th><th>修改时间</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td>${item.priceId}</td><td><c:out value="${item.partNumber}"/></td><td>${item.price}</td>
    <td><fmt:formatDate value="${item.synTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><c:choose><c:when test="${item.status == 1}">已同步</c:when><c:when test="${item.synTime > nowTime}">待同步</c:when><c:otherwise>过期未同步</c:otherwise></c:choose></td>
    <td><c:out value="${item.createUser}"/></td><td>${item.createTime}</td><td>${item.modifyTime}</td></tr>
  </c:forEach>
</table>
<c:if test="${list != null}">
<p:pagination action="/price/queryPriceByCondition.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
</c:if>
</body>
</html>
