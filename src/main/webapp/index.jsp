<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>发布管理</title></head>
<body>
<p>当前用户: <c:out value="${sessionScope.uums_session_user.realName}"/> (<c:out value="${sessionScope.uums_session_user.userName}"/>)
  <a href="${pageContext.request.contextPath}/login.jsp">切换用户</a></p>
<ul>
  <li><a href="${pageContext.request.contextPath}/coupon/listCouponInfo.do">门店优惠券定义</a></li>
  <li><a href="${pageContext.request.contextPath}/coupon/listCouponDistribute.do">优惠券券码</a></li>
  <li><a href="${pageContext.request.contextPath}/store/listStore.do">门店</a></li>
  <li><a href="${pageContext.request.contextPath}/sect/listSect.do?superId=0&amp;layer=1">商品分类、模板与页面生成</a></li>
  <li><a href="${pageContext.request.contextPath}/sect/listSectProduct.do">栏目商品陈列</a></li>
  <li><a href="${pageContext.request.contextPath}/shtml/listShtml.do">嵌套页</a></li>
  <li><a href="${pageContext.request.contextPath}/merchandise/listProductKeyword.do">商品关键字</a>(含关键字定义及排序)</li>
  <li><a href="${pageContext.request.contextPath}/merchandise/listProductTagCond.do">商品标签条件</a></li>
  <li><a href="${pageContext.request.contextPath}/merchandise/listProductDesc.do">商品描述</a>(含描述类型、描述图片)</li>
  <li><a href="${pageContext.request.contextPath}/app/listMessage.do">APP推送消息</a></li>
  <li><a href="${pageContext.request.contextPath}/app/toFivePlusWxUser.do">FivePlus微信活动用户导出</a></li>
  <li><a href="${pageContext.request.contextPath}/app/toWxUserOchirlyBuyLuck.do">ochirly微信活动用户导出</a></li>
  <li><a href="${pageContext.request.contextPath}/merchandise/listMerchandise.do">导出商品分类</a></li>
  <li><a href="${pageContext.request.contextPath}/merchandise/toExportPxCdpool.do">推广码</a></li>
  <li><a href="${pageContext.request.contextPath}/merchandise/uploadPriority.do">导入分类商品排序</a></li>
  <li><a href="${pageContext.request.contextPath}/bundle/uploadBundle.do">导入搭配</a> | <a href="${pageContext.request.contextPath}/bundle/syncBundleList.do">同步搭配</a></li>
  <li><a href="${pageContext.request.contextPath}/price/uploadPrice.do">定时价格</a></li>
  <li><a href="${pageContext.request.contextPath}/price/fenxiao.do?method=uploadExcel">导入分销价格</a></li>
  <li><a href="${pageContext.request.contextPath}/merchandise/toArrivalNotifier.do">到货通知</a></li>
  <li><a href="${pageContext.request.contextPath}/merchandise/listlikeAction.do">商品喜欢</a></li>
  <li><a href="${pageContext.request.contextPath}/merchandise/listInventoryTag.do">库存标签</a></li>
</ul>
</body>
</html>
