/*
 * Wraps one uploaded template file for form binding; getTemplate returns null until setTemplate
 * stores a file.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

import org.apache.struts.upload.FormFile;

public class PriorityForm extends BaseForm{
	private FormFile template =null;

	public FormFile getTemplate() {
		return template;
	}

	public void setTemplate(FormFile template) {
		this.template = template;
	}
	
	

}
