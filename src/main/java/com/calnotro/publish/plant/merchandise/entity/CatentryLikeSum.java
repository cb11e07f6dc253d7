/*
 * Serializable bean holding a catentry's summed score, shown score, store id and cheat time and
 * user fields. Integer fields start at 0 and both timestamps start at the moment of construction,
 * so a new instance carries non-null values before any setter runs.
 */
package com.calnotro.publish.plant.merchandise.entity;

import java.io.Serializable;
import java.util.Date;

public class CatentryLikeSum implements Serializable {
	private static final long serialVersionUID = 5804984052329843240L;
	private Integer catentryId=0;
	private Integer sumScore = 0;
	private Integer showScore = 0;
	/**
	 * Unlike the other fields, this date has no default and stays null until set.
	 */
	private Date cheattime;
	private Integer cheateUserId = 0;
	/**
	 * Holds the time the object was built, not when it was saved, until a setter replaces it.
	 */
	private Date createtime=new Date();
	private Date updatetime = new Date();
	private Integer storeId=0;
	
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public Integer getCatentryId() {
		return catentryId;
	}
	public void setCatentryId(Integer catentryId) {
		this.catentryId = catentryId;
	}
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
	public Date getCheattime() {
		return cheattime;
	}
	public void setCheattime(Date cheattime) {
		this.cheattime = cheattime;
	}
	public Integer getCheateUserId() {
		return cheateUserId;
	}
	public void setCheateUserId(Integer cheateUserId) {
		this.cheateUserId = cheateUserId;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Date getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}
}
