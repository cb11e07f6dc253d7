/*
 * Checked exception for business-rule failures, with the same key-and-arguments constructors as
 * BaseException, each forwarding unchanged. The Struts handler does not log it. It shows its
 * message on the action's input page when one is set, and otherwise on the configured exception
 * path.
 */
package com.calnotro.publish.common.exception;

public class BusinessException extends BaseException {
    public BusinessException(String errorKey) {
        super(errorKey);
    }

    public BusinessException(String errorKey, String arg0) {
        super(errorKey, arg0);
    }

    public BusinessException(String errorKey, String arg0, String arg1) {
        super(errorKey, arg0, arg1);
    }

    public BusinessException(String errorKey, String arg0, String arg1, String arg2) {
        super(errorKey, arg0, arg1, arg2);
    }

    public BusinessException(String errorKey, String arg0, String arg1, String arg2, String arg3) {
        super(errorKey, arg0, arg1, arg2, arg3);
    }

    public BusinessException(String errorKey, String arg0, String arg1, String arg2, String arg3, String arg4) {
        super(errorKey, arg0, arg1, arg2, arg3, arg4);
    }

    public BusinessException(String errorKey, String[] args) {
        super(errorKey, args);
    }
}
