/*
 * Keeps an in-memory list of the valid default templates for the configured store and answers
 * content lookups from it. A static initializer creates the single instance and registers it with
 * TimerTaskUtil using the sect.cache.time setting, so run() reloads the list on that schedule.
 * Lookups also reload when the list is empty or, except for lookup by id, when nothing matched.
 * The TemplateService used for loading sits in a static field set through the instance setter;
 * until that is called, each reload attempt prints an exception and leaves the list unchanged.
 * Matches return a String built from the template content, and misses return an empty string.
 */
package com.calnotro.publish.plant.info.template.service.impl;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.util.TimerTaskUtil;
import com.calnotro.publish.plant.PlantConfig;
import com.calnotro.publish.plant.info.sect.entity.Sect;
import com.calnotro.publish.plant.info.sect.service.impl.SectCacheManager;
import com.calnotro.publish.plant.info.template.entity.Template;
import com.calnotro.publish.plant.info.template.service.TemplateService;
import com.calnotro.publish.system.client.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class TemplateCacheManager extends TimerTask {

	private static TemplateCacheManager templateCacheManager = null;
	private static TemplateService templateService;
	/**
	 * Starts empty so that the first lookup triggers a load. reload replaces this list wholesale
	 * instead of mutating it.
	 */
	private static List<Template> allTemplates = new ArrayList<Template>();

	static {
		if (templateCacheManager == null) {
			templateCacheManager = new TemplateCacheManager();
			// The refresh interval is the sect.cache.time configuration value as interpreted by
			// TimerTaskUtil.
			TimerTaskUtil.addTimerTasks(templateCacheManager,
					Configuration.get("sect.cache.time"));
		}
	}

	public static TemplateCacheManager getInstance() {
		return templateCacheManager;
	}

	/**
	 * Loads only valid rows flagged as default for the configured store. The store id conversion
	 * sits outside the try, so a missing or non-numeric store.id escapes reload as
	 * NumberFormatException. A failed query only prints the stack trace and keeps the previous
	 * list.
	 */
	public void reload() {
		Map map = new HashMap();
		map.put("isValid", Config.DATA_VALID);
		map.put("isDefault", PlantConfig.TEMPLATE_IS_DEFAULT);
		map.put("ecId", new Integer(getStoreId()));
		try {
			List templates = getTemplateService().findTemplateList(map);
			System.out.println("---------------------------realod template data from db.");
			// Swapping the reference installs the new list in one step. A lookup already iterating
			// keeps walking the old list.
			allTemplates = templates;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The index and app-index variants share one matcher and differ only in the template type
	 * code.
	 */
	public String findDefaultTemplateForIndex(int topId) {
		return findDefaultTemplateForIndex(topId, PlantConfig.TEMPLATE_TYPE_INDEX
				.intValue());
	}

	public String findDefaultAppTemplateForIndex(int topId) {
		return findDefaultTemplateForIndex(topId,
				PlantConfig.TEMPLATE_TYPE_INDEX_APP.intValue());
	}

	/**
	 * Returns the first cached template whose type id equals topId and whose template type
	 * matches. On a miss it reloads so that a newly made default can be found on a later call, but
	 * this call still returns "". For example, topId 5 with no match triggers a reload and returns
	 * "" even if the reloaded list now holds a match.
	 */
	private String findDefaultTemplateForIndex(int topId, int templateType) {
		// An empty cache is loaded before searching. If the load also yields nothing, the loop is
		// skipped and a second reload follows.
		if (allTemplates.size() == 0)
			reload();
		for (Template t : allTemplates) {
			if (t.getTypeId() == topId
					&& t.getTemplateType() == templateType) {
				return new String(t.getContent());
			}
		}
		reload();
		return "";
	}

	public String findDefaultTemplateForList(int typeId) {
		return findDefaultTemplateForList(typeId, PlantConfig.TEMPLATE_TYPE_LIST.intValue());
	}

	public String findDefaultAppTemplateForList(int typeId) {
		return findDefaultTemplateForList(typeId, PlantConfig.TEMPLATE_TYPE_LIST_APP.intValue());
	}

	/**
	 * First tries each sect returned by the sect cache for typeId, in that order. A cached
	 * template of the requested type whose type id equals that sect's wins. If no sect matches,
	 * any cached template of that type is used. Only when none of that type exists does it reload
	 * and return "". For example, with sects [B, A] and a default only on A, A's content is
	 * returned. With no sect match but a default on C, C's content is returned.
	 */
	private String findDefaultTemplateForList(int typeId, int templateType) {
		if (allTemplates.size() == 0)
			reload();
		List<Sect> parent = SectCacheManager.getInstance()
				.findParentSectByTypeId(typeId);
		for (Sect sect : parent) {
			for (Template t : allTemplates) {
				if (t.getTemplateType() == templateType &&
						sect.getTypeId().intValue() == t.getTypeId().intValue()) {
					return new String(t.getContent());
				}
			}
		}
		for (Template t : allTemplates) {
			if (t.getTemplateType() == templateType) {
				return new String(t.getContent());
			}
		}
		reload();
		return "";
	}

	public String findDefaultTemplateForContent(int topId) {
		return findDefaultTemplateForContent(topId, PlantConfig.TEMPLATE_TYPE_CONTENT.intValue());
	}

	public String findDefaultAppTemplateForContent(int topId) {
		return findDefaultTemplateForContent(topId, PlantConfig.TEMPLATE_TYPE_CONTENT_APP.intValue());
	}

	/**
	 * The content, not-found and sect lookups use the same exact match on type id and template
	 * type as the index lookup, with no sect or any-template fallback.
	 */
	private String findDefaultTemplateForContent(int topId, int templateType) {
		if (allTemplates.size() == 0)
			reload();
		for (Template t : allTemplates) {
			if (t.getTypeId() == topId
					&& t.getTemplateType() == templateType) {
				return new String(t.getContent());
			}
		}
		reload();
		return "";
	}

	public String findDefaultTemplateForNotFind(int topId) {
		return findDefaultTemplateForNotFind (topId, PlantConfig.TEMPLATE_TYPE_NOTFIND.intValue());
	}

	public String findDefaultAppTemplateForNotFind(int topId) {
		return findDefaultTemplateForNotFind (topId, PlantConfig.TEMPLATE_TYPE_NOTFIND_APP.intValue());
	}

	private String findDefaultTemplateForNotFind (int topId, int templateType) {
		if (allTemplates.size() == 0)
			reload();
		for (Template t : allTemplates) {
			if (t.getTypeId() == topId
					&& t.getTemplateType() == templateType) {
				return new String(t.getContent());
			}
		}
		reload();
		return "";
	}

	public String findDefaultTemplateForSect(int topId) {
		return findDefaultTemplateForSect(topId, PlantConfig.TEMPLATE_TYPE_SECT.intValue());
	}

	public String findDefaultAppTemplateForSect(int topId) {
		return findDefaultTemplateForSect(topId, PlantConfig.TEMPLATE_TYPE_SECT_APP.intValue());
	}

	private String findDefaultTemplateForSect(int topId, int templateType) {
		if (allTemplates.size() == 0)
			reload();
		for (Template t : allTemplates) {
			if (t.getTypeId() == topId
					&& t.getTemplateType() == templateType) {
				return new String(t.getContent());
			}
		}
		reload();
		return "";
	}

	/**
	 * Matches by template id only among the cached default templates, so the id of a non-default
	 * template yields "". Unlike the other lookups, a miss here does not reload.
	 */
	public String findTemplateContentById(int templateId) {
		if (allTemplates.size() == 0)
			reload();
		for (Template t : allTemplates) {
			if (t.getTemplateId() == templateId)
				return new String(t.getContent());
		}
		return "";
	}

	/**
	 * Called on the schedule registered in the static initializer, independently of the reloads
	 * that lookups trigger.
	 */
	public void run() {
		this.reload();

	}

	/**
	 * @return the templateService
	 */
	public TemplateService getTemplateService() {
		return templateService;
	}

	/**
	 * @param templateService
	 *            the templateService to set
	 */
	public void setTemplateService(TemplateService templateService) {
		// Writes the static field, so calling this on any instance changes the service used by the
		// shared singleton's reloads.
		TemplateCacheManager.templateService = templateService;
	}

	/**
	 * Returns the raw store.id configuration string, which reload converts to an Integer.
	 */
	public String getStoreId() {
		return Configuration.get("store.id");
	}

}
