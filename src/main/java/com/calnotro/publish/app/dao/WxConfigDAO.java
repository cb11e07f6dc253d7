package com.calnotro.publish.app.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;

/**
 * 微信配置表存取接口
 */

public interface WxConfigDAO extends BaseDaoIbatisInterface {

}
