/*
 * Runs HTTP NTLM sign-in, and Basic sign-in when the manager enables it. It returns true when the
 * request may go on and false when a reply was sent or the handshake is unfinished. A usable
 * Authorization header is authenticated through the ISSOInfoManager, logged on with ntlmLogon, and
 * its authenticator stored in the session. Without such a header, an authenticator already in the
 * session lets the request pass. Otherwise the reply is 401 with WWW-Authenticate challenges, and
 * all session data goes through the manager.
 */
package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.util.Base64Utils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class JCIFSAuthenticationAdapter extends SSOAuthenticationAdapter {
    private static final Logger ourLogger = Logger.getLogger(JCIFSAuthenticationAdapter.class.getName());
    private static JCIFSAuthenticationAdapter INSTANCE = null;

    private JCIFSAuthenticationAdapter() {
    }

    public static JCIFSAuthenticationAdapter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new JCIFSAuthenticationAdapter();
        }

        return INSTANCE;
    }

    public boolean doNtlmFilting(final ISSOInfoManager sso_manager, final HttpServletRequest req, final HttpServletResponse resp) throws IOException, ServletException {
        EpassSSOAuthenticator ntlm = null;
        String msg = req.getHeader("Authorization");

        if (ourLogger.isDebugEnabled()) {
            // the header may carry credentials, so only its presence is logged
            ourLogger.debug("Get Message from header, present: " + (msg != null));
        }

        // A Basic header is ignored when Basic is disabled, so it falls through to the session
        // check and possibly a 401.
        if ((msg != null) &&
                (msg.startsWith("NTLM ") ||
                (sso_manager.isBasicAuthenticationEnabled() &&
                msg.startsWith("Basic ")))) {

            boolean use_ntlm = msg.startsWith("NTLM ");

            if (use_ntlm) {
                if (ourLogger.isInfoEnabled()) {
                    ourLogger.info("URL[" + req.getRequestURI() +
                        "] NTLM Authorization received; ");
                }

                HttpSession ssn = req.getSession();
                EpassChallenge challenge = sso_manager.getCurrentChallenge();

                // A null result means the handshake is unfinished. The challenge is saved in the
                // session and false is returned with no status or header set here; resp was handed
                // to authenticate.
                ntlm = sso_manager.authenticate(req, resp, challenge.getChallenge());

                if (ntlm == null) {
                    sso_manager.setSessionNtlmChallenge(ssn, challenge);

                    ourLogger.info("NtlmSsp authenticate:" + req.getRequestURI());

                    return false;
                } else {
                    // On success the pending challenge is dropped and the authenticator is stored
                    // before ntlmLogon runs. It is removed again if the logon fails.
                    sso_manager.removeSessionNtlmChallenge(ssn);

                    sso_manager.setSessionNtlmAuthentication(req.getSession(), ntlm);
                }
            } else {
                // The text after "Basic " (6 characters) is Base64 of user:password. For
                // "DOM\bob:pw" this gives domain "DOM", user "bob", password "pw". With no colon
                // the whole text is the user and the password is empty. A backslash is looked for
                // before a slash, and with neither the domain is "".
                String auth = new String(Base64Utils.decode(msg.substring(6)),
                        "US-ASCII");
                int index = auth.indexOf(':');
                String user = (index != -1) ? auth.substring(0, index) : auth;
                String password = (index != -1) ? auth.substring(index + 1) : "";

                index = user.indexOf('\\');

                if (index == -1) {
                    index = user.indexOf('/');
                }

                String domain = (index != -1) ? user.substring(0, index) : "";

                user = (index != -1) ? user.substring(index + 1) : user;

                ntlm = sso_manager.authenticate(domain, user, password);

                sso_manager.setSessionNtlmAuthentication(req.getSession(), ntlm);
            }
            
            // Only EpassSSOException is caught here, and other exceptions propagate. A failure
            // clears the session authenticator and answers with the same 401 challenge headers as
            // the no-header path.
            try {
                sso_manager.ntlmLogon(req, use_ntlm);

                if (ourLogger.isInfoEnabled()) {
                    ourLogger.info("[" + ntlm.getUsername() +
                        "] passed smb authentication for resource:" +
                        req.getRequestURI());
                }
            } catch (EpassSSOException sae) {
                // getSession(false) avoids creating a session only to clear it.
                HttpSession ssn = req.getSession(false);
                if (ssn != null) {
                    sso_manager.removeSessionNtlmAuthentication(ssn);
                }

                if (ourLogger.isInfoEnabled()) {
                    ourLogger.info("[" + ntlm.getUsername() +
                        "] FAILED to pass smb authentication for resource:" +
                        req.getRequestURI());
                }

                resp.setHeader("WWW-Authenticate", "NTLM");
                if (sso_manager.isBasicAuthenticationEnabled()) {
                    resp.addHeader("WWW-Authenticate", "Basic realm=\"jCIFS\"");
                }
                resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                resp.flushBuffer();

                return false;
            }

            sso_manager.setSessionNtlmAuthentication(req.getSession(), ntlm);

            return true;
        }

        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug("Begin to get authenticator ... ");
        }

        // Without a usable header, no session is created here; only an existing session's stored
        // authenticator can let the request through.
        HttpSession ssn = req.getSession(false);

        if (ssn != null) {
            ntlm = sso_manager.getSessionNtlmAuthentication(ssn);

            if (ntlm != null) {
                return true;
            }
        }

        if (ourLogger.isInfoEnabled()) {
            ourLogger.info("URL[" + req.getRequestURI() +
                "] needed NTLM Authorization ");
        }

        // setHeader replaces any earlier value and addHeader appends the Basic offer, so the
        // client receives one or two WWW-Authenticate headers. flushBuffer then commits the 401.
        resp.setHeader("WWW-Authenticate", "NTLM");

        if (sso_manager.isBasicAuthenticationEnabled()) {
            resp.addHeader("WWW-Authenticate", "Basic realm=\"jCIFS\"");
        }

        resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        resp.flushBuffer();

        return false;
    }
}
