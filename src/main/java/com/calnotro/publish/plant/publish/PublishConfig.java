/*
 * Each constant is a separate Integer object made with new, so compare these with equals; ==
 * against another Integer of the same value can be false.
 */
package com.calnotro.publish.plant.publish;

/**
 * 发布类型和发布文件类型
 */
public class PublishConfig {
	/** 立即发布 */
	public static final Integer PUBLISH_TYPE_NOW = new Integer(0);

	public static final Integer PUBLISH_FILE_INDEX = new Integer(0);
	public static final Integer PUBLISH_FILE_LIST = new Integer(1);
	public static final Integer PUBLISH_FILE_SECT = new Integer(3);
	public static final Integer PUBLISH_FILE_SHTML = new Integer(5);
}
