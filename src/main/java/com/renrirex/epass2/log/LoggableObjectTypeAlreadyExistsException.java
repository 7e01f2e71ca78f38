/*
 * Thrown when a loggable object type cannot be created because a matching one already exists;
 * declared by the factory's create method.
 */
package com.renrirex.epass2.log;

public class LoggableObjectTypeAlreadyExistsException extends LoggableObjectException {
    private static final long serialVersionUID = -4673512995493543179L;

    public LoggableObjectTypeAlreadyExistsException() {
        super();
    }

    public LoggableObjectTypeAlreadyExistsException(String msg) {
        super(msg);
    }
}
