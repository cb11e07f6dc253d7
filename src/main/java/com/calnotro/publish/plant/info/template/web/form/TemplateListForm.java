/*
 * Form bean holding a template id, a section type id and an action type, each an Integer that
 * starts null and has a plain getter and setter; nothing here validates or combines them.
 */
package com.calnotro.publish.plant.info.template.web.form;

import com.calnotro.publish.common.base.BaseForm;

/**
 * 模板列表表单类
 */
public class TemplateListForm extends BaseForm {

	/**
	 * 模板主键
	 */
	private Integer templateId = null;

	/*
	 * 分类主键
	 */
	private Integer typeId = null;

	/**
	 * 操作类型
	 */
	private Integer actionType = null;

	public Integer getActionType() {
		return actionType;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setActionType(Integer actionType) {
		this.actionType = actionType;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
}
