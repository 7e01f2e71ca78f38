/*
 * JUnit 3 suite that gathers this package's ErrorBucket and PasswordManager tests and can run them
 * from the command line through the text TestRunner.
 */
package com.renrirex.epass2.base;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * <p>All tests for package com.renrirex.epass2.base</p>
 */ 
public class AllTests extends TestCase {

    public static Test suite() {
        // The suite is named after this class, so runners report the tests under it.
        TestSuite suite = new TestSuite(AllTests.class.getName());
        //$JUnit-BEGIN$
        suite.addTestSuite(ErrorBucketTest.class);
        suite.addTestSuite(PasswordManagerTest.class);
        //$JUnit-END$
        return suite;
    }

    public static final void main(String[] args) {
		TestRunner.run(suite());
	}
}
