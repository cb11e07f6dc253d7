<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<jsp:useBean id="templateForm" class="com.calnotro.publish.plant.info.template.web.form.TemplateForm" scope="request"/>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>分类模板</title></head>
<body>
<p><a href="${ctx}/sect/listSect.do?superId=${supertId}">返回分类</a></p>
<p:messages/>
<p>预览地址: <c:forEach var="u" items="${indexReviewUrls}"><c:out value="${u}"/> </c:forEach>
  <c:forEach var="u" items="${listReviewUrls}"><c:out value="${u}"/> </c:forEach>
  <c:forEach var="u" items="${contentReviewUrls}"><c:out value="${u}"/> </c:forEach>
  <c:if test="${reviewEcId != null}">(门店 ${reviewEcId})</c:if></p>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>ID</th><th>文件</th><th>说明</th><th>类型</th><th>默认</th><th>使用中</th><th>操作</th></tr>
  <c:forEach var="t" items="${list}">
  <tr><td>${t.templateId}</td><td><c:out value="${t.fileName}"/></td><td><c:out value="${t.templateDesc}"/></td><td>${t.templateType}</td>
    <td>${t.isDefault}</td><td>${t.isUsed}</td>
    <td><a href="${ctx}/template/handleTemplate.do?actionType=2&templateId=${t.templateId}">设为默认</a>
      <a href="${ctx}/template/handleTemplate.do?actionType=3&templateId=${t.templateId}">取消默认</a>
      <a href="${ctx}/template/handleTemplate.do?actionType=4&templateId=${t.templateId}">删除</a>
      <a href="${ctx}/template/reviewTemplate.do?templateId=${t.templateId}">预览</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/template/uploadTemplate.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
<form method="post" action="${ctx}/template/saveTemplate.do" enctype="multipart/form-data">
  <input type="hidden" name="typeId" value="<c:out value='${param.typeId}'/>"/>
  类型: <select name="templateType"><c:forEach var="v" items="${templateForm.allTemplateTypeValues}" varStatus="i">
    <option value="${v}">${templateForm.allTemplateTypeLabels[i.index]}</option></c:forEach></select>
  说明: <input type="text" name="templateDesc"/>
  文件(.htm/.html/.shtml): <input type="file" name="template"/>
  <input type="submit" value="上传"/>
</form>
</body>
</html>
