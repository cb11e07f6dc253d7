/*
 * Service base that gives each subclass a logger named after its class.
 */
package com.calnotro.publish.common.base;

import org.apache.log4j.Logger;

public class BaseServiceImpl implements BaseService {
	protected Logger logger = Logger.getLogger(getClass());
}
