/*
 * JUnit 3 suite gathering the cache package tests, currently only CacheScaleManagerTest; main runs
 * it with the text runner.
 */
package com.renrirex.epass2.cache;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/***
 * test cases of all cache test cases
 * 
 */
public class AllTests extends TestCase {

    public static Test suite() {
        TestSuite suite = new TestSuite(AllTests.class.getName());
        // Further cache test classes are registered here.
        suite.addTestSuite(CacheScaleManagerTest.class);
        return suite;
    }
    
    public static final void main(String[] args) {
        TestRunner.run(suite());
    }

}
