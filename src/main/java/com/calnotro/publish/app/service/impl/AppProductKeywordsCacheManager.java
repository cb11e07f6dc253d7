/*
 * Builds and caches one comma-separated list of distinct keyword names taken from all product
 * keyword records. The string is built lazily on first request and dropped each time the timer
 * scheduled in the static block runs this task, so the next request rebuilds it; the service is a
 * static field set through the instance setter before use.
 */
package com.calnotro.publish.app.service.impl;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.util.TimerTaskUtil;
import com.calnotro.publish.plant.merchandise.entity.ProductKeyword;
import com.calnotro.publish.plant.merchandise.service.ProductKeywordService;
import com.calnotro.publish.system.client.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class AppProductKeywordsCacheManager extends TimerTask {
	private static ProductKeywordService productKeywordService;
	
	private static AppProductKeywordsCacheManager appProductKeywordsCacheManager = new AppProductKeywordsCacheManager();
	
	private String keyswords = null;
	
	
	static {
		TimerTaskUtil.addTimerTasks(appProductKeywordsCacheManager, Configuration.get("sect.cache.time"));
	}
	
	private AppProductKeywordsCacheManager(){
	}
	
	public static AppProductKeywordsCacheManager getInstance() {
		return appProductKeywordsCacheManager;
	}
	
	public synchronized String getAllKeywords(){
		// An empty result leaves the field null, so each call then queries again and returns null
		// rather than an empty string.
		if (keyswords == null){
			List<String> pks = new ArrayList<String>();
			List list = null;
			try {
				// A DAO failure is passed on, so the caller can tell it from an empty result.
				list = productKeywordService.getAllProductKeywords();
			} catch (DAOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
        	for (int i=0; list != null && i<list.size(); i++){
        		ProductKeyword pk = (ProductKeyword)list.get(i);
        		// Each record holds #-separated entries of the form name/value; only entries
        		// splitting into exactly two parts count, and only the name part is kept, once.
        		// Example: "red/1#blue/2#red/3#green" adds red and blue.
        		String[] keys = pk.getKeywords().split("#");
				for (String s : keys) {
					if (s != null && !"".equals(s)) {
						String[] kv = s.split("/");
						if (kv.length == 2 && !pks.contains(kv[0])) { 
							pks.add(kv[0]);
						}
					}
				}
			}
        	StringBuffer sb = new StringBuffer();
        	for (String pk : pks) {
        		sb.append(pk);
        		sb.append(",");
        	}
        	if (sb.length() > 0) {
        		// Drops the trailing comma, so red and blue become "red,blue".
        		keyswords = sb.substring(0, sb.length() - 1);
        	}
		}
		return keyswords;
	}
	
	public synchronized void reload() {
		keyswords = null;
	}

	public ProductKeywordService getProductKeywordService() {
		return productKeywordService;
	}

	public void setProductKeywordService(ProductKeywordService productKeywordService) {
		AppProductKeywordsCacheManager.productKeywordService = productKeywordService;
	}
	
	@Override
	public void run() {
		this.reload();
	}
}
