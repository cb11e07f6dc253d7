<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${sectEditForm}"/>
<html>
<head><title>编辑商品分类</title></head>
<body>
<p><a href="${ctx}/sect/listSect.do?superId=${f.superId}&layer=${f.layer}">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/sect/updateSect.do">
  <c:if test="${f.typeId != null}">ID: ${f.typeId}<input type="hidden" name="typeId" value="${f.typeId}"/><br/></c:if>
  上级ID: <input type="text" name="superId" value="${f.superId}"/>
  层级: <input type="text" name="layer" value="${f.layer}"/><br/>
  分组: <select name="groupId"><c:forEach var="g" items="${groups}">
    <option value="${g.groupId}" ${g.groupId == f.groupId ? 'selected' : ''}><c:out value="${g.groupName}"/></option></c:forEach></select>
  门店(顶层分类): <input type="text" name="ecId" value="${f.ecId}"/>
  排序: <input type="text" name="priority" value="${f.priority}"/><br/>
  名称: <input type="text" name="typeName" value="<c:out value='${f.typeName}'/>"/>
  英文名: <input type="text" name="typeEName" value="<c:out value='${f.typeEName}'/>"/><br/>
  显示: <select name="isShow"><c:forEach var="v" items="${f.isShowValues}" varStatus="i">
    <option value="${v}" ${v == f.isShow ? 'selected' : ''}>${f.isShowLabels[i.index]}</option></c:forEach></select>
  热门: <select name="isHot"><c:forEach var="v" items="${f.isHotValues}" varStatus="i">
    <option value="${v}" ${v == f.isHot ? 'selected' : ''}>${f.isHotLabels[i.index]}</option></c:forEach></select><br/>
  标题: <input type="text" name="title" value="<c:out value='${f.title}'/>"/>
  关键字: <input type="text" name="keywords" value="<c:out value='${f.keywords}'/>"/>
  描述: <input type="text" name="description" value="<c:out value='${f.description}'/>"/><br/>
  关注关键词(单品分类 / 关键词):<br/>
  <input type="text" name="focusKeywordsType" value="<c:out value='${f.focusKeywordsType}'/>"/> <input type="text" name="focusKeywords" value="<c:out value='${f.focusKeywords}'/>"/><br/>
  <input type="text" name="focusKeywordsType1" value="<c:out value='${f.focusKeywordsType1}'/>"/> <input type="text" name="focusKeywords1" value="<c:out value='${f.focusKeywords1}'/>"/><br/>
  <input type="text" name="focusKeywordsType2" value="<c:out value='${f.focusKeywordsType2}'/>"/> <input type="text" name="focusKeywords2" value="<c:out value='${f.focusKeywords2}'/>"/><br/>
  <input type="text" name="focusKeywordsType3" value="<c:out value='${f.focusKeywordsType3}'/>"/> <input type="text" name="focusKeywords3" value="<c:out value='${f.focusKeywords3}'/>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
