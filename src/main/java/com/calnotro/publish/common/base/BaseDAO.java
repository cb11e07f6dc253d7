/*
 * Marker interface for DAOs that holds the ASC and DESC sort-order strings.
 */
package com.calnotro.publish.common.base;

public interface BaseDAO {

    public static final String SORT_ORDER_ASC = "ASC";

    public static final String SORT_ORDER_DESC = "DESC";

}
