package com.renrirex.epass2.database;

import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.TestDatabases;

import junit.framework.TestCase;

public class SampleTest extends TestCase {

	/**
	 * The connection test runs its timers against the test database until one
	 * task has run its count. Each run ends by inserting row 0 again, so once the runs still going
	 * when main returns are over, the row is there.
	 */
	public void testSampleWritesThroughTheConnectionManager() throws Exception {
		EpassTestSupport.setUp();
		TestDatabases.update(null, "DELETE FROM t_con_test");
		Sample.main(new String[0]);
		Thread.sleep(500);
		assertTrue(TestDatabases.count(null, "SELECT COUNT(*) FROM t_con_test WHERE fLong=0 AND fVARCHAR='TEST'") >= 1);
	}
}
