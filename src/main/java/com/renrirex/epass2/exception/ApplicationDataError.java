package com.renrirex.epass2.exception;

/**
 * The application data can not be used (e.g. a broken tree structure). Unchecked; the handler
 * registered for it in util.exception.ExceptionHandler is ApplicationDataErrorHandler.
 */
public class ApplicationDataError extends RuntimeException {

    private static final long serialVersionUID = 6395873045177398812L;

    public ApplicationDataError() {
        super();
    }

    public ApplicationDataError(String message) {
        super(message);
    }
}
