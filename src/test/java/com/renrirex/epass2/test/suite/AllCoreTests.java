package com.renrirex.epass2.test.suite;

import com.renrirex.epass2.base.AllTests;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This class is used as test suite for unit tests.
 * 
 */
public class AllCoreTests extends TestCase
{

    /**
     * Main method that initiates the test run by firing off the <code>TestRunner</code>.
     * 
     * @param args
     *            Command-line arguments passed into TestRunner.
     * @throws Exception
     *             If an unexpected error occurs.
     */
    public static void main(String[] args) throws Exception
    {
        TestRunner.run(suite());
    }

    /**
     * Returns a suite that has all the core tests for ePass2
     * 
     * @return TestSuite that includes all core tests for ePass2
     */
    public static Test suite()
    {
        // The suite is named after this class, giving
        // "com.renrirex.epass2.test.suite.AllCoreTests".
        TestSuite suite = new TestSuite(AllCoreTests.class.getName());
        suite.addTest(AllTests.suite());
        // These packages all use the same simple name AllTests, so only the imported base one is
        // unqualified.
        suite.addTest(com.renrirex.epass2.cache.AllTests.suite());
        suite.addTest(com.renrirex.epass2.web.AllTests.suite());
        suite.addTest(com.renrirex.epass2.validity.AllTests.suite());
        return suite;
    }
}
