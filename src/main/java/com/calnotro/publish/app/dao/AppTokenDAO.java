package com.calnotro.publish.app.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;

/**
 * 苹果设备信息存取接口
 */

public interface AppTokenDAO extends BaseDaoIbatisInterface {
}
