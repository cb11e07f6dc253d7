/*
 * Integer codes for query conditions, numbered consecutively. Codes 0 to 12 name comparison
 * operators such as equal, greater, null checks, IN, BETWEEN and LIKE. Codes 13 to 15 name the
 * connectives AND, OR and NOT.
 */
package com.calnotro.publish.common.base;

public class DBOperation {
    public static final int DB_EQ       = 0;
    public static final int DB_NOT_EQ   = 1;
    public static final int DB_GT       = 2;
    public static final int DB_GE       = 3;
    public static final int DB_LT       = 4;
    public static final int DB_LE       = 5;
    public static final int DB_ISNULL   = 6;
    public static final int DB_ISNOTNULL= 7;
    public static final int DB_IN       = 8;
    public static final int DB_NOT_IN   = 9;
    public static final int DB_BETWEEN  = 10;
    public static final int DB_NOT_BETWEEN = 11;
    public static final int DB_LIKE     = 12;
    
    public static final int DB_AND      = 13;
    public static final int DB_OR       = 14;
    public static final int DB_NOT      = 15;
    
}
