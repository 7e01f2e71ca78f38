package com.renrirex.epass2.util.exception;

import com.renrirex.epass2.exception.ApplicationDataError;
import com.renrirex.epass2.exception.ApplicationDataErrorHandler;
import com.renrirex.epass2.exception.ThrowableHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Formats throwables for logs and keeps the handlers per kind of throwable.
 * <p>
 * A handler registered for a class handles that class and its subclasses unless a subclass has a
 * handler of its own. An {@link ApplicationDataError} (e.g. a broken tree structure) is handled
 * by {@link ApplicationDataErrorHandler}, which switches to the first backup database or, when
 * that fails, into the emergent state.
 */
public final class ExceptionHandler {

    private static Logger ourLogger = Logger.getLogger(ExceptionHandler.class);

    /** Throwable class to its ThrowableHandler. */
    private static final Map ourHandlers = new HashMap();

    static {
        registerHandler(ApplicationDataError.class, new ApplicationDataErrorHandler());
    }

    private ExceptionHandler() {
    }

    /**
     * @return class name and message on one line, e.g. "java.io.IOException: disk full"
     */
    public static String singleLineMessage(Throwable throwable) {
        String message = throwable.getMessage();
        if (message == null) {
            return throwable.getClass().getName();
        }
        return throwable.getClass().getName() + ": " + message.replaceAll("\\s*[\\r\\n]+\\s*", " ");
    }

    /**
     * Sets the handler of a kind of throwable, replacing the one it had.
     */
    public static synchronized void registerHandler(Class throwableClass, ThrowableHandler handler) {
        ourHandlers.put(throwableClass, handler);
    }

    /**
     * Passes the throwable to the handler of its class or of its nearest superclass that has one.
     * A throwable of a kind without handler is only logged.
     */
    public static void handle(Throwable throwable) {
        ThrowableHandler handler = null;
        synchronized (ExceptionHandler.class) {
            for (Class c = throwable.getClass(); c != null && handler == null; c = c.getSuperclass()) {
                handler = (ThrowableHandler) ourHandlers.get(c);
            }
        }
        if (handler == null) {
            ourLogger.warn("No handler for " + singleLineMessage(throwable));
            return;
        }
        handler.handle(throwable);
    }
}
