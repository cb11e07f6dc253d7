/*
 * Marker interface for service classes; it declares no methods.
 */
package com.calnotro.publish.common.base;

public interface BaseService {}
