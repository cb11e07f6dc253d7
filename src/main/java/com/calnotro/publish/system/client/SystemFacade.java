/*
 * A single timer task that caches system config lists, system properties and users fetched from a
 * SystemService, and empties those caches each time the timer runs it. The service is made on
 * first use: the systemService bean from CommonUtil when publish.remote.url is blank, or else a
 * remote proxy for that URL. The cached lookups and clear are synchronized on the one instance, so
 * clearing never overlaps a cached read. The other lookups go to the service on every call.
 */
package com.calnotro.publish.system.client;

import com.calnotro.publish.common.util.CommonUtil;
import com.calnotro.publish.common.util.TimerTaskUtil;
import com.calnotro.publish.system.client.service.SystemService;
import com.calnotro.publish.system.user.auth.model.UUMSUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import no.tornado.brap.client.ServiceProxyFactory;

import org.apache.log4j.Logger;

public class SystemFacade extends TimerTask {

	private static final Logger log = Logger.getLogger(SystemFacade.class);

	private static SystemFacade facade = null;
	private SystemService systemService = null;

	/**
	 * Set only while clear runs. While it is true, the cached lookups neither read nor fill their
	 * caches.
	 */
	private boolean clearWorking = false;
	// Map{infoId,List<ConfigItem>}
	private Map config = new HashMap();

	// Map{propertyId,propertyValue}
	private Map systemProperty = null;
	// Map{userId,UUMSUser}
	private Map userId2User = new HashMap();

	/**
	 * Info ids passed to findConfig by findStoreIndex and findWebServerConfig.
	 */
	private static final Integer STORE_INDEX_INFO = new Integer(8);
	private static final Integer WEBSERVER_INFO = new Integer(10);

	static {
		// Runs when the class loads. It makes the instance and schedules it, using the configured
		// clear period.
		facade = new SystemFacade();
		TimerTaskUtil.addTimerTasks(facade, Configuration.get("configuration.cache.clear.period"));
	}

	private SystemFacade() {
	}

	private String getUrl() {
		return Configuration.get("publish.remote.url");
	}

	public static SystemFacade getInstance() {
		return facade;
	}

	/**
	 * Builds the service only once. If the proxy cannot be made, the error is logged and the field
	 * stays null, so the next call tries again.
	 */
	private void valid() {
		if (systemService == null) {
			if (getUrl() == null || "".equals(getUrl().trim())) {
				systemService = (SystemService) CommonUtil.getBean("systemService");
			} else {
				try {
					systemService = (SystemService) ServiceProxyFactory.createProxy(SystemService.class, getUrl());
				} catch (Exception ex) {
					log.error("find a error when create publish client instance:");
					log.error(ex.getMessage());
					systemService = null;
				}
			}
		}
	}

	private synchronized void clear() {
		clearWorking = true;
		config.clear();
		userId2User.clear();
		if (systemProperty != null) {
			systemProperty.clear();
		}
		clearWorking = false;
	}

	/**
	 * A miss fetches the whole property map and replaces the cached map, so one miss refreshes
	 * every property. A key that is still absent returns null and fetches the full map again on
	 * each later call.
	 */
	public synchronized String findPropertyById(String propertyId) {
		if (!clearWorking && systemProperty != null) {
			Object obj = systemProperty.get(propertyId);
			if (obj != null) {
				return (String) obj;
			}
		}
		valid();
		Map m = systemService.findSystemConfig();
		if (!clearWorking) {
			this.systemProperty = m;
		}
		Object obj = m.get(propertyId);
		if (obj != null) {
			return (String) obj;
		}
		return null;
	}

	/**
	 * Caches per info id. If the service returns null, that null is stored, but it counts as a
	 * miss, so the next call fetches again.
	 */
	public synchronized List findConfig(Integer id) {
		if (!clearWorking) {
			List result = (List) config.get(id);
			if (result != null) {
				return result;
			}
		}
		valid();
		List result = systemService.findConfig(id.intValue());
		if (!clearWorking) {
			config.put(id, result);
		}
		return result;
	}

	public List findAllUsers() {
		valid();
		return systemService.findAllUsers();
	}

	public List findAllGroups() {
		valid();
		return systemService.findAllGroups();
	}

	public List findUserPermissionByUserId(int userId) {
		valid();
		return systemService.findUserPermissionByUserId(userId);
	}

	public List findGroupByUserId(int userId) {
		valid();
		return systemService.findGroupByUserId(userId);
	}

	public List findGroupUserByUserId(int userId) {
		valid();
		return systemService.findGroupUserByUserId(userId);
	}

	public UUMSUser findUserByLoginId(String loginId) {
		valid();
		return systemService.findUserByLoginId(loginId);
	}

	/**
	 * Keys are boxed Integers, so equal ids find the same entry. A null user is stored but is
	 * fetched again next time.
	 */
	public synchronized UUMSUser findUserByUserId(int userId) {
		if (!clearWorking) {
			UUMSUser user = (UUMSUser) userId2User.get(new Integer(userId));
			if (user != null) {
				return user;
			}
		}
		valid();
		UUMSUser user = systemService.findUserByUserId(new Integer(userId));
		if (!clearWorking) {
			userId2User.put(new Integer(userId), user);
		}
		return user;
	}

	public List findWebServerConfig() {
		return findConfig(WEBSERVER_INFO);
	}

	public List findStoreIndex() {
		return findConfig(STORE_INDEX_INFO);
	}

	/**
	 * The timer thread calls this. clear waits for any cached lookup that holds the lock.
	 */
	@Override
	public void run() {
		clear();
	}
}
