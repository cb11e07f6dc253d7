/*
 * Plain checked exception with an optional message, not java.rmi.RemoteException.
 */
package com.calnotro.publish.common.exception;

public class RemoteException extends Exception {
    public RemoteException() {
        super();
    }

    public RemoteException(String message) {
        super(message);
    }
}
