/*
 * Holds shared constants: a default page size of 20, and data flags where valid is 1 and invalid
 * is 0.
 */
package com.calnotro.publish.common;

public class Config {

    private Config() {

    }

    public static final Integer PAGE_SIZE_DEFAULT = new Integer(20);

    public static final Integer DATA_VALID = new Integer(1);

    public static final Integer DATA_INVALID = new Integer(0);
}
