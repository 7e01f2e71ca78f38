/*
 * Builds a JUnit suite holding the ValidityManagerTest tests; main runs it through the text
 * runner, which prints the results to the console.
 */
package com.renrirex.epass2.validity;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AllTests extends TestCase{

	public static Test suite() {
		TestSuite suite = new TestSuite(AllTests.class.getName());
		suite.addTestSuite(ValidityManagerTest.class);
	    return suite;
	}

	public static void main(String args[]) {
	    TestRunner.run(suite());
	}
}
