<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${sectProductForm}"/>
<html>
<head><title>栏目商品陈列</title></head>
<body>
<p><a href="${ctx}/index.jsp">首页</a> | <a href="${ctx}/sect/editSectProduct.do">新增栏目商品</a></p>
<p:messages/>
<form method="get" action="${ctx}/sect/listSectProduct.do">
  SKU: <input type="text" name="searchSku" value="<c:out value='${f.searchSku}'/>"/>
  栏目: <select name="searchTypeId"><option value="">全部</option>
    <c:forEach var="e" items="${sectMap}"><option value="${e.key}" ${e.key == f.searchTypeId ? 'selected' : ''}><c:out value="${e.value}"/></option></c:forEach></select>
  品牌(SKU前缀): <input type="text" name="brand" value="<c:out value='${f.brand}'/>"/>
  备注: <input type="text" name="memo" value="<c:out value='${f.memo}'/>"/>
  <input type="submit" value="查询"/> <input type="submit" name="expBtn" value="导出"/>
  <input type="submit" name="sortable" value="排序陈列"/> <input type="submit" name="droppable" value="拖放陈列"/>
</form>
<table border="1" cellspacing="0" cellpadding="3">
  <tr><th>SKU</th><th>栏目</th><th>优先级</th><th>状态</th><th>备注</th><th>操作</th></tr>
  <c:forEach var="s" items="${list}">
  <c:set var="key" value="sku=${s.sku}&typeId=${s.typeId}"/>
  <tr><td><c:out value="${s.sku}"/></td><td>${s.typeId} <c:out value="${sectMap[s.typeId]}"/></td><td>${s.priority}</td><td>${s.status}</td><td><c:out value="${s.memo}"/></td>
    <td><a href="${ctx}/sect/editSectProduct.do?${key}">修改</a> <a href="${ctx}/sect/deleteSectProduct.do?${key}">删除</a>
      <a href="${ctx}/sect/sortSectProduct.do?type=top&${key}">置顶</a> <a href="${ctx}/sect/sortSectProduct.do?type=up&${key}">上移</a>
      <a href="${ctx}/sect/sortSectProduct.do?type=down&${key}">下移</a> <a href="${ctx}/sect/sortSectProduct.do?type=bottom&${key}">置底</a></td></tr>
  </c:forEach>
</table>
<p:pagination action="/sect/listSectProduct.do" collection="list"/>
<jsp:include page="/WEB-INF/jsp/common/pagination.jsp"/>
<form method="post" action="${ctx}/sect/deleteSectProduct.do">
  删除多个(sku:栏目ID,以逗号分隔): <input type="text" name="id"/> <input type="submit" value="删除"/>
</form>
<form method="post" action="${ctx}/sect/importSectProduct.do" enctype="multipart/form-data">
  导入(Excel,首行为表头;列:商品SKU、栏目ID、优先级): <input type="file" name="records"/> <input type="submit" value="导入"/>
</form>
</body>
</html>
