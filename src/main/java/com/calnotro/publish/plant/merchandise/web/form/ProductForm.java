/*
 * Extends the search Product model with two boxed Integer score fields, sumScore and showScore,
 * each starting at 0 rather than null.
 */
package com.calnotro.publish.plant.merchandise.web.form;

import com.calnotro.ec.search.model.Product;

public class ProductForm extends Product {
	private Integer sumScore = 0; //赠送积分
	private Integer showScore = 0; //显示积分

	public Integer getSumScore() {
		return sumScore;
	}
	public void setSumScore(Integer sumScore) {
		this.sumScore = sumScore;
	}
	public Integer getShowScore() {
		return showScore;
	}
	public void setShowScore(Integer showScore) {
		this.showScore = showScore;
	}
	
}
