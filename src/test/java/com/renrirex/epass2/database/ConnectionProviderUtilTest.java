package com.renrirex.epass2.database;

import com.renrirex.epass2.backup.EpassDatabaseBackup;
import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.TestDatabases;

import java.sql.Connection;

import junit.framework.TestCase;

public class ConnectionProviderUtilTest extends TestCase {
	private EpassDatabaseGlobals myGlobals = EpassDatabaseGlobals.getInstance();
	private TestDatabases mySaved;
	private String myActive;
	private String myBackuping;

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
		mySaved = TestDatabases.save();
		myActive = myGlobals.getActiveConnectionName();
		myBackuping = myGlobals.getBackupingConnectionName();
	}

	protected void tearDown() {
		mySaved.restore();
	}

	/** After a complete backup the program switches to the backuping database, and the old active one waits for a backup. */
	public void testSwitchToFirstBackupDatabase() throws Exception {
		EpassDatabaseBackup.getInstance().backup(false);
		ConnectionProviderUtil.getInstance().switchToFirstBackupDatabase();
		assertEquals(myBackuping, myGlobals.getActiveConnectionName());
		assertEquals(myActive, myGlobals.getBackupingConnectionName());
		assertFalse(myGlobals.isIncrementalBackup(myActive));
		assertEquals(catalog(myBackuping), catalog(null));
	}

	/** A backuping database without a complete backup is refused, and the program stays where it was. */
	public void testSwitchWithoutABackupIsRefused() throws Exception {
		myGlobals.enableIncrementalBackup(myBackuping, false);
		try {
			ConnectionProviderUtil.getInstance().switchToFirstBackupDatabase();
			fail();
		} catch (IllegalStateException expected) {
		}
		assertEquals(myActive, myGlobals.getActiveConnectionName());
		assertEquals(catalog(myActive), catalog(null));
	}

	/** The database that the named connection (null: the program's) reaches. */
	private static String catalog(String connectionName) throws Exception {
		try (Connection con = connectionName == null ? ConnectionManager.getConnection()
				: EpassTestSupport.connect(connectionName)) {
			return con.getCatalog();
		}
	}
}
