/*
 * Caches message URLs by message id in one shared instance, loading each entry from
 * AppMessageService on first request and clearing the whole map each time the scheduled timer runs
 * this task. The service and map are static, so the setter must be called before any lookup, and
 * map access goes through synchronized methods of the one instance.
 */
package com.calnotro.publish.app.service.impl;

import com.calnotro.publish.app.entity.AppMessage;
import com.calnotro.publish.app.service.AppMessageService;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.util.TimerTaskUtil;
import com.calnotro.publish.system.client.Configuration;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class AppMessageCacheManager extends TimerTask {
	private static AppMessageService appMessageService;
	
	/**
	 * Declared before the static block so the instance is already built when that block schedules
	 * it.
	 */
	private static AppMessageCacheManager appMessageCacheManager = new AppMessageCacheManager();
	
	private static Map<String, String> id2url = new HashMap<String, String>();
	
	
	static {
		TimerTaskUtil.addTimerTasks(appMessageCacheManager, Configuration.get("sect.cache.time"));
	}
	
	private AppMessageCacheManager(){
	}
	
	public static AppMessageCacheManager getInstance() {
		return appMessageCacheManager;
	}
	
	public synchronized String getUrlById(String id) {
		if (id == null || "".equals(id)){
			return null;
		}
		
		// Misses, including ids with no message or an empty URL, are not cached, so each such call
		// queries again; a non-numeric id is logged and yields null.
		if (!id2url.containsKey(id)) {
			AppMessage appMessage = null;
			try {
				appMessage = appMessageService.findAppMessageById(new Integer(id));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (DAOException e) {
				e.printStackTrace();
			}
			if (appMessage == null || appMessage.getUrl() == null || "".equals(appMessage.getUrl())){
				return null;
			}
			id2url.put(id, appMessage.getUrl());
			return appMessage.getUrl();
		} else {
			return id2url.get(id);
		}	
	}
	
	public synchronized void reload() {
		id2url.clear();
	}

	public AppMessageService getAppMessageService() {
		return appMessageService;
	}

	public void setAppMessageService(AppMessageService appMessageService) {
		AppMessageCacheManager.appMessageService = appMessageService;
	}
	
	@Override
	public void run() {
		this.reload();
	}
}
