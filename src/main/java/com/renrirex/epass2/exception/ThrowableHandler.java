package com.renrirex.epass2.exception;

/**
 * Handles one kind of throwable (see util.exception.ExceptionHandler).
 */
public abstract class ThrowableHandler {

    public abstract void handle(Throwable throwable);
}
