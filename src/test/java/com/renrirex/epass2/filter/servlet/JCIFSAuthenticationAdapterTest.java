/*
 * Puts SSOAuthenticationAdapter behind a filter in a FilterServer and sends Basic Authorization
 * headers to it: the adapter hands the credentials to a stub SSOInfoManager whose ntlmLogon checks
 * them, and only a true result from doNtlmAuthentication lets the request reach the page. A
 * refused logon ends in 401 with NTLM among the WWW-Authenticate headers, a passed one in 200.
 */
package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.util.Base64Utils;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jcifs.smb.NtStatus;

import junit.framework.TestCase;

/**
 * The answer to a Basic domain logon: a refused one is asked again, a passed one goes on.
 */
public class JCIFSAuthenticationAdapterTest extends TestCase {

    private FilterServer myServer;

    protected void setUp() throws Exception {
        myServer = new FilterServer().addFilter(AdapterFilter.class, new String[0]).start();
    }

    protected void tearDown() throws Exception {
        myServer.stop();
    }

    public void testRefusedLogonIsAskedAgain() throws Exception {
        HttpURLConnection con = basic("CORP\\domuser:wrong");

        assertEquals(401, con.getResponseCode());
        // getHeaderFields gives every WWW-Authenticate value, since the answer may offer more than
        // one scheme.
        assertTrue(con.getHeaderFields().get("WWW-Authenticate").contains("NTLM"));
    }

    public void testPassedLogonGoesOn() throws Exception {
        HttpURLConnection con = basic("CORP\\domuser:right");

        assertEquals(200, con.getResponseCode());
    }

    /**
     * After get the connection is not yet sent, so the Authorization header can still be added;
     * the credentials are domain, backslash, user, colon, password, sent as Base64 of their ASCII
     * bytes.
     */
    private HttpURLConnection basic(String credentials) throws IOException {
        HttpURLConnection con = myServer.get("/app/page.jsp", null);
        con.setRequestProperty("Authorization", "Basic " + Base64Utils.encode(credentials.getBytes("US-ASCII")));
        return con;
    }

    /**
     * Runs the adapter with a manager that stands in for the domain controller, which knows one
     * user, "domuser" with password "right".
     */
    public static class AdapterFilter implements Filter {
        private SSOInfoManager myManager = new SSOInfoManager() {
            public boolean isBasicAuthenticationEnabled() {
                return true;
            }

            // These two throw if called; the Basic logons here are expected to go through
            // ntlmLogon instead.
            public EpassChallenge getCurrentChallenge() {
                throw new UnsupportedOperationException();
            }

            public EpassSSOAuthenticator authenticate(HttpServletRequest req, HttpServletResponse resp,
                byte[] challenge) {
                throw new UnsupportedOperationException();
            }

            public void ntlmLogon(HttpServletRequest req, boolean fromNtlm) throws EpassSSOException {
                // Reads the authenticator the adapter kept in the session from the Basic header,
                // and refuses anything but user domuser with password right with a logon-failure
                // status.
                EpassSSOAuthenticator auth = getSessionNtlmAuthentication(req.getSession());
                if (!"domuser".equals(auth.getUsername()) || !"right".equals(auth.getPassword())) {
                    throw new EpassSSOException(NtStatus.NT_STATUS_LOGON_FAILURE);
                }
            }
        };

        public void init(FilterConfig config) {
        }

        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
            // A false result leaves the response to the adapter, as with the 401 above, so the
            // page is not reached.
            if (SSOAuthenticationAdapter.doNtlmAuthentication(myManager, (HttpServletRequest) request,
                (HttpServletResponse) response)) {
                chain.doFilter(request, response);
            }
        }

        public void destroy() {
        }
    }
}
