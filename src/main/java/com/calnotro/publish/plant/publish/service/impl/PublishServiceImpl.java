/*
 * Publishes by a local copy of the relative file from the source root to the destination root,
 * then logs it.
 */
package com.calnotro.publish.plant.publish.service.impl;

import com.calnotro.publish.plant.publish.entity.Publish;
import com.calnotro.publish.plant.publish.service.PublishService;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * 发布:目标服务器的根目录在本机,把 sourceRoot/file 复制到 destRoot/file
 */
public class PublishServiceImpl implements PublishService {

	private Logger logger = Logger.getLogger(PublishServiceImpl.class);

	public void upload(Publish publish) throws IOException {
		File dest = new File(publish.getDestRoot(), publish.getFile());
		// copyFile creates missing parent directories and overwrites an existing file; a missing
		// source throws before the log line.
		FileUtils.copyFile(new File(publish.getSourceRoot(), publish.getFile()), dest);
		logger.info("publish " + publish.getFile() + " to " + publish.getDestIp() + ":" + dest.getPath() + " by " + publish.getApplyer());
	}
}
