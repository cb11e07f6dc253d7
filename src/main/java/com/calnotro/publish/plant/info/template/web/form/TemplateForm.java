/*
 * Struts form bean for uploading a template. It carries the target section id, template type,
 * uploaded file and description, plus parallel label and value arrays that a page can offer as
 * template type choices. TemplateAction.saveTemplate casts its form to this type and copies
 * typeId, templateType and templateDesc into a new Template.
 */
package com.calnotro.publish.plant.info.template.web.form;

import com.calnotro.publish.common.base.BaseForm;
import com.calnotro.publish.plant.PlantConfig;

import org.apache.struts.upload.FormFile;

/** 
 * 模板表单类
 */
public class TemplateForm extends BaseForm {

	/**
	 * 分类主键
	 */
	private Integer typeId = null;

	/**
	 * 模板类型
	 */
	private Integer templateType = null;

	/**
	 * saveTemplate reads this file's size, name and stream, then calls destroy on it.
	 */
	private FormFile template = null;

	private String templateDesc = null;

	/**
	 * Paired by index with templateTypeValues: the first label goes with TEMPLATE_TYPE_LIST and
	 * the second with TEMPLATE_TYPE_CONTENT.
	 */
	private String[] templateTypeLabels = new String[] { "列表页", "单品页" };

	private Integer[] templateTypeValues = new Integer[] {
			PlantConfig.TEMPLATE_TYPE_LIST, PlantConfig.TEMPLATE_TYPE_CONTENT };

	/**
	 * Ten labels paired by index with the ten values below; the trailing commas add no element.
	 * Replacing one array through its setter without the other breaks the pairing.
	 */
	private String[] allTemplateTypeLabels = new String[] { "首页", "销售目录", "列表页",
			"单品页", "商品下架页", "首页(APP)", "销售目录(APP)", "列表页(APP)", "单品页(APP)", "商品下架页(APP)", };

	private Integer[] allTemplateTypeValues = new Integer[] {
			PlantConfig.TEMPLATE_TYPE_INDEX, PlantConfig.TEMPLATE_TYPE_SECT,
			PlantConfig.TEMPLATE_TYPE_LIST, PlantConfig.TEMPLATE_TYPE_CONTENT,
			PlantConfig.TEMPLATE_TYPE_NOTFIND,

			PlantConfig.TEMPLATE_TYPE_INDEX_APP,
			PlantConfig.TEMPLATE_TYPE_SECT_APP,
			PlantConfig.TEMPLATE_TYPE_LIST_APP,
			PlantConfig.TEMPLATE_TYPE_CONTENT_APP,
			PlantConfig.TEMPLATE_TYPE_NOTFIND_APP, };

	public String[] getAllTemplateTypeLabels() {
		return allTemplateTypeLabels;
	}

	public void setAllTemplateTypeLabels(String[] allTemplateTypeLabels) {
		this.allTemplateTypeLabels = allTemplateTypeLabels;
	}

	public Integer[] getAllTemplateTypeValues() {
		return allTemplateTypeValues;
	}

	public void setAllTemplateTypeValues(Integer[] allTemplateTypeValues) {
		this.allTemplateTypeValues = allTemplateTypeValues;
	}

	public String getTemplateDesc() {
		return templateDesc;
	}

	public void setTemplateDesc(String templateDesc) {
		this.templateDesc = templateDesc;
	}

	public String[] getTemplateTypeLabels() {
		return templateTypeLabels;
	}

	public void setTemplateTypeLabels(String[] templateTypeLabels) {
		this.templateTypeLabels = templateTypeLabels;
	}

	public Integer[] getTemplateTypeValues() {
		return templateTypeValues;
	}

	public void setTemplateTypeValues(Integer[] templateTypeValues) {
		this.templateTypeValues = templateTypeValues;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public Integer getTemplateType() {
		return templateType;
	}

	public void setTemplateType(Integer templateType) {
		this.templateType = templateType;
	}

	public FormFile getTemplate() {
		return template;
	}

	public void setTemplate(FormFile template) {
		this.template = template;
	}
}
