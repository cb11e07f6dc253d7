<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productDescTypeForm}"/>
<html>
<head><title>编辑描述类型</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductDescType.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/saveProductDescType.do">
  <c:if test="${f.typeId != null}">ID: ${f.typeId}<input type="hidden" name="typeId" value="${f.typeId}"/><br/></c:if>
  编码: <input type="text" name="descCode" value="<c:out value='${f.descCode}'/>"/>
  名称: <input type="text" name="descName" value="<c:out value='${f.descName}'/>"/><br/>
  排序: <input type="text" name="descSort" value="<c:out value='${f.descSort}'/>"/>
  替换图片(0否,1是): <input type="text" name="isReplaceImg" value="<c:out value='${f.isReplaceImg}'/>"/><br/>
  商品资料库字段(同步用,可空): <input type="text" name="descField" value="<c:out value='${f.descField}'/>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
