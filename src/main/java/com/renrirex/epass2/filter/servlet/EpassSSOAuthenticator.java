/*
 * Carries one user's credentials in one of two shapes: a plain password, or a server challenge
 * with the client's LM and NT responses. There are no setters, and byte arrays are kept by
 * reference.
 */
package com.renrirex.epass2.filter.servlet;

/**
 * ePass usered Authentication Object.
 */
public class EpassSSOAuthenticator {
    private String myDomain;
    private String myUsername;
    private String myPassword;
    private byte[] myChallenge;
    private byte[] myLmResponse;
    private byte[] myNtResponse;

    public EpassSSOAuthenticator(final String domain,
        final String username, final String password) {
        myDomain = domain;
        myUsername = username;
        myPassword = password;
    }

    /**
     * The password stays null on this path, and the challenge and both responses stay null when
     * the other constructor is used, so callers must know which shape they hold.
     */
    public EpassSSOAuthenticator(final String domain,
        final String username, byte[] challenge,
        final byte[] lm_resp, final byte[] nt_resp) {
        myDomain = domain;
        myUsername = username;
        myChallenge = challenge;
        myLmResponse = lm_resp;
        myNtResponse = nt_resp;
    }

    public String getDomain() {
        return myDomain;
    }

    public String getUsername() {
        return myUsername;
    }

    public String getPassword() {
        return myPassword;
    }

    public byte[] getChallenge() {
        return myChallenge;
    }

    public byte[] getLmResponse() {
        return myLmResponse;
    }

    public byte[] getNtResponse() {
        return myNtResponse;
    }
}
