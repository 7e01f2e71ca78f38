/*
 * Exercises the database user manager from UserFactory. It covers creating users with generated or
 * given IDs, lookup by login name and by ID, locking, sorted range listing, the two kinds of order
 * adapter, and a delete monitor that vetoes deletion. Each test makes users under its own
 * login-name prefix, so its assertions can pick them out of whatever else the shared test database
 * holds.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.SortOrder;
import com.renrirex.epass2.base.UserAlreadyExistsException;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserField;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;
import com.renrirex.epass2.order.UserDatabaseOrderAdapter;
import com.renrirex.epass2.order.UserObjectOrderAdapter;
import com.renrirex.epass2.order.comparator.user.UserIDComparator;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

public class DBUserManagerTest extends TestCase {
    /**
     * Set anew in setUp from the factory, after the test support has prepared the environment.
     */
    private IUserManager myUsers;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
        myUsers = UserFactory.getManagerInstance();
    }

    public void testCreateFindLockAndUnlock() throws Exception {
        IUser user = myUsers.createUser("userfind", "Find", "secret");

        assertEquals(user, myUsers.getUser("userfind"));
        assertEquals("Find", myUsers.getUser(user.getID()).getName());
        // The stored password is the coded form of the plain text given to createUser.
        assertEquals(ValidityManager.getCodedPassword("secret"), user.getCodedPasswd());
        // lockUser and unlockUser report true here, and each state is checked through getUser
        // rather than through the held object.
        assertTrue(myUsers.lockUser(user));
        assertTrue(myUsers.getUser(user.getID()).isLocked());
        assertTrue(myUsers.unlockUser(user));
        assertFalse(myUsers.getUser("userfind").isLocked());
        try {
            // A second user with a taken login name must be refused.
            myUsers.createUser("userfind", "Again", "secret");
            fail("a login name is taken once");
        } catch (UserAlreadyExistsException expected) {
        }
    }

    public void testCreateWithManualID() throws Exception {
        // This overload takes the ID and an already coded password. The later assertion shows the
        // password is kept as given, not coded a second time.
        IUser user = myUsers.createUser(180, "usermanual", "Manual", ValidityManager.getCodedPassword("pw"));

        assertEquals(180, myUsers.getUser("usermanual").getID());
        assertEquals(ValidityManager.getCodedPassword("pw"), user.getCodedPasswd());
    }

    /**
     * The field and the order of a range of users are the column and the direction of the query.
     */
    public void testSearchByField() throws Exception {
        IUser first = myUsers.createUser("usersearcha", "Search", "pw");
        IUser second = myUsers.createUser("usersearchb", "Search", "pw");

        List found = new ArrayList();
        // Start 0 with getUserCount() as the count covers every user. With LOGIN_NAME in DESC
        // order, 'usersearchb' sorts before 'usersearcha', so the filtered list is [second,
        // first].
        Iterator it = myUsers.getUsers(0, myUsers.getUserCount(), UserField.LOGIN_NAME, SortOrder.DESC);
        while (it.hasNext()) {
            IUser user = (IUser) it.next();
            if (user.getLoginName().startsWith("usersearch")) {
                found.add(user);
            }
        }
        assertEquals(Arrays.asList(new IUser[] {second, first}), found);
    }

    /**
     * The database order adapter gives the page of its ordered users, as the object adapters do.
     */
    public void testDatabaseOrderAdapterPage() throws Exception {
        myUsers.createUser("userordera", "Order", "pw");
        myUsers.createUser("userorderb", "Order", "pw");
        // With start index 1 and result count 2, the page must equal subList(1, 3) of the unpaged
        // ordering by fLoginName, that is its second and third users.
        UserDatabaseOrderAdapter page = new UserDatabaseOrderAdapter("fLoginName");
        page.setStartIndex(1);
        page.setResultNum(2);
        assertEquals(new UserDatabaseOrderAdapter("fLoginName").getOrderedObjects().subList(1, 3),
                page.getOrderedObjects());
    }

    /**
     * An object order adapter orders its range again on a second call, e.g. for the next page.
     */
    public void testObjectOrderAdapterOrdersItsRangeTwice() throws Exception {
        IUser first = myUsers.createUser("userrangea", "Range", "pw");
        IUser second = myUsers.createUser("userrangeb", "Range", "pw");
        UserObjectOrderAdapter adapter = new UserObjectOrderAdapter(UserIDComparator.getInstance());
        // The range is handed over in the reverse of the expected order. The expected [first,
        // second] rests on first having the lower ID under UserIDComparator.
        adapter.setObjectsRange(Arrays.asList(new IUser[] {second, first}).iterator());

        List ordered = Arrays.asList(new IUser[] {first, second});
        assertEquals(ordered, adapter.getOrderedObjects());
        // The range iterator was used up by the first call, so the second call can only give the
        // same order if the adapter keeps the objects itself.
        assertEquals(ordered, adapter.getOrderedObjects());
    }

    public void testForbiddingMonitorStopsDelete() throws Exception {
        IUser user = myUsers.createUser("userkept", "Kept", "pw");
        // The switch is static, so the finally block turns it off again to let later tests delete
        // users.
        UserDeleteMonitor.enableForbidUserDelete(true);
        try {
            myUsers.deleteUser(user);
            fail("the forbidding monitor must stop the delete");
        } catch (UserDeleteException expected) {
        } finally {
            UserDeleteMonitor.enableForbidUserDelete(false);
        }
        // The vetoed delete leaves the user findable under its login name.
        assertEquals(user, myUsers.getUser("userkept"));
    }
}
