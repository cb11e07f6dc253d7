/*
 * Checks permissions for the user in the session of the current thread's request. That request
 * comes from ThreadServletRequest, so the calls work only on a thread where a request has been
 * set. Admin users pass every check. Other users need one permission whose operation and resource
 * both equal the arguments. The valid methods throw BusinessException with the key
 * error.not.permission when a check fails.
 */
package com.calnotro.publish.system.user.auth;

import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.RemoteException;
import com.calnotro.publish.common.web.filter.ThreadServletRequest;
import com.calnotro.publish.system.user.UUMSConfig;
import com.calnotro.publish.system.user.auth.model.UUMSPermission;
import com.calnotro.publish.system.user.auth.model.UUMSUser;

import java.util.List;

public class UUMSHelper {

	/**
	 * Needs a request set for this thread. It returns null if the session has no user attribute.
	 */
	public static UUMSUser getCurrentUser() {
		return (UUMSUser) (ThreadServletRequest.get().getSession().getAttribute(UUMSConfig.UUMS_SESSION_USER));
	}

	// 判断是否允许指定的操作
	public static boolean hasPermission(String operationName, String resourceName) throws RemoteException {
		UUMSUser uumsUser = getCurrentUser();
		// Admins return at once, so their permission list is not read.
		if (uumsUser.isAdmin()) {
			return true;
		}
		List permissions = uumsUser.getPermissions();
		// A linear scan that stops at the first record matching both names.
		for (int i = 0; i < permissions.size(); i++) {
			UUMSPermission per = (UUMSPermission) permissions.get(i);
			if (per.getOperate().equals(operationName) && per.getResource().equals(resourceName)) {
				return true;
			}
		}
		return false;
	}

	// 判断是否允许指定的操作
	public static boolean hasAnyPermission(String[] operationName, String[] resourceName) throws RemoteException {
		if (operationName == null || resourceName == null) {
			return false;
		}
		// Tries every operation with every resource and stops at the first pair that passes. For
		// example, ops {A,B} and resources {X} check (A,X) and then (B,X). Empty arrays give
		// false.
		for (int i = 0; i < operationName.length; i++) {
			for (int j = 0; j < resourceName.length; j++) {
				if (hasPermission(operationName[i], resourceName[j])) {
					return true;
				}
			}
		}
		return false;
	}

	public static void validPermission(String operationName, String resourceName) throws RemoteException, BusinessException {
		if (!hasPermission(operationName, resourceName)) {
			throw new BusinessException("error.not.permission");
		}
	}

	/**
	 * Wraps the one resource in an array so hasAnyPermission can pair it with each operation.
	 */
	public static void validAnyPermission(String[] operationName, String resourceName) throws RemoteException, BusinessException {
		if (!hasAnyPermission(operationName, new String[] { resourceName })) {
			throw new BusinessException("error.not.permission");
		}
	}

}
