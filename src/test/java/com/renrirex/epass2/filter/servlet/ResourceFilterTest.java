/*
 * Runs each permission filter with doCheck set to false and no other parameters, and checks that a
 * request with no session token still gets the page with 200.
 */
package com.renrirex.epass2.filter.servlet;

import java.net.HttpURLConnection;

import junit.framework.TestCase;

/**
 * With doCheck=false the permission filters pass every request without asking the system.
 */
public class ResourceFilterTest extends TestCase {

    public void testResourceFilterWithoutCheckPasses() throws Exception {
        checkPasses(ResourceFilter.class);
    }

    public void testResourceUnionFilterWithoutCheckPasses() throws Exception {
        checkPasses(ResourceUnionFilter.class);
    }

    private static void checkPasses(Class filterClass) throws Exception {
        FilterServer server = new FilterServer().addFilter(filterClass,
            new String[] { "doCheck", "false" }).start();
        try {
            // No login header, so the session holds no token.
            HttpURLConnection con = server.get("/app/page.jsp", null);

            assertEquals(200, con.getResponseCode());
        } finally {
            server.stop();
        }
    }
}
