/*
 * Keeps an in-memory list of stores that a timer refreshes. The static initializer creates the
 * single instance and registers it with TimerTaskUtil at the interval configured as
 * sect.cache.time, so each timer run calls reload. findAllStore loads the list on first use while
 * it is still null.
 */
package com.calnotro.publish.plant.info.store.service.impl;

import com.calnotro.publish.common.util.TimerTaskUtil;
import com.calnotro.publish.plant.info.store.entity.Store;
import com.calnotro.publish.plant.info.store.service.StoreService;
import com.calnotro.publish.system.client.Configuration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class StoreCacheManager extends TimerTask {
	private static StoreCacheManager storeCacheManager;
	private static StoreService storeService;
	private static List<Store> allStores = null;
	
	static {
		storeCacheManager = new StoreCacheManager();
		TimerTaskUtil.addTimerTasks(storeCacheManager, Configuration.get("sect.cache.time"));
	}
	
	private StoreCacheManager() {
		super();
	}

	public static StoreCacheManager getInstance() {
		return storeCacheManager;
	}

	public List<Store> findAllStore() {
		if(allStores == null) {
			this.reload();
		}
		return allStores;
	}
	
	public void reload() {
		Map map = new HashMap();
		try {
			// The map is empty, so no filter such as deleted=0 is passed. If the service is not
			// yet set or the query fails, the error is printed and the previous list stays.
			allStores = getStoreService().findStoreList(map);
			System.out.println("---------------------------realod store data from db.");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public StoreService getStoreService() {
		return storeService;
	}

	public void setStoreService(StoreService iwStoreService) {
		StoreCacheManager.storeService = iwStoreService;
	}

	public void run() {
		this.reload();
	}

}
