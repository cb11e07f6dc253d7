/*
 * Holds a publish target as a host and a root path; ServerUtil fills both from configuration, and
 * either is null if its key is missing.
 */
package com.calnotro.publish.plant.publish.entity;

/**
 * 发布目标服务器:主机和发布根目录
 */
public class Server {
	private String host;
	private String rootPath;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}
}
