/*
 * Implemented by SystemServiceImpl, which returns null when no group has the given id.
 */
package com.calnotro.publish.system.user.service;

import com.calnotro.publish.system.user.auth.model.UUMSGroup;

public interface GroupService {

	/**
	 * 取用户组,数据组的host为其发布域名
	 */
	public UUMSGroup findGroupById(Integer groupId);
}
