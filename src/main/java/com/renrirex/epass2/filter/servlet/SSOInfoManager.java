package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * single sign on information manager.
 */
public abstract class SSOInfoManager implements ISSOInfoManager {

    private static final Logger ourLogger = Logger.getLogger(SSOInfoManager.class);

    /**
     * Created lazily by the first getManagerInstance() call and shared by all callers.
     */
    private static ISSOInfoManager manager = null;

    private static final String SERVER_MANAGER_CLASS_NAME = "com.renrirex.epass2.filter.servlet.database.ServerJCIFSInfoManager";

    private static final String CLIENT_MANAGER_CLASS_NAME = "com.renrirex.epass2.filter.servlet.wsc.WSClientJCIFSInfoManager";

    public static final String NTLM_AUTHEN_SESSION_KEY = "NtlmHttpAuth";

    public static final String NTLM_CHALLENGE_SESSION_KEY = "NtlmHttpChal";

    protected SSOInfoManager() {
        super();

    }

    public static ISSOInfoManager getManagerInstance() {
        // A failed init only logs, so every later call tries init again. Each of those calls
        // throws until creation succeeds.
        if (manager == null) {
            init();
        }
        if (manager == null) {
			throw new IllegalStateException(
					"You should check arch setting of current system!");
		}
        return manager;
    }

    private static void init() {
        // EpassGlobals.isServer() chooses the implementation. It is loaded by name, so it needs an
        // accessible no-argument constructor.
        String classname = EpassGlobals.isServer() ? SERVER_MANAGER_CLASS_NAME
            : CLIENT_MANAGER_CLASS_NAME;
        try {
            Class c = ClassUtils.forName(classname);
            manager = (ISSOInfoManager) c.newInstance();
        } catch (Exception e) {
            ourLogger.fatal("error in creating sso info manager!", e);
        }
    }

    /**
     * Query if user in specified session passed ntlm authentication so far.
     * 
     * @param session
     * @return true if user in specified session passed ntlm authentication, or
     *         else false
     */
    public final boolean isNtlmAuthenticationInSession(HttpSession session) {
        // Only the presence of the attribute counts, not its content.
        return getSessionNtlmAuthentication(session) != null;
    }

    /**
     * Get information about ntlm authentication from session
     * 
     * @param session
     * @return the authenticator stored in session, or null
     */
    public final EpassSSOAuthenticator getSessionNtlmAuthentication(HttpSession session) {
        return (EpassSSOAuthenticator) session.getAttribute(NTLM_AUTHEN_SESSION_KEY);
    }

    /**
     * Put information of ntlm authenticator to session, after that, user within
     * current session will be regarded as passed the ntlm authentication
     * 
     * @param session
     * @param value
     */
    public final void setSessionNtlmAuthentication(HttpSession session, Object value) {
        // Readers cast this attribute to EpassSSOAuthenticator. Storing another type makes them
        // throw ClassCastException.
        session.setAttribute(NTLM_AUTHEN_SESSION_KEY, value);
    }

    /**
     * remove ntlm authentication obj from session
     * 
     * @param session
     */
    public final void removeSessionNtlmAuthentication(HttpSession session) {
        session.removeAttribute(NTLM_AUTHEN_SESSION_KEY);
    }

    public final EpassChallenge getSessionNtlmChallenge(HttpSession session) {
        return (EpassChallenge) session.getAttribute(NTLM_CHALLENGE_SESSION_KEY);
    }

    /**
     * Put NTLM challenge to session
     * 
     * @param session
     * @param value
     */
    public final void setSessionNtlmChallenge(HttpSession session, Object value) {
        // getSessionNtlmChallenge casts this attribute to EpassChallenge, so any other type fails
        // on read.
        session.setAttribute(NTLM_CHALLENGE_SESSION_KEY, value);
    }

    public final void removeSessionNtlmChallenge(HttpSession session) {
        session.removeAttribute(NTLM_CHALLENGE_SESSION_KEY);
    }

    /**
     * Retrieve username from current specified session. If not logon yet, write
     * a log and return null.
     * 
     * @param session
     * @return Username of current session if passed ntlm authentication, or
     *         else null.
     */
    public final String getNtlmAuthenticationUsername(HttpSession session) {
        if (!isNtlmAuthenticationInSession(session)) {
            ourLogger.error("No Ntlm Authentication in session! Can not get username!");
            return null;
        }
        // The presence check above guarantees the authenticator is non-null here.
        return getSessionNtlmAuthentication(session).getUsername();
    }

    /**
     * create new authenticator
     * 
     * @param domain
     * @param username
     * @param password
     * @return an authenticator
     */
    public final EpassSSOAuthenticator authenticate(String domain, String username,
        String password) {
        // Builds a new authenticator object from the three values. Nothing is put in the session.
        return new EpassSSOAuthenticator(domain, username, password);
    }

    public abstract void ntlmLogon(HttpServletRequest request, boolean fromClient)
        throws IOException, ServletException;

    public abstract EpassSSOAuthenticator authenticate(HttpServletRequest clientRequest,
        HttpServletResponse clientResponse, byte[] challenge) throws IOException, ServletException;

    public abstract EpassChallenge getCurrentChallenge() throws IOException, ServletException;

    public abstract boolean isBasicAuthenticationEnabled();
}
