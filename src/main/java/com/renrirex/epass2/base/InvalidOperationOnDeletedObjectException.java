package com.renrirex.epass2.base;

/**
 * An <code>InvalidOperationOnDeletedObjectException</code> is thrown when a 
 * user tries to perform a forbidden operation on a deleted object.
 */
public class InvalidOperationOnDeletedObjectException extends RuntimeException 
{
    /**
     * Has only the implicit no-argument constructor, so it carries no message.
     */
    private static final long serialVersionUID = 6556314850845456529L;
}
