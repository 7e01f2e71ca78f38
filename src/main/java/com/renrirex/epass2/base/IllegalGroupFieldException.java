package com.renrirex.epass2.base;

/**
 * An <code>IllegalGroupFieldException</code> is thrown when an illegal field
 * of a group is used.
 */
public class IllegalGroupFieldException extends RuntimeException
{

    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public IllegalGroupFieldException()
    {
        super();
    }
    
    public IllegalGroupFieldException(String msg)
    {
        super(msg);
    }

    private static final long serialVersionUID = 8031446555294589309L;

}
