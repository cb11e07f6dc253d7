/*
 * Empty base class through which subclasses inherit Serializable.
 */
package com.calnotro.publish.common.base;

import java.io.Serializable;

public class BaseObject implements Serializable {



}
