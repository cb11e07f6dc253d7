package com.calnotro.publish.app.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;

/**
 * 微信用户反馈信息存取接口
 */

public interface FeedBackDAO extends BaseDaoIbatisInterface  {

}
