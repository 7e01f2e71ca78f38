package com.renrirex.epass2.database;

import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.TestDatabases;

import junit.framework.TestCase;

public class SampleTest extends TestCase {

	/** The connection test of the first commit runs its timers against the test database. */
	public void testSampleWritesThroughTheConnectionManager() throws Exception {
		EpassTestSupport.setUp();
		String rows = "SELECT COUNT(*) FROM t_con_test WHERE fInt=1 AND fVARCHAR='TEST'";
		long before = TestDatabases.count(null, rows);
		Sample.main(new String[0]);
		assertTrue(TestDatabases.count(null, rows) > before);
	}
}
