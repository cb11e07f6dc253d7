/*
 * Checked exception that carries a message key and string arguments instead of ready text. The
 * Struts handler builds its ActionMessage from these, and getMessage joins them.
 */
package com.calnotro.publish.common.exception;

public class BaseException extends Exception {

    private String messageKey;

    private String[] args;

    private String bundle;

    public BaseException(String errorKey) {
        messageKey = errorKey;
        // An empty array, not null, so the loop in getMessage runs zero times.
        args = new String[0];
    }

    public BaseException(String errorKey, String arg0) {
        messageKey = errorKey;
        args = new String[] { arg0 };
    }

    public BaseException(String errorKey, String arg0, String arg1) {
        messageKey = errorKey;
        args = new String[] { arg0, arg1 };
    }

    public BaseException(String errorKey, String arg0, String arg1, String arg2) {
        messageKey = errorKey;
        args = new String[] { arg0, arg1, arg2 };
    }

    public BaseException(String errorKey, String arg0, String arg1, String arg2, String arg3) {
        messageKey = errorKey;
        args = new String[] { arg0, arg1, arg2, arg3 };
    }

    public BaseException(String errorKey, String arg0, String arg1, String arg2, String arg3, String arg4) {
        messageKey = errorKey;
        args = new String[] { arg0, arg1, arg2, arg3, arg4 };
    }

    public BaseException(String errorKey, String[] args) {
        this.messageKey = errorKey;
        // The array is kept by reference, so later changes to it show in getArgs and getMessage.
        this.args = args;
    }

    public String getErrorKey() {
        return messageKey;
    }

    public String[] getArgs() {
        return args;
    }

    public String getMessage() {
        // Example: key error.x with args a and b gives "error.x, a, b".
        StringBuffer result = new StringBuffer();

        result.append(messageKey);
        for (int i = 0; i < args.length; i++) {
            result.append(", ");
            result.append(args[i]);
        }
        return result.toString();
    }

    public void setMessageBundle(String bundle) {
        // The bundle is only stored here; nothing in this class reads it.
        this.bundle = bundle;
    }

    public String getMessageBundle() {
        return bundle;
    }
}
