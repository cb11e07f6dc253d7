/*
 * Checked exception for denied access that extends BaseException directly, with the same
 * key-and-arguments constructors. It is neither a BusinessException nor a DAOException, so the
 * Struts handler logs it and shows error.system.unknown instead of its own key and arguments.
 */
package com.calnotro.publish.common.exception;

public class PermissionDeniedException extends BaseException {
    public PermissionDeniedException(String errorKey) {
        super(errorKey);
    }

    public PermissionDeniedException(String errorKey, String arg0) {
        super(errorKey, arg0);
    }

    public PermissionDeniedException(String errorKey, String arg0, String arg1) {
        super(errorKey, arg0, arg1);
    }

    public PermissionDeniedException(String errorKey, String arg0, String arg1, String arg2) {
        super(errorKey, arg0, arg1, arg2);
    }

    public PermissionDeniedException(String errorKey, String arg0, String arg1, String arg2, String arg3) {
        super(errorKey, arg0, arg1, arg2, arg3);
    }

    public PermissionDeniedException(String errorKey, String arg0, String arg1, String arg2, String arg3, String arg4) {
        super(errorKey, arg0, arg1, arg2, arg3, arg4);
    }

    public PermissionDeniedException(String errorKey, String[] args) {
        super(errorKey, args);
    }
}
