/*
 * Struts form bean carrying an uploaded template file and an integer isIncrement flag from a
 * multipart request. The file defaults to null and the flag defaults to 0.
 */
package com.calnotro.publish.plant.info.store.web.form;

import com.calnotro.publish.common.base.BaseForm;

import org.apache.struts.upload.FormFile;

public class StoreUploadForm extends BaseForm {
	private FormFile template = null;

	private int isIncrement = 0;

	public FormFile getTemplate() {
		return template;
	}

	public void setTemplate(FormFile template) {
		this.template = template;
	}

	public int getIsIncrement() {
		return isIncrement;
	}

	public void setIsIncrement(int isIncrement) {
		this.isIncrement = isIncrement;
	}
}
