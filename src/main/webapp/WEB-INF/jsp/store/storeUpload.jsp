<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="p" uri="/WEB-INF/publish.tld" %>
<html>
<head><title>导入门店</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/store/listStore.do">门店列表</a></p>
<p:messages/>
<form method="post" action="${pageContext.request.contextPath}/store/importStore.do" enctype="multipart/form-data">
  Excel文件(首行为表头;第2-6列:名称、地址、城市、"经度,纬度"、品牌): <input type="file" name="template"/><br/>
  <label><input type="radio" name="isIncrement" value="1" checked="checked"/>追加</label>
  <label><input type="radio" name="isIncrement" value="0"/>替换全部门店</label>
  <input type="submit" value="导入"/>
</form>
</body>
</html>
