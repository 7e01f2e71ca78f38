/*
 * Holds the NTLM challenge bytes that pass between the SSO manager and the adapter, kept by
 * reference.
 */
package com.renrirex.epass2.filter.servlet;

/**
 * Epass usered NTLM challenge.
 */
public final class EpassChallenge {
    private byte[] myChallenge;

    public EpassChallenge(final byte[] challenge) {
        myChallenge = challenge;
    }

    public byte[] getChallenge() {
        return myChallenge;
    }
}
