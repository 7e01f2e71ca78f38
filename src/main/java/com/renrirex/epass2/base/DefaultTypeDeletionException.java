/*
 * Unchecked exception with the four usual RuntimeException constructors: none, message, cause, or
 * message plus cause. Because it is unchecked, callers need not declare or catch it.
 */
package com.renrirex.epass2.base;

public class DefaultTypeDeletionException extends RuntimeException {
    private static final long serialVersionUID = 1123575041343257557L;

    public DefaultTypeDeletionException(){
        super();
    }

    public DefaultTypeDeletionException(String message) {
        super(message);
    }

    public DefaultTypeDeletionException(Throwable nestedThrowable  ) {
        super(nestedThrowable);
    }

    public DefaultTypeDeletionException(String message,Throwable nestedThrowable  ) {
        super(message,nestedThrowable);
    }
}
