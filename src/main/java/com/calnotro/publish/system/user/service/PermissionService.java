package com.calnotro.publish.system.user.service;

/**
 * 权限服务,各action只注入不调用
 */
public interface PermissionService {
}
