/*
 * Holds the portal generation settings: integer codes for template types (web pages 0 to 4, app
 * pages 5 to 9), flags for default and used templates, and a page size. Its static lookups read
 * named properties and config item lists from the SystemFacade singleton. The store lookups match
 * each ConfigItem name against the store id as decimal text and return null when nothing matches.
 * getTemplateReviewUrl joins a property picked by template type with the store's hosts from
 * findWebServersByStoreId.
 */
package com.calnotro.publish.plant;

import com.calnotro.publish.system.client.SystemFacade;
import com.calnotro.publish.system.conf.entity.ConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 门户生成配置处理类
 */
public class PlantConfig {
	
	/**
	 * 门户模板类型：首页
	 */
	public static final Integer TEMPLATE_TYPE_INDEX = new Integer(0);
	
	/**
	 * 门户模板类型：列表
	 */
	public static final Integer TEMPLATE_TYPE_LIST = new Integer(1);
	
	/**
	 * 门户模板类型：内容
	 */
	public static final Integer TEMPLATE_TYPE_CONTENT = new Integer(2);
	
	/**
	 * 门户模板类型：栏目
	 */
	public static final Integer TEMPLATE_TYPE_SECT = new Integer(3);
	
	/**
	 * 门户模板类型：找不到页面
	 */
	public static final Integer TEMPLATE_TYPE_NOTFIND = new Integer(4);
	
	
	/**
	 * 门户模板类型：APP首页
	 */
	public static final Integer TEMPLATE_TYPE_INDEX_APP = new Integer(5);
	
	/**
	 * 门户模板类型：APP列表
	 */
	public static final Integer TEMPLATE_TYPE_LIST_APP = new Integer(6);
	
	/**
	 * 门户模板类型：APP内容
	 */
	public static final Integer TEMPLATE_TYPE_CONTENT_APP = new Integer(7);
	
	/**
	 * 门户模板类型：APP栏目
	 */
	public static final Integer TEMPLATE_TYPE_SECT_APP = new Integer(8);
	
	/**
	 * 门户模板类型：APP找不到页面
	 */
	public static final Integer TEMPLATE_TYPE_NOTFIND_APP = new Integer(9);
	
	
	/**
	 * 门户模板：是否为默认模板设置，是
	 */
	public static final Integer TEMPLATE_IS_DEFAULT = new Integer(1);
	
	/**
	 * 门户模板：是否为默认模板设置，否
	 */
	public static final Integer TEMPLATE_IS_NOT_DEFAULT = new Integer(0);
	
	/**
	 * 门户模板：是否为使用模板设置，是
	 */
	public static final Integer TEMPLATE_IS_USED = new Integer(1);
	
	/**
	 * 门户模板：是否为使用模板设置，否
	 */
	public static final Integer TEMPLATE_IS_NOT_USED = new Integer(0);

	public static final Integer TEMPLATE_PAGE_SIZE = new Integer(6);
	
	/**
	 * The class is only used through its static members, so it cannot be instantiated.
	 */
	private PlantConfig() {};
	
	/**
	 * 获取页面生成路径
	 */
	public static String getGenPagePath() {
		return SystemFacade.getInstance().findPropertyById("S_PAGE_DIR");

	}
	
	/**
	 * 获取上传素材大小
	 */
	public static int getUploadMaterialSize() {
		// A missing or non-integer property makes parseInt throw NumberFormatException.
		return Integer.parseInt(SystemFacade.getInstance().findPropertyById("S_MATERIAL_MAX_SIZE"));
	}
	
	/**
	 * 获取上传页面预览地址
	 */
	public static String getPageReviewUrl() {
		return SystemFacade.getInstance().findPropertyById("S_PAGE_REVIEW_URL");

	}
	/**
	 * 获取上传预览地址
	 */
	public static List getTemplateReviewUrl(Integer storeId, Integer templateTypeId) {
		List urls = new ArrayList();
		
		// This key is kept for every type other than list and index, including section, not-found
		// and all app types 5 to 9.
		String key = "S_TEMPLATE_REVIEW_URL_FOR_CONTENT";
		
		// The check compares intValue, because the constants are separate new Integer objects and
		// == would compare identity; a null templateTypeId throws NullPointerException.
		if (templateTypeId.intValue() == TEMPLATE_TYPE_LIST.intValue()){
			key = "S_TEMPLATE_REVIEW_URL_FOR_LIST";
		}else if (templateTypeId.intValue() == TEMPLATE_TYPE_INDEX.intValue()){
			key = "S_TEMPLATE_REVIEW_URL_FOR_INDEX";
		}
		
		String reviewUrl = SystemFacade.getInstance().findPropertyById(key);
		String[] ips = PlantConfig.findWebServersByStoreId(storeId);
		// A store with no server entry gives null here, so the method returns an empty list.
		if(ips != null) {
			for(int i = 0; i < ips.length; i++) { 
				// The property value is appended directly after the host.
				urls.add("http://" + ips[i] + reviewUrl);
			}
		}
		
		return urls;
	}
	
	
	/**
	 * 通过门店id，取门户显示访问网址
	 * @param storeId
	 * @return
	 */
	public static String[] findWebServersByStoreId(Integer storeId) {
		List servers = SystemFacade.getInstance().findWebServerConfig();
		for(int i = 0; i < servers.size(); i++) {
			ConfigItem item = (ConfigItem)servers.get(i);
			// Store id 7 matches only an item named exactly "7", not "07", and the first match
			// wins.
			if(item.getItemName().equals(String.valueOf(storeId.intValue()))) {
				// Only the ends are trimmed, so " hostA, hostB" splits into "hostA" and " hostB".
				return item.getItemProperty().trim().split(",");
			}
		}
		return null;
	}
	/**
	 * 通过门店id，取门户显示访问首页路径

	 * @param storeId
	 * @return
	 */
	public static String findIndexPathByStoreId(Integer storeId) {
		List indexs = SystemFacade.getInstance().findStoreIndex();
		for(int i = 0; i < indexs.size(); i++) {
			ConfigItem item = (ConfigItem)indexs.get(i);
			if(item.getItemName().equals(String.valueOf(storeId.intValue()))) {
				// The first matching item decides, and its trimmed property is the path.
				return item.getItemProperty().trim();
			}
		}
		return null;
	}

	public static String getSectPage(){
		return SystemFacade.getInstance().findPropertyById("PAGE_CATALOG");
	}
}
