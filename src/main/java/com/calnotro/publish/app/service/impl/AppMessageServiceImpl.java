/*
 * Stores and queries app messages through AppMessageDAO and pushes them to Apple devices.
 * pushMessage loads the device tokens for the message's brand from AppTokenService, narrows them
 * to the listed users unless the user list is blank, builds one payload, sends it over a pool of
 * notification threads, then records the success count and push time through updateAppMessage. Key
 * store path, password and production flag come from Configuration, keyed by the constants below
 * with an optional brand suffix.
 */
package com.calnotro.publish.app.service.impl;

import com.calnotro.publish.app.dao.AppMessageDAO;
import com.calnotro.publish.app.entity.AppMessage;
import com.calnotro.publish.app.entity.AppToken;
import com.calnotro.publish.app.service.AppMessageService;
import com.calnotro.publish.app.service.AppTokenService;
import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.system.client.Configuration;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javapns.Push;
import javapns.communication.exceptions.CommunicationException;
import javapns.communication.exceptions.KeystoreException;
import javapns.devices.Device;
import javapns.notification.AppleNotificationServer;
import javapns.notification.AppleNotificationServerBasicImpl;
import javapns.notification.PayloadPerDevice;
import javapns.notification.PushNotificationPayload;
import javapns.notification.transmission.NotificationProgressListener;
import javapns.notification.transmission.NotificationThread;
import javapns.notification.transmission.NotificationThreads;

public class AppMessageServiceImpl extends BaseServiceImpl implements AppMessageService {
	/**
	 * Configuration key names, not values; pushMessage appends a dot and the brand number for
	 * brands other than 2.
	 */
	public static final String KEY_STORE_PATH = "app.store.key.path";
	
	public static final String KEY_STORE_PASSWORD = "app.store.password";
	
	public static final String PRODUCTION = "app.production";
	
	/**
	 * Names the setting for the sender thread count, read with a default of 10.
	 */
	public static final String THREAD = "app.thread";
	
	private AppMessageDAO appMessageDAO;
	
	private AppTokenService appTokenService;
	
	public void createAppMessage(AppMessage appMessage) throws DAOException,
			BusinessException {
		appMessageDAO.doCreateObject(appMessage);
	}

	public void updateAppMessage(AppMessage appMessage) throws DAOException,
			BusinessException {
		appMessageDAO.doUpdateObject(appMessage);
	}
	
	public AppMessage findAppMessageById(Integer id) throws DAOException {
		return (AppMessage)appMessageDAO.doFindObjectById(id);
	}

	public List findAppMessageList(Map map) throws DAOException {
		return appMessageDAO.doObjectList(map);
	}

	public List findAppMessageList(Map map, Integer pageNum, Integer pageSize) throws DAOException {
		return appMessageDAO.doObjectList(map, pageNum, pageSize);
	}

	public void setAppMessageDAO(AppMessageDAO appMessageDAO) {
		this.appMessageDAO = appMessageDAO;
	}
	
	public void setAppTokenService(AppTokenService appTokenService) {
		this.appTokenService = appTokenService;
	}
	
	public void deleteAppMessage(Integer id) throws DAOException {
		appMessageDAO.doDeleteObject(id);
	}

	
	/**
	 * Asks Apple's feedback service, with the unsuffixed key store settings, for devices that no
	 * longer accept pushes; connection or key store errors are logged and give an empty list.
	 */
	private List<Device> getInvalidDevice() {
		try {
			return Push.feedback(Configuration.get(KEY_STORE_PATH), Configuration.get(KEY_STORE_PASSWORD), 
					"true".equals(Configuration.get(PRODUCTION, "false")));
		} catch (CommunicationException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		} catch (KeystoreException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return new ArrayList<Device>();
	}
	
	public void pushMessage(AppMessage message) throws DAOException {
		// A blank user list means every token of the brand; a URL wins over a flag when both are
		// set, deciding the custom tag below.
		boolean toAll = message.getUsers() == null || message.getUsers().trim().equals("");
		boolean click2Url = message.getUrl() != null && !message.getUrl().trim().equals("");
		boolean click2App = message.getFlag() != null && !message.getFlag().trim().equals("");
		List<String> tokens = null;
		Map map = new HashMap();
		map.put("brand", message.getBrand());
		List appTokens = appTokenService.findAppTokenList(map);
		if (toAll) {
			logger.info("ready push message for all users.");
			// contains keeps each token once, so a device registered twice still gets a single
			// push; the check is linear, making this loop quadratic in the token count.
			tokens = new ArrayList<String>(appTokens.size());
			for (int i = 0; i < appTokens.size(); i++) {
				AppToken at = (AppToken)appTokens.get(i);
				// 避免重复推送
				if (!tokens.contains(at.getToken())){
					tokens.add(at.getToken());
				}
			}
		} else {
			// Users are one logon id per CRLF-separated line, matched exactly: "alice\r\nbob"
			// gives alice and bob, while "alice " with a trailing space matches no device.
			String[] userArray = message.getUsers().split("\r\n");
			tokens = new ArrayList<String>(userArray.length);
			for (int i = 0; i < appTokens.size(); i++) {
				AppToken at = (AppToken)appTokens.get(i);
				// Devices without a logon id cannot be picked out by name and are skipped.
				if (at.getLogonId() != null && !"".equals(at.getLogonId())) {
					for (String u : userArray) {
						if (at.getLogonId().equals(u) && !tokens.contains(at.getToken())) {
							logger.info("ready push message for " + at.getLogonId());
							tokens.add(at.getToken());
						}
					}
				}
			}
		}
		logger.info("ready push message for " + tokens.size() + " users.");
		try {
			Integer brand = message.getBrand();
			String keyStorePath = KEY_STORE_PATH;
			String keyStorePwd = KEY_STORE_PASSWORD;
			String production = PRODUCTION;
			// Brand null or 2 uses the plain keys; brand 3, say, reads app.store.key.path.3,
			// app.store.password.3 and app.production.3.
			if(brand==null || brand.intValue()==2){
				//不做任何处理 取默认配置
			} else {
				keyStorePath = keyStorePath+"."+brand;
				keyStorePwd = keyStorePwd+"."+brand;
				production = production+"."+brand;
			}
			// The production flag is true only for the exact string true; a missing setting reads
			// as false.
			AppleNotificationServer appleNotificationServer = new AppleNotificationServerBasicImpl(
					Configuration.get(keyStorePath), Configuration.get(keyStorePwd), 
					"true".equals(Configuration.get(production, "false")));
			
			logger.info("path:"+Configuration.get(keyStorePath));
			logger.info("productioin:"+ "true".equals(Configuration.get(production, "false")));
					
			List<PayloadPerDevice> list = new ArrayList<PayloadPerDevice>();
			// One payload is shared by every device: the message text, a badge count of 1 and the
			// default sound.
			PushNotificationPayload payload = new PushNotificationPayload();
			payload.addAlert(message.getMessage());
			payload.addBadge(1);
			payload.addSound("default");
			// For a URL message the tag is the message id, which needs a non-null messageId;
			// AppMessageCacheManager maps such an id back to the URL.
			if (click2Url) {
				payload.addCustomDictionary("tag", String.valueOf(message.getMessageId().intValue()));
			} else if (click2App) {
				payload.addCustomDictionary("tag", message.getFlag());
			}
			
			for (String t : tokens) {
				PayloadPerDevice pay = new PayloadPerDevice(payload, t);
				list.add(pay);
			}
			
			// Spreads the payloads over the configured number of threads; a non-numeric app.thread
			// setting throws here and lands in the catch below.
			NotificationThreads work =
				new NotificationThreads(appleNotificationServer, list, 
						Integer.parseInt(Configuration.get(THREAD, "10")));
			work.setListener(DEBUGGING_PROGRESS_LISTENER);
			work.start();
			// Blocks until every thread is done, so the success count read next is final.
			work.waitForAllThreads();
			
			// pushCounter holds the successful notifications, not the number of targeted tokens.
			message.setPushCounter(new Integer(work.getSuccessfulNotifications().size()));
			message.setPushTime(new Date());
			updateAppMessage(message);
			logger.info("success sent " + work.getSuccessfulNotifications().size());
			logger.info("failed sent " + work.getFailedNotifications().size());
		} catch (Exception e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}	
	}
	
	
	/**
	 * Listener handed to each push run; it only logs progress, and as an instance field it is
	 * built with the service object, using the inherited logger.
	 */
	public NotificationProgressListener DEBUGGING_PROGRESS_LISTENER = new NotificationProgressListener() {
		public void eventThreadStarted(NotificationThread notificationThread) {
			logger.info("   [EVENT]: thread #" + notificationThread.getThreadNumber() + " started with " +
					" devices beginning at message id #" +
					notificationThread.getFirstMessageIdentifier());
		}

		public void eventThreadFinished(NotificationThread thread) {
			logger.info("   [EVENT]: thread #" + thread.getThreadNumber() + " finished: pushed messages #" +
					thread.getFirstMessageIdentifier() + " to " + thread.getLastMessageIdentifier() + " toward " +
					" devices");
		}

		public void eventConnectionRestarted(NotificationThread thread) {
			logger.info("   [EVENT]: connection restarted in thread #" + thread.getThreadNumber()
					+ " because it reached " + thread.getMaxNotificationsPerConnection() + " notifications per connection");
		}

		public void eventAllThreadsStarted(NotificationThreads notificationThreads) {
			logger.info("   [EVENT]: all threads started: " + notificationThreads.getThreads().size());
		}

		public void eventAllThreadsFinished(NotificationThreads notificationThreads) {
			logger.info("   [EVENT]: all threads finished: " + notificationThreads.getThreads().size());
		}

		public void eventCriticalException(NotificationThread notificationThread, Exception exception) {
			logger.info("   [EVENT]: critical exception occurred: " + exception);
		}
	};	
}
