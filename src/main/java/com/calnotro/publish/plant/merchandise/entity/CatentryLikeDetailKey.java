/*
 * Plain bean holding three Integer ids: a like detail id, a catentry id and a user id, each
 * starting at 0 rather than null.
 */
package com.calnotro.publish.plant.merchandise.entity;

public class CatentryLikeDetailKey {
	private Integer likeDetailId=0;
	private Integer catentryId=0;
	private Integer userId=0;
	
	public Integer getCatentryId() {
		return catentryId;
	}
	public void setCatentryId(Integer catentryId) {
		this.catentryId = catentryId;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getLikeDetailId() {
		return likeDetailId;
	}
	public void setLikeDetailId(Integer likeDetailId) {
		this.likeDetailId = likeDetailId;
	}
}
