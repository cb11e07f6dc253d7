package com.calnotro.publish.app.entity;

/**
 * 微信用户反馈,服务只用到它的类型
 */
public class WXFeedBack {
}
