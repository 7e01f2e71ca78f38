/*
 * Works on the test database that EpassTestSupport prepares. Both ids are drawn fresh from
 * SequenceManager, so the inserted row cannot clash with existing rows.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.TestDatabases;

import java.sql.Connection;

import junit.framework.TestCase;

public class EpassDatabaseConsistencyCheckerTest extends TestCase {

	/** A behaviour row whose loggable type is missing makes the check fail; without it the check passes. */
	public void testFindsAnOrphanRow() throws Exception {
		EpassTestSupport.setUp();
		long behavior = SequenceManager.nextID(EpassObjects.LOGGABLE_BEHAVIOR_TYPE_ID);
		// This type id is taken from the sequence but never inserted, so the behaviour row points
		// at a type that does not exist.
		long missingType = SequenceManager.nextID(EpassObjects.LOGGABLE_OBJECT_TYPE_ID);
		String delete = "DELETE FROM t_eps_log_object_behavior WHERE fLOBehaviorID=?";
		TestDatabases.update(null, "INSERT INTO t_eps_log_object_behavior (fLOBehaviorID, fLOTypeID, fLOBehaviorLabel)"
				+ " VALUES (?, ?, 'orphan')", behavior, missingType);
		try (Connection con = ConnectionManager.getConnection()) {
			assertFalse(EpassDatabaseConsistencyChecker.getInstance().check(con));
			TestDatabases.update(null, delete, behavior);
			assertTrue(EpassDatabaseConsistencyChecker.getInstance().check(con));
		} finally {
			// The row is deleted again here so that it does not stay behind for other tests if an
			// assertion stops the test early; a second delete of the same id changes nothing.
			TestDatabases.update(null, delete, behavior);
		}
	}
}
