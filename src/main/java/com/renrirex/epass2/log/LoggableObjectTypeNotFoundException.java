/*
 * Thrown when a loggable object type looked up by id or name does not exist; the iterator treats
 * it as "skip this id".
 */
package com.renrirex.epass2.log;

public class LoggableObjectTypeNotFoundException extends LoggableObjectException {
    private static final long serialVersionUID = -8623844012015094564L;

    public LoggableObjectTypeNotFoundException() {
        super();
    }

    public LoggableObjectTypeNotFoundException(String msg) {
        super(msg);
    }
}
