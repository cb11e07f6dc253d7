<%-- 翻页链接:读PaginationTag放入request的pagination、path、params(Pagination是List,EL读不到它的属性,故用脚本) --%>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="com.calnotro.publish.common.tag.page.Pagination" %>
<%
Pagination pg = (Pagination) request.getAttribute("pagination");
if (pg != null) {
    String params = (String) request.getAttribute("params");
    String base = request.getAttribute("path") + "?" + (params == null || params.length() == 0 ? "" : params + "&") + "pageNum=";
%>
<p>共 <%= pg.getTotalRecord() %> 条, 第 <%= pg.getPage() %>/<%= pg.getPageCount() %> 页
  <a href="<%= base + pg.getFirstPage() %>">首页</a>
  <a href="<%= base + pg.getPrePage() %>">上一页</a>
  <a href="<%= base + pg.getNextPage() %>">下一页</a>
  <a href="<%= base + pg.getPageCount() %>">末页</a></p>
<% } %>
