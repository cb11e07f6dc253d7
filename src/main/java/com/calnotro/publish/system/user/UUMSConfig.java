/*
 * Constants for user state and type codes, session attribute names, and the operation and resource
 * names that permission checks match. The class only holds constants.
 */
package com.calnotro.publish.system.user;

public class UUMSConfig {

	/**
	 * State codes: 0 for normal and 1 for deleted.
	 */
	public static final int USER_STATE_NORMAL = 0;
	public static final int USER_STATE_DELETE = 1;

	/**
	 * Type codes: 0 for normal and 2 for admin.
	 */
	public static final int USER_TYPE_NORMAL = 0;
	public static final int USER_TYPE_ADMIN = 2;

	/**
	 * A private constructor, so the class cannot be instantiated.
	 */
	private UUMSConfig() {
	}

	/**
	 * The session attribute under which UUMSHelper.getCurrentUser finds the logged-in UUMSUser.
	 */
	public static final String UUMS_SESSION_USER = "uums_session_user";
	public static final String UUMS_SESSION_REQUEST_PAGE = "uums_session_request_page";

	// Constant value for the permissions
	public static final String OP_SEARCH = "查看";
	/**
	 * UUMSHelper compares operation names to UUMSPermission.getOperate with equals. A name must
	 * match the stored text exactly, character for character.
	 */
	public static final String OP_CREATE = "新增";
	public static final String OP_UPDATE = "修改";
	public static final String OP_DELETE = "删除";
	public static final String OP_GEN = "生成";
	public static final String OP_UPLOAD = "上传";
	public static final String OP_AUDIT = "审核";

	/**
	 * Resource names are compared the same way, to getResource. One permission record must match
	 * both the operation and the resource for a check to pass.
	 */
	public static final String RES_USER = "用户";
	public static final String RES_USERGROUP = "用户组";
	public static final String RES_ROLE = "角色";
	public static final String RES_SECTION = "商品分类";
	public static final String RES_PAGE = "页面";
	public static final String RES_SHTML = "嵌套页";
	public static final String RES_CACHE = "缓存";
	public static final String RES_SYSTEM = "系统参数";
	public static final String RES_TEMPLATE = "模板";
	public static final String RES_MATERIAL = "物料";
	public static final String RES_MERCHANDISE = "商品信息";
	public static final String RES_FPTB_LOGIN = "FP_TB登陆";
	public static final String RES_OCHTB_LOGIN = "OCH_TB登陆";
	public static final String RES_RESOURCE = "资源";
	public static final String RES_SMS = "短信发送";
	public static final String RES_GETVIP = "VIP账号找回";
	public static final String RES_REPORT_TAOBAO = "淘宝退款报表";
	public static final String RES_PROPERTY_TAOBAO = "淘宝属性";
	public static final String RES_PRODUCT_KW = "商品关键字";
}
