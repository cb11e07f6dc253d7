/*
 * DAOException subtype for a missing entity, with the same constructors forwarding to
 * DAOException. Because the handler tests with instanceof, it is handled like any DAOException:
 * logged with its stack trace, then shown on the configured exception path with its key and
 * arguments.
 */
package com.calnotro.publish.common.exception;

public class EntityNotFoundException extends DAOException {
    public EntityNotFoundException(String errorKey) {
        super(errorKey);
    }

    public EntityNotFoundException(String errorKey, String arg0) {
        super(errorKey, arg0);
    }

    public EntityNotFoundException(String errorKey, String arg0, String arg1) {
        super(errorKey, arg0, arg1);
    }

    public EntityNotFoundException(String errorKey, String arg0, String arg1, String arg2) {
        super(errorKey, arg0, arg1, arg2);
    }

    public EntityNotFoundException(String errorKey, String arg0, String arg1, String arg2, String arg3) {
        super(errorKey, arg0, arg1, arg2, arg3);
    }

    public EntityNotFoundException(String errorKey, String arg0, String arg1, String arg2, String arg3, String arg4) {
        super(errorKey, arg0, arg1, arg2, arg3, arg4);
    }

    public EntityNotFoundException(String errorKey, String[] args) {
        super(errorKey, args);
    }
}
