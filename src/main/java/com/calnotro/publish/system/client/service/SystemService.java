/*
 * The calls the facade uses for config lists, system properties and user, group and permission
 * data. The element types of the raw List and Map returns are given only in comments.
 */
package com.calnotro.publish.system.client.service;

import com.calnotro.publish.system.user.auth.model.UUMSUser;

import java.util.List;
import java.util.Map;

public interface SystemService {
	// return List[ConfigItem,...]
	public List findConfig(int infoId);
	
	// return Map{propertyID,propertyValue}
	public Map findSystemConfig();

	/**
	 * The int lookups take a numeric user id, not the login id.
	 */
	public List findUserPermissionByUserId(int userId);

	public List findGroupByUserId(int userId);

	public List findGroupUserByUserId(int userId);
	
	public List findAllUsers();
	
	public List findAllGroups();

	// return UUMSUser
	public UUMSUser findUserByLoginId(String loginId);


	// return UUMSUser
	public UUMSUser findUserByUserId(Integer userId);

	public boolean checkUserByLoginId(String loginId);

}
