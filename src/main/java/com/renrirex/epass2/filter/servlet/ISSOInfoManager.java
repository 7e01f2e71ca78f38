package com.renrirex.epass2.filter.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Retrieves SSO information.
 * <br>
 * NOTE: This interface is the SSO information management point. The implements of
 * SSO filter MUST use this interface to manipulate SSO information. When instances of
 * SSO filters in current JVM need to share SSO information, this interface should be
 * designed and implemented in shared memory mode. When instances of SSO filters in
 * current JVM don't need to share SSO information, this interface should be designed
 * and implemented in non-shared memory mode. What memory mode of
 * <code>ISSOInfoManager</code> is supported by SSO filter implemented on your own
 * depends on your business requirement.
 */
public interface ISSOInfoManager {
    public boolean isBasicAuthenticationEnabled();

    public boolean isNtlmAuthenticationInSession(HttpSession ssn);

    public EpassSSOAuthenticator getSessionNtlmAuthentication(HttpSession ssn);

    public void setSessionNtlmAuthentication(HttpSession ssn, Object authenticator);

    public void removeSessionNtlmAuthentication(HttpSession ssn);

    public EpassChallenge getSessionNtlmChallenge(HttpSession ssn);

    public void setSessionNtlmChallenge(HttpSession ssn, Object challenge);

    public void removeSessionNtlmChallenge(HttpSession ssn);

    public String getNtlmAuthenticationUsername(HttpSession ssn);

    public EpassChallenge getCurrentChallenge() throws IOException, ServletException;

    /**
     * Authenticates user by JCIFS.
     * 
     * @param req HttpServletRequest load from browser
     * @param resp HttpServletResponse indeed from browser
     * @param challenge challenge string to verify
     * @return the authenticated user object
     * @throws ServletException if tokens in HttpServletRequest is invalid
     */
    public EpassSSOAuthenticator authenticate(HttpServletRequest req, HttpServletResponse resp, byte[] challenge) throws IOException, ServletException;

    public EpassSSOAuthenticator authenticate(String domain, String username, String password);

    public void ntlmLogon(HttpServletRequest req, boolean user_ntlmssp) throws IOException, ServletException;
}
