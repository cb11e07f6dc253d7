/*
 * Plain holder that page generation fills and returns; it has no logic, so each field stays null
 * until its setter is called.
 */
package com.calnotro.publish.plant.info;

import com.calnotro.publish.plant.publish.entity.Publish;

/**
 * 页面生成结果:访问地址、分类或嵌套页id及其发布
 */
public class GenResult {
	private String url;
	/**
	 * The field alone does not record whether the id is a category or an embedded page.
	 */
	private Integer id;
	private Publish publish;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Publish getPublish() {
		return publish;
	}

	public void setPublish(Publish publish) {
		this.publish = publish;
	}
}
