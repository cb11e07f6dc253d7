/*
 * Empty base class for entities; it adds no fields or behaviour.
 */
package com.calnotro.publish.common.base;

public class BaseEntity {


}
