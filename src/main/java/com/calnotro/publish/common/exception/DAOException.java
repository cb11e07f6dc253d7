/*
 * Data-access failure carrying a message key and arguments, with each constructor forwarding to
 * BaseException. BaseDaoIbatisSupport throws it with the query error's message as the key. The
 * Struts handler sends it to the exception path and uses error.dao.unknown when the key is null.
 */
package com.calnotro.publish.common.exception;

public class DAOException extends BaseException {
    public DAOException(String errorKey) {
        super(errorKey);
    }

    public DAOException(String errorKey, String arg0) {
        super(errorKey, arg0);
    }

    public DAOException(String errorKey, String arg0, String arg1) {
        super(errorKey, arg0, arg1);
    }

    public DAOException(String errorKey, String arg0, String arg1, String arg2) {
        super(errorKey, arg0, arg1, arg2);
    }

    public DAOException(String errorKey, String arg0, String arg1, String arg2, String arg3) {
        super(errorKey, arg0, arg1, arg2, arg3);
    }

    public DAOException(String errorKey, String arg0, String arg1, String arg2, String arg3, String arg4) {
        super(errorKey, arg0, arg1, arg2, arg3, arg4);
    }

    public DAOException(String errorKey, String[] args) {
        super(errorKey, args);
    }
}
