package com.calnotro.publish.app.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;

/**
 * 微信用户信息存取接口
 */

public interface WxUserDAO extends BaseDaoIbatisInterface {

}
