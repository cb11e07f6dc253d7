-- 初始数据:管理员admin(类型2),只有部分权限的员工staff,系统参数和配置项
INSERT INTO UUMS_USER (USER_ID, LOGIN_ID, REAL_NAME, TYPE) VALUES (1, 'admin', '管理员', 2), (2, 'staff', '员工', 0);
INSERT INTO UUMS_GROUP (GROUP_ID, GROUP_NAME, IS_FUNCTION_GROUP, HOST) VALUES (1, '编辑组', 1, NULL), (2, '品牌一', 0, 'localhost');
INSERT INTO UUMS_GROUP_USER (GROUP_ID, USER_ID) VALUES (1, 2), (2, 2);
INSERT INTO UUMS_OPERATION (OPER_ID, OPER_NAME) VALUES (1, '查看'), (2, '新增'), (3, '修改'), (4, '删除'), (5, '上传'), (6, '生成'), (7, '审核');
INSERT INTO UUMS_RESOURCE (RESO_ID, RESO_NAME) VALUES (1, '商品信息'), (2, '模板'), (3, '商品关键字'), (4, '嵌套页'), (5, '商品分类'),
  (6, '页面'), (7, '商品描述'), (8, '商品标签'), (9, '栏目商品陈列'), (10, '门店优惠券');
-- 角色1(员工):只能查看门店优惠券和商品信息
INSERT INTO UUMS_USER_ROLE (USER_ID, ROLE_ID) VALUES (2, 1);
INSERT INTO UUMS_PERMISSION (RESO_ID, OPER_ID, ROLE_ID) VALUES (10, 1, 1), (1, 1, 1);
INSERT INTO SYSTEM_PROPERTY (PROPERTY_ID, PROPERTY_VALUE) VALUES
  ('S_PAGE_DIR', '/tmp/publish/page/'),
  ('PAGE_CATALOG', '/catalog/index.shtml'),
  ('S_TEMPLATE_REVIEW_URL_FOR_INDEX', ':8080/template/reviewTemplate.do?type=index'),
  ('S_TEMPLATE_REVIEW_URL_FOR_LIST', ':8080/template/reviewTemplate.do?type=list'),
  ('S_TEMPLATE_REVIEW_URL_FOR_CONTENT', ':8080/template/reviewTemplate.do?type=content'),
  ('S_MATERIAL_MAX_SIZE', '2048'),
  ('S_PAGE_REVIEW_URL', 'http://localhost:8080/'),
  ('STORE_TO_CATALOG', '品牌一=10001;品牌二=10002'),
  ('APP_MESSAGE_TYPE', '活动=1;商品=2');
-- 配置项:10 门店id对应的web服务器,8 门店id对应的搜索索引目录
INSERT INTO CONFIG_ITEM (INFO_ID, ITEM_ID, ITEM_NAME, ITEM_PROPERTY, REMARK, IS_VALID) VALUES
  (10, 1, '1', 'localhost', '门店1的web服务器', 1),
  (8, 1, '1', '/tmp/publish/index', '门店1的搜索索引', 1);
