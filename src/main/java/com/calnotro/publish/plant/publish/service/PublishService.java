/*
 * Declares the single publish step; an implementation reports a failed transfer by throwing
 * IOException.
 */
package com.calnotro.publish.plant.publish.service;

import com.calnotro.publish.plant.publish.entity.Publish;

import java.io.IOException;

public interface PublishService {

	/**
	 * 把生成的文件发布到目标服务器
	 */
	public void upload(Publish publish) throws IOException;
}
