package com.calnotro.publish.app.entity;

/**
 * 微信配置,服务只用到它的类型
 */
public class WXConfig {
}
