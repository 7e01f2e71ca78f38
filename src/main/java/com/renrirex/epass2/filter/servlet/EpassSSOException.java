package com.renrirex.epass2.filter.servlet;

import javax.servlet.ServletException;

/**
 * Wrapper class for pass error to client.
 * <br>
 * This exception extends from ServletException.
 */
public class EpassSSOException extends ServletException {
    private static final long serialVersionUID = 7564821297492687842L;
    public static int NT_STATUS_ACCESS_VIOLATION = 0xC0000005;
    private int myStatus;

    public EpassSSOException(final int status) {
        myStatus = status;
    }

    public int getNtStatus() {
        return myStatus;
    }
}
