/*
 * Struts action base that dispatches by mapping and gives each subclass a logger named after its
 * own class.
 */
package com.calnotro.publish.common.base;

import org.apache.log4j.Logger;
import org.apache.struts.actions.MappingDispatchAction;

public class BaseAction extends MappingDispatchAction {
    protected Logger logger = Logger.getLogger(this.getClass());
}
