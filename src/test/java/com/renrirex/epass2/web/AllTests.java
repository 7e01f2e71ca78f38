/*
 * Groups WebAppManagerTest into a JUnit 3 suite named after this class, and main runs that suite
 * with the text runner.
 */
package com.renrirex.epass2.web;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AllTests extends TestCase {

    public static Test suite() {
        TestSuite suite = new TestSuite(AllTests.class.getName());
        suite.addTestSuite(WebAppManagerTest.class);
        return suite;
    }
    
    public static void main(String[] args){
        TestRunner.run(suite());
    }
}
