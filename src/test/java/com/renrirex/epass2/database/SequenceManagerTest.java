package com.renrirex.epass2.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.TestDatabases;

import junit.framework.TestCase;

public class SequenceManagerTest extends TestCase {

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
	}

	/** Ids rise above the hand-set range, across blocks, and a restarted manager goes on past them. */
	public void testNextIDHandsOutIdsThatARestartDoesNotRepeat() {
		int type = EpassObjects.DELEGATION_TYPE_ID;
		long last = SequenceManager.nextID(type);
		assertTrue(last >= SequenceManager.MAX_MANUAL_SET_ID);
		for (int i = 0; i < 25; i++) {
			long id = SequenceManager.nextID(type);
			assertTrue(id > last);
			last = id;
		}
		assertTrue(new SequenceManager(type).nextUniqueID() > last);
	}

	/** A counter set by hand below 200 is raised to 200, not given a second row. */
	public void testACounterBelowTheHandSetLimitIsRaised() throws Exception {
		int type = 4711;
		TestDatabases.update(null, "INSERT INTO t_eps_id (fIdType, fId) VALUES (?, 5)", type);
		try {
			assertEquals(SequenceManager.MAX_MANUAL_SET_ID, new SequenceManager(type).nextUniqueID());
			assertEquals(1, TestDatabases.count(null, "SELECT COUNT(*) FROM t_eps_id WHERE fIdType=?", type));
		} finally {
			TestDatabases.update(null, "DELETE FROM t_eps_id WHERE fIdType=?", type);
		}
	}
}
