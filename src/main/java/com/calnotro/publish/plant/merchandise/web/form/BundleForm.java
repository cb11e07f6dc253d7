/*
 * Holds an uploaded template file and an int storeId for form binding; storeId is a primitive, so
 * it reads 0 until set.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.publish.common.base.BaseForm;

import org.apache.struts.upload.FormFile;

public class BundleForm extends BaseForm {

	private FormFile template;
	private int storeId;
	public FormFile getTemplate() {
		return template;
	}
	public void setTemplate(FormFile template) {
		this.template = template;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	
}
