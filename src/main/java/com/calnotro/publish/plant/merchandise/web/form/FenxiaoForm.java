/*
 * Carries an uploaded template file and a dianpu string for form binding; both fields have no
 * initializer and stay null until their setters run.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

import org.apache.struts.upload.FormFile;

public class FenxiaoForm extends BaseForm {

	private FormFile template;
	private String dianpu;
	
	public String getDianpu() {
		return dianpu;
	}
	public void setDianpu(String dianpu) {
		this.dianpu = dianpu;
	}
	public FormFile getTemplate() {
		return template;
	}
	public void setTemplate(FormFile template) {
		this.template = template;
	}

	
}
