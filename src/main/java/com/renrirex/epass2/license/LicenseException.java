package com.renrirex.epass2.license;

/**
 * Thrown when the system is not licensed for what is asked (licence invalid, expired, bound
 * to another host, user limit reached). Unchecked, as the licence checks run inside methods
 * that declare nothing.
 */
public class LicenseException extends RuntimeException {

    private static final long serialVersionUID = 5081736470129054513L;

    public LicenseException(String msg) {
        super(msg);
    }
}
