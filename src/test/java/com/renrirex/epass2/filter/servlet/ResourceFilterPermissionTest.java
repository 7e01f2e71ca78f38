/*
 * Sets up, once, an application system with one resource whose label is the server identity "rf"
 * joined to the page path, a user granted the resource's access permission and one without, then
 * runs each permission filter in its own FilterServer. Users reach the filter through the login
 * header, so their tokens come from FilterServer's login filter.
 */
package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceProxy;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import java.net.HttpURLConnection;

import junit.framework.TestCase;

/**
 * The permission filters on a registered resource, labelled "rf" (the server identity) followed
 * by the page's path: a user whose token holds the resource's access behaviour passes, another is
 * sent to the no-permission page, a session without token to the login page.
 */
public class ResourceFilterPermissionTest extends TestCase {

    private static final String PAGE = "/app/page.jsp";

    /**
     * Static, so the fixed labels are created only once even though setUp runs before each test.
     */
    private static boolean ourResourceReady = false;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
        if (!ourResourceReady) {
            AuthorizationFactory admin = AuthorizationFactory.getInstance(
                AuthenticationFactory.getAuthenToken("admin", "admin"));
            IAppSystem app = admin.getAppSystemManager().createTopAppSystem("rfapp", "rfapp", "rfapp");
            IResource resource = app.createResource("rf" + PAGE, "page", "page", "");
            IUser granted = UserFactory.getManagerInstance().createUser("rfgranted", "RF Granted", "rfgranted");
            UserFactory.getManagerInstance().createUser("rfdenied", "RF Denied", "rfdenied");
            // Only rfgranted gets RES_ACCESS_B_ID on the resource; rfdenied has no permission
            // entry.
            resource.getPermissionsManager().addUserPermission(granted, ResourceProxy.RES_ACCESS_B_ID);
            ourResourceReady = true;
        }
    }

    public void testResourceFilter() throws Exception {
        checkFilter(ResourceFilter.class);
    }

    public void testResourceUnionFilter() throws Exception {
        checkFilter(ResourceUnionFilter.class);
    }

    private static void checkFilter(Class filterClass) throws Exception {
        // The init parameters give the identity "rf" and the two pages the filter redirects to;
        // the resource label rf/app/page.jsp is this identity plus the request path.
        FilterServer server = new FilterServer().addFilter(filterClass, new String[] { "doCheck", "true",
            "ServerIdentity", "rf", "EpassLoginPage", "/app/login.jsp", "NoPermsWarnPage", "/app/no_perms.jsp" })
            .start();
        try {
            assertEquals(200, server.get(PAGE, "rfgranted").getResponseCode());

            HttpURLConnection denied = server.get(PAGE, "rfdenied");
            assertEquals(302, denied.getResponseCode());
            // endsWith because the Location may be an absolute URL with host and port in front.
            assertTrue(denied.getHeaderField("Location").endsWith("/app/no_perms.jsp"));

            HttpURLConnection anonymous = server.get(PAGE, null);
            assertEquals(302, anonymous.getResponseCode());
            assertTrue(anonymous.getHeaderField("Location").endsWith("/app/login.jsp"));
        } finally {
            server.stop();
        }
    }
}
