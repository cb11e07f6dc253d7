/*
 * Checked exception whose message is SimpleUtil.getExceptionMessage applied to the given key,
 * optionally keeping a cause.
 */
package com.calnotro.publish.common.exception;

import com.calnotro.publish.common.util.SimpleUtil;

public class SimpleException extends Exception {

    public SimpleException(String key) {
        super(SimpleUtil.getExceptionMessage(key));
    }

    public SimpleException(String key, Throwable cause) {
        super(SimpleUtil.getExceptionMessage(key), cause);
    }

}
