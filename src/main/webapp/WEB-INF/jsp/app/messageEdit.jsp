<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>编辑APP推送消息</title></head>
<body>
<p><a href="${ctx}/app/listMessage.do">返回列表</a></p>
<p:messages/>
<c:if test="${message.pushTime != null}">
<p>已于 ${message.pushTime} 推送到 ${message.pushCounter} 台设备,消息、用户和类型不再修改。</p>
</c:if>
<form method="post" action="${ctx}/app/saveMessage.do">
  <c:if test="${messageEditForm.messageId != null}">
  消息id: ${messageEditForm.messageId}<input type="hidden" name="messageId" value="${messageEditForm.messageId}"/><br/>
  </c:if>
  消息: <textarea name="message"><c:out value="${messageEditForm.message}"/></textarea><br/>
  用户(每行一个登录名,空则推送到品牌的全部设备): <textarea name="users"><c:out value="${messageEditForm.users}"/></textarea><br/>
  类型: <select name="flag"><c:forEach var="v" items="${messageEditForm.typeValues}" varStatus="s">
    <option value="<c:out value='${v}'/>"${v == messageEditForm.flag ? ' selected' : ''}><c:out value="${messageEditForm.typeLabels[s.index]}"/></option></c:forEach>
  </select><br/>
  地址: <input type="text" name="url" value="<c:out value='${messageEditForm.url}'/>"/><br/>
  品牌: <select name="brand"><c:forEach var="v" items="${messageEditForm.isShowValues}" varStatus="s">
    <option value="${v}"${v == messageEditForm.brand ? ' selected' : ''}>${messageEditForm.isShowLabels[s.index]}</option></c:forEach>
  </select><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
