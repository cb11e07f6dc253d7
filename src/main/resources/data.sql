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
  ('S_PAGE_DIR', '.data/page/'),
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
-- 根分类:typeId为0,superId为负数
INSERT INTO SECT (TYPE_NAME, SUPER_ID, LAYER, ORDERS, STORE_ID, EC_ID, IS_VALID, CREATE_TIME) VALUES ('全部分类', -1, 0, 0, 1, 1, 1, NOW());
UPDATE SECT SET TYPE_ID = 0 WHERE SUPER_ID = -1;
-- APP设备令牌:品牌1(ochirly)两台,品牌2(FivePlus)一台
INSERT INTO APP_TOKEN (TOKEN, DEVICE_ID, LOGON_ID, NOTIFY_TIME, BRAND) VALUES
  ('1111111111111111111111111111111111111111111111111111111111111111', 'iphone-1', 'user01', NOW(), 1),
  ('2222222222222222222222222222222222222222222222222222222222222222', 'iphone-2', 'user02', NOW(), 1),
  ('3333333333333333333333333333333333333333333333333333333333333333', 'iphone-3', 'user03', NOW(), 2);
-- 微信活动用户:活动201504、20150401、20150402,各有四月内和四月外的
INSERT INTO WX_USER (OPEN_ID, NAME, MOBILE, REMARK, REMARK1, REMARK2, REMARK3, STORE, SOURCE, CREATED_TIME) VALUES
  ('fp-open-1', '张三', '13800000001', 'card-1', 'code-1', NULL, '1', NULL, '201504', '2015-04-02 10:00:00'),
  ('fp-open-2', '李四', '13800000002', 'card-2', 'code-2', NULL, '2', NULL, '201504', '2015-04-28 18:30:00'),
  ('fp-open-3', '王五', '13800000003', 'card-3', 'code-3', NULL, '1', NULL, '201504', '2015-05-03 09:00:00'),
  ('rp-open-1', '赵六', '13800000004', 'card-4', 'cash-4', 'paper-4', '1', 'movie-4', '20150401', '2015-04-05 12:00:00'),
  ('rp-open-2', '钱七', '13800000005', 'card-5', 'cash-5', 'paper-5', '2', 'movie-5', '20150401', '2015-03-30 08:00:00'),
  ('oc-open-1', '孙八', '13800000006', 'card-6', 'code-6', NULL, '1', NULL, '20150402', '2015-04-15 20:00:00'),
  ('oc-open-2', '周九', '13800000007', 'card-7', 'code-7', NULL, '1', NULL, '20150402', '2015-05-15 20:00:00');
