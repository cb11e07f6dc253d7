/*
 * Builds a new Server on every call from two configuration keys; a key missing from the file
 * leaves that field null.
 */
package com.calnotro.publish.plant.publish;

import com.calnotro.publish.plant.publish.entity.Server;
import com.calnotro.publish.system.client.Configuration;

/**
 * 域名对应的发布服务器,取自configuration.properties的publish.server.host和publish.server.root
 */
public class ServerUtil {

	public static Server getDomainServer(String domain) {
		Server server = new Server();
		server.setHost(Configuration.get("publish.server.host"));
		server.setRootPath(Configuration.get("publish.server.root"));
		return server;
	}
}
