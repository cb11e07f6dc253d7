<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${productDescImgForm}"/>
<html>
<head><title>编辑描述图片</title></head>
<body>
<p><a href="${ctx}/merchandise/listProductDescImg.do">返回列表</a></p>
<p:messages/>
<form method="post" action="${ctx}/merchandise/saveProductDescImg.do">
  <c:if test="${f.descImgId != null}">ID: ${f.descImgId}<input type="hidden" name="descImgId" value="${f.descImgId}"/><br/></c:if>
  描述词: <input type="text" name="descWord" value="<c:out value='${f.descWord}'/>"/>
  图片地址: <input type="text" name="imgUrl" size="50" value="<c:out value='${f.imgUrl}'/>"/><br/>
  状态(1有效): <input type="text" name="status" value="<c:out value='${f.status}'/>"/>
  店铺ID: <input type="text" name="storeId" value="<c:out value='${f.storeId}'/>"/>
  版本: <input type="text" name="version" value="<c:out value='${f.version}'/>"/><br/>
  商品类型(只对这些大分类生效,可空): <input type="text" name="productType" value="<c:out value='${f.productType}'/>"/>
  描述范围: <input type="text" name="descType" value="<c:out value='${f.descType}'/>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
