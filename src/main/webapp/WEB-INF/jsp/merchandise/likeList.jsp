<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>商品喜欢</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/merchandise/summarizeLikeAction.do">汇总最近5分钟的点赞</a></p>
<p:messages/>
<form method="get" action="${ctx}/merchandise/listlikeAction.do">
  商品名: <input type="text" name="name" value="<c:out value='${name}'/>"/>
  门店: <input type="text" name="storeId" value="${storeId}"/>
  <input type="submit" value="查询"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>商品ID</th><th>点赞总分</th><th>显示分数</th></tr>
  <c:forEach var="item" items="${list}">
  <tr><td>${item.entryId}</td><td>${item.sumScore}</td><td>${item.showScore}</td></tr>
  </c:forEach>
</table>
<p:pagination action="/merchandise/listlikeAction.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
<form method="post" action="${ctx}/merchandise/updateLikeAction.do">
  修改显示分数: 商品ID <input type="text" name="entryId"/> 显示分数 <input type="text" name="showScore"/>
  <input type="hidden" name="storeId" value="${storeId}"/> <input type="submit" value="修改"/>
</form>
</body>
</html>
