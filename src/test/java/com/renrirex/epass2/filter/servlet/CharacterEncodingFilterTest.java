/*
 * Starts a FilterServer with CharacterEncodingFilter set to GBK, posts a form whose value is
 * percent-encoded from GBK bytes, and checks that the page reads the value correctly and answers
 * in GBK.
 */
package com.renrirex.epass2.filter.servlet;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

import junit.framework.TestCase;

public class CharacterEncodingFilterTest extends TestCase {

    private FilterServer myServer;

    protected void setUp() throws Exception {
        myServer = new FilterServer().addFilter(CharacterEncodingFilter.class,
            new String[] { "CharacterEncoding", "GBK" }).start();
    }

    protected void tearDown() throws Exception {
        myServer.stop();
    }

    /**
     * A form sent in the configured encoding is read in it, and the page is written in it.
     */
    public void testRequestAndResponseTakeTheEncoding() throws Exception {
        HttpURLConnection con = myServer.postForm("/app/form.jsp", "name=" + URLEncoder.encode("张三", "GBK"));

        assertEquals(200, con.getResponseCode());
        // Spaces and letter case are removed first, since the header may come as, for example,
        // "text/html; charset=GBK".
        assertEquals("text/html;charset=gbk", con.getContentType().replace(" ", "").toLowerCase());
        assertEquals("ok:张三", FilterServer.body(con, "GBK"));
    }
}
