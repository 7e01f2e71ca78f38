package com.renrirex.epass2.backup;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.database.SqlStatementManager;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.TestDatabases;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import junit.framework.TestCase;

public class EpassDatabaseBackupTest extends TestCase {
	private static final String INSERT = "INSERT INTO t_con_test (fLong, fInt, fVARCHAR) VALUES (?, 0, ?)";
	private static final String COUNT = "SELECT COUNT(*) FROM t_con_test WHERE fLong=?";

	private EpassDatabaseGlobals myGlobals = EpassDatabaseGlobals.getInstance();
	private TestDatabases mySaved;
	private String myBackuping;

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
		mySaved = TestDatabases.save();
		myBackuping = myGlobals.getBackupingConnectionName();
	}

	protected void tearDown() {
		mySaved.restore();
	}

	/** A complete backup creates every table in the backuping database and copies the rows. */
	public void testCompleteBackup() throws Exception {
		long row = newId();
		TestDatabases.update(null, INSERT, row, "complete");
		EpassDatabaseBackup.getInstance().backup(false);
		assertEquals(1, TestDatabases.count(myBackuping, COUNT, row));
		assertEquals(tables(myGlobals.getActiveConnectionName()), tables(myBackuping));
		assertTrue(myGlobals.isIncrementalBackup(myBackuping));
		assertNotNull(myGlobals.getStateTime(myBackuping));
	}

	/** A complete backup refused by the consistency check leaves the backuping database holding no backup. */
	public void testRefusedCompleteBackup() throws Exception {
		EpassDatabaseBackup.getInstance().backup(false);
		long group = -newId(); // no group has a negative ID
		TestDatabases.update(null, "INSERT INTO t_eps_group_member (fGroupID, fUserID) VALUES (?, ?)", group, newId());
		try {
			EpassDatabaseBackup.getInstance().backup(false);
			fail("an inconsistent copy must be refused");
		} catch (BackupFailureException ex) {
			assertFalse(myGlobals.isIncrementalBackup(myBackuping));
		} finally {
			TestDatabases.update(null, "DELETE FROM t_eps_group_member WHERE fGroupID=?", group);
		}
	}

	/** An incremental backup replays the journaled statements in the backuping database and prunes them from the journal. */
	public void testIncrementalBackup() throws Exception {
		long row = newId();
		EpassGlobals.enableIncrementBackup(true);
		EpassDatabaseBackup.getInstance().backup(false);
		// a quote and backslashes, which the journal must write as MariaDB reads them
		String value = "it's C:\\new\\" + row;
		TestDatabases.update(null, INSERT, row, value);
		assertTrue(journalHolds(row));
		EpassDatabaseBackup.getInstance().backup(true);
		assertEquals(value, TestDatabases.value(myBackuping, "SELECT fVARCHAR FROM t_con_test WHERE fLong=?", row));
		assertFalse(journalHolds(row));
	}

	/** Rows inserted by a batch reach the backuping database by the incremental backup as well. */
	public void testIncrementalBackupOfABatch() throws Exception {
		long row = newId();
		EpassGlobals.enableIncrementBackup(true);
		EpassDatabaseBackup.getInstance().backup(false);
		try (Connection con = ConnectionManager.getConnection(); PreparedStatement pst = con.prepareStatement(INSERT)) {
			pst.setLong(1, row);
			pst.setString(2, "batch");
			pst.addBatch();
			pst.executeBatch();
		}
		EpassDatabaseBackup.getInstance().backup(true);
		assertEquals(1, TestDatabases.count(myBackuping, COUNT, row));
	}

	/**
	 * While the backuped database keeps an older backup state, the journal also holds statements
	 * that the backuping database already has; they must not run there twice.
	 */
	public void testIncrementalBackupReplaysOnlyWhatCameAfterTheBackupingState() throws Exception {
		long before = newId();
		long after = newId();
		String backuped = myGlobals.getBackupedConnectionName();
		myGlobals.enableIncrementalBackup(backuped, true);
		myGlobals.setStateTime(backuped, new Date(1));
		EpassGlobals.enableIncrementBackup(true);
		TestDatabases.update(null, INSERT, before, "before");
		EpassDatabaseBackup.getInstance().backup(false);
		TestDatabases.update(null, INSERT, after, "after");
		assertTrue(journalHolds(before));
		EpassDatabaseBackup.getInstance().backup(true);
		assertEquals(1, TestDatabases.count(myBackuping, COUNT, before));
		assertEquals(1, TestDatabases.count(myBackuping, COUNT, after));
	}

	private static long newId() {
		return SequenceManager.nextID(EpassObjects.SYNCHRONIZATION_RECORD_TYPE_ID);
	}

	private static boolean journalHolds(long row) {
		List sqls = SqlStatementManager.getInstance().getAllIncrementSql();
		for (int i = 0; i < sqls.size(); i++) {
			if (((String) sqls.get(i)).indexOf("'" + row + "'") >= 0)
				return true;
		}
		return false;
	}

	private static Set tables(String connectionName) throws Exception {
		Set tables = new TreeSet();
		try (Connection con = EpassTestSupport.connect(connectionName);
				ResultSet rs = con.createStatement().executeQuery("SHOW TABLES")) {
			while (rs.next())
				tables.add(rs.getString(1).toLowerCase());
		}
		return tables;
	}
}
