package com.calnotro.publish.app.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;

/**
 * APP消息信息存取接口
 */

public interface AppMessageDAO extends BaseDaoIbatisInterface {

}
