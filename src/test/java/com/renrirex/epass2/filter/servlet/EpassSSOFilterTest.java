/*
 * Runs EpassSSOFilter in a FilterServer with one GET pattern left open and checks three outcomes:
 * an open path passes, another path without a session token gets a 401 NTLM challenge, and a
 * session holding the admin token passes.
 */
package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.fixture.EpassTestSupport;

import java.net.HttpURLConnection;

import junit.framework.TestCase;

/**
 * The filter's own paths; no domain controller answers here.
 */
public class EpassSSOFilterTest extends TestCase {

    private FilterServer myServer;

    protected void setUp() throws Exception {
        myServer = new FilterServer().addFilter(EpassSSOFilter.class,
            new String[] { "UnrestrictedPattern.GET", "/app/public/.*" }).start();
    }

    protected void tearDown() throws Exception {
        myServer.stop();
    }

    public void testUnrestrictedPatternPasses() throws Exception {
        HttpURLConnection con = myServer.get("/app/public/index.jsp", null);

        assertEquals(200, con.getResponseCode());
        // "null" because the request sends no name parameter.
        assertEquals("ok:null", FilterServer.body(con, "UTF-8"));
    }

    public void testOtherRequestIsAskedForNtlm() throws Exception {
        HttpURLConnection con = myServer.get("/app/private/index.jsp", null);

        assertEquals(401, con.getResponseCode());
        assertEquals("NTLM", con.getHeaderField("WWW-Authenticate"));
    }

    public void testSessionWithTokenPasses() throws Exception {
        // Prepares the system before the login filter asks AuthenticationFactory for the admin
        // token.
        EpassTestSupport.setUp();
        HttpURLConnection con = myServer.get("/app/private/index.jsp", "admin");

        assertEquals(200, con.getResponseCode());
    }
}
