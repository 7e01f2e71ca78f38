package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IntrusiveUserManager;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.base.TimeSensitiveUserFactory;
import com.renrirex.epass2.base.TokenManager;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

public class DBAuthenticationFactoryTest extends TestCase {
    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    public void testAdminLogsIn() throws Exception {
        IAuthenToken token = AuthenticationFactory.getAuthenToken("admin", "admin", "10.8.1.1");

        assertEquals(1, token.getUserID());
        assertTrue(TokenManager.isUserLoggedIn("admin", "10.8.1.1"));
        IUser admin = UserFactory.getManagerInstance().getUser("admin");
        assertNotNull(TimeSensitiveUserFactory.getInstance(admin).getUserLastLoginDate());
    }

    /**
     * Each wrong password from an address is a failed login of the user from it; at the limit
     * count the address is locked out, even for the right password, while others are not.
     */
    public void testWrongPasswordIsRefusedAndCountedAsIntrusion() throws Exception {
        IUser user = UserFactory.getManagerInstance().createUser("authintruder", "Intruder", "right");
        int limit = SystemMaintainerFactory.getSystemMaintainer().getIntrusionLimitCount();
        for (int i = 0; i < limit; i++) {
            try {
                AuthenticationFactory.getAuthenToken("authintruder", "wrong", "10.8.1.2");
                fail("a wrong password must be refused");
            } catch (UnauthorizedException expected) {
            }
        }

        assertTrue(IntrusiveUserManager.getManageInstance().isIntruder(user, "10.8.1.2"));
        try {
            AuthenticationFactory.getAuthenToken("authintruder", "right", "10.8.1.2");
            fail("a locked out address must be refused");
        } catch (UnauthorizedException expected) {
        }
        assertEquals(user.getID(), AuthenticationFactory.getAuthenToken("authintruder", "right", "10.8.1.3").getUserID());
    }

    /** A ticket holds more digits than an int could give, so it cannot be guessed. */
    public void testTicketIsLongerThanAnInt() throws Exception {
        assertTrue(AuthenticationFactory.getAuthenToken("admin", "admin").getUserTicket().length() > 10);
    }
}
