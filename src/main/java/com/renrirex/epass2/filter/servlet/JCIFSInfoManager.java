package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.UnauthorizedException;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jcifs.Config;
import jcifs.UniAddress;
import jcifs.http.NtlmSsp;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbSession;

import org.apache.log4j.Logger;

/**
 * The NTLM work of the single sign-on managers, done with jCIFS against a domain controller: the
 * server challenge, the type-1/type-3 exchange, the check of the user's answer (or of a Basic
 * user name and password) by the controller, and then the login of the domain user into the
 * system with the token in session key {@link FilterConfigParser2#EPASS_ADMIN_TOKEN}.
 * Subclasses name the controller and the default domain.
 * <br>
 * Basic authentication is offered when the jCIFS property <code>jcifs.http.enableBasic</code> is
 * "true".
 */
public abstract class JCIFSInfoManager extends SSOInfoManager {

    private static final Logger ourLogger = Logger.getLogger(JCIFSInfoManager.class);

    protected JCIFSInfoManager() {
        super();
    }

    /**
     * @return the host name or address of the domain controller that checks the users
     */
    protected abstract String getDomainController();

    /**
     * @return the domain of users who sign in without naming one
     */
    protected abstract String getDefaultDomain();

    public boolean isBasicAuthenticationEnabled() {
        return Boolean.valueOf(Config.getProperty("jcifs.http.enableBasic")).booleanValue();
    }

    /**
     * The controller gives the same challenge as long as its connection stays open, so the type-3
     * answer of a browser can be checked against it.
     */
    public EpassChallenge getCurrentChallenge() throws IOException, ServletException {
        return new EpassChallenge(SmbSession.getChallenge(getControllerAddress()));
    }

    /**
     * @return null when a type-2 message has been sent as the answer (type-1 received), or the
     *         user's domain, name and responses to the challenge (type-3 received)
     */
    public EpassSSOAuthenticator authenticate(HttpServletRequest req, HttpServletResponse resp,
        byte[] challenge) throws IOException, ServletException {
        NtlmPasswordAuthentication auth = NtlmSsp.authenticate(req, resp, challenge);
        if (auth == null) {
            return null;
        }
        return new EpassSSOAuthenticator(auth.getDomain(), auth.getUsername(), challenge,
            auth.getAnsiHash(challenge), auth.getUnicodeHash(challenge));
    }

    /**
     * Lets the domain controller check the authenticator held in the session, then logs the
     * domain user into the system. A domain user who is not a user of the system gets no token.
     *
     * @throws EpassSSOException with the controller's NT status when it refuses the user
     *         ({@link EpassSSOException#NT_STATUS_ACCESS_VIOLATION} when the challenge is stale)
     */
    public void ntlmLogon(HttpServletRequest req, boolean fromNtlm) throws IOException,
        ServletException {
        HttpSession ssn = req.getSession();
        EpassSSOAuthenticator authenticator = getSessionNtlmAuthentication(ssn);
        String domain = authenticator.getDomain();
        if (domain == null || domain.length() == 0) {
            domain = getDefaultDomain();
        }
        NtlmPasswordAuthentication auth;
        if (fromNtlm) {
            auth = new NtlmPasswordAuthentication(domain, authenticator.getUsername(),
                authenticator.getChallenge(), authenticator.getLmResponse(),
                authenticator.getNtResponse());
        } else {
            auth = new NtlmPasswordAuthentication(domain, authenticator.getUsername(),
                authenticator.getPassword());
        }
        try {
            SmbSession.logon(getControllerAddress(), auth);
        } catch (SmbAuthException ex) {
            throw new EpassSSOException(ex.getNtStatus());
        }

        String loginName = getLoginName(domain, authenticator.getUsername());
        try {
            IAuthenToken token = AuthenticationFactory.getAuthenToken(loginName);
            token.setProperty(AuthenticationFactory.PROPERTY_KEY_DOMAIN_NAME, domain);
            ssn.setAttribute(FilterConfigParser2.EPASS_ADMIN_TOKEN, token);
        } catch (UnauthorizedException ex) {
            ourLogger.warn("domain user [" + domain + "\\" + authenticator.getUsername()
                + "] can not log in as [" + loginName + "]: " + ex.getMessage());
        }
    }

    /**
     * The login name that synchronizing the domain user gives it in the system: the user name in
     * lower case, followed by "@domain" for a domain other than the default one.
     */
    protected String getLoginName(String domain, String username) {
        String loginName = username.toLowerCase();
        if (!domain.equalsIgnoreCase(getDefaultDomain())) {
            loginName = loginName + "@" + domain.toLowerCase();
        }
        return loginName;
    }

    private UniAddress getControllerAddress() throws UnknownHostException {
        return UniAddress.getByName(getDomainController(), true);
    }
}
