/*
 * Loads the properties file once, when the class initializes, into one shared Properties object
 * that both get methods read.
 */
package com.calnotro.publish.system.client;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 读取classpath下的configuration.properties
 */
public class Configuration {

	private static final Logger log = Logger.getLogger(Configuration.class);

	private static Properties props = new Properties();

	static {
		try {
			// If the resource is absent, in is null and load throws; the error is only logged and
			// props stays empty, so get returns null or the default.
			InputStream in = Configuration.class.getResourceAsStream("/configuration.properties");
			props.load(in);
			in.close();
		} catch (Exception e) {
			log.error("load configuration.properties failed:" + e);
		}
	}

	public static String get(String key) {
		return props.getProperty(key);
	}

	public static String get(String key, String defaultValue) {
		return props.getProperty(key, defaultValue);
	}
}
