/*
 * Runs Epass2Setup.main against a fresh database and checks both a full first-time setup and a run
 * whose initial grant fails. setUp saves the test databases and the "setup" property, activates
 * the database of the backup connection as the fresh one, and sets the mark to "false". tearDown
 * restores the saved databases, clears the fresh one and puts the mark back, writing "false" when
 * the property was absent.
 */
package com.renrirex.epass2.setup;

import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.FreshDatabase;
import com.renrirex.epass2.fixture.TestDatabases;

import junit.framework.TestCase;

public class Epass2SetupTest extends TestCase {
	private TestDatabases mySaved;
	private String myFresh;
	private String myMark;

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
		// The databases are saved before the fresh one is activated, so restore returns them to
		// their state before the test.
		mySaved = TestDatabases.save();
		myMark = EpassGlobals.getEpassProperty("setup");
		myFresh = EpassDatabaseGlobals.getInstance().getBackupingConnectionName();
		FreshDatabase.activate(myFresh);
		// With the mark forced to "false", main treats this as a first run whatever the stored
		// mark was.
		EpassGlobals.setEpassProperty("setup", "false");
	}

	protected void tearDown() throws Exception {
		mySaved.restore();
		FreshDatabase.clear(myFresh);
		EpassGlobals.setEpassProperty("setup", myMark == null ? "false" : myMark);
	}

	/** The first-time setup makes the system's objects on a fresh database, marks itself done, and refuses to run again. */
	public void testSetsAFreshDatabaseUpOnce() throws Exception {
		Epass2Setup.main(new String[0]);

		assertEquals("true", EpassGlobals.getEpassProperty("setup"));
		// Fixed IDs and labels that the setup writes: AO type 1's admin behavior has ID 100, and
		// extend module 17 is CustomExtendModule.
		assertEquals(100, AuthorizableObjectFactory.getManagerInstance().getAOType(1).getAdminBehavior().getID());
		assertEquals("CustomExtendModule", ExtendAttributeFactory.getManagerInstance().getExtendModule(17).getLabel());
		assertTrue(GroupFactory.getManagerInstance().getGroup(EpassGlobals.superGroupLabel())
				.isAdministrator(UserFactory.getManagerInstance().getUser("admin")));
		// The admin token is authorized for 100, the same ID as the admin behavior checked above.
		assertTrue(AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken("admin")).isAuthorized(100));

		// Once marked, a second main throws IllegalStateException instead of running again.
		assertTrue(new Epass2Setup().hasBeenSettedUp());
		try {
			Epass2Setup.main(new String[0]);
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	/** An initial grant that fails, here for want of the user admin, stops the setup before it is marked done. */
	public void testStopsUnmarkedWhenTheInitialGrantFails() throws Exception {
		// The admin row is deleted from the fresh database's user table, so the initial grant has
		// no user to grant to.
		TestDatabases.update(myFresh, "DELETE FROM t_eps_users WHERE fLoginName=?", "admin");

		try {
			Epass2Setup.main(new String[0]);
			fail();
		} catch (IllegalStateException expected) {
		}
		// The mark set in setUp is left unchanged by the failed run.
		assertEquals("false", EpassGlobals.getEpassProperty("setup"));
	}
}
