package com.renrirex.epass2.junitextensions.framework;

import com.renrirex.epass2.execute.Executable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import junit.extensions.ActiveTestSuite;
import junit.extensions.RepeatedTest;
import junit.extensions.TestDecorator;
import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestResult;
import junit.framework.TestSuite;

/**
 * Builds a performance suite: the setups run first, then the tests of each test case class, each
 * class in its number of concurrent threads, each thread repeating the class's tests with a random
 * pause before every round, then the teardowns.
 */
public class ActiveTestSuiteBuilder {
    private List mySetups = new ArrayList();
    private List myTearDowns = new ArrayList();
    private TestSuite myTests = new TestSuite("performance");

    public void addSetup(Executable setup) {
        mySetups.add(setup);
    }

    public void addTearDown(Executable tearDown) {
        myTearDowns.add(tearDown);
    }

    /**
     * @param minIntervalMs shortest pause before a round, in milliseconds
     * @param maxIntervalMs longest pause before a round, in milliseconds
     */
    public void addRepeatAndConcurrentTestCase(Class testCaseClass, int repeatCount, int minIntervalMs,
            int maxIntervalMs, int concurrentCount) {
        ActiveTestSuite threads = new ActiveTestSuite(testCaseClass.getName());
        for (int i = 0; i < concurrentCount; i++) {
            threads.addTest(new RepeatedTest(new Paused(new TestSuite(testCaseClass), minIntervalMs, maxIntervalMs),
                    repeatCount));
        }
        myTests.addTest(threads);
    }

    public TestSuite build() {
        TestSuite suite = new TestSuite("performance");
        suite.addTest(new TestSetup(myTests) {
            protected void setUp() {
                for (int i = 0; i < mySetups.size(); i++) {
                    ((Executable) mySetups.get(i)).execute();
                }
            }

            protected void tearDown() {
                for (int i = 0; i < myTearDowns.size(); i++) {
                    ((Executable) myTearDowns.get(i)).execute();
                }
            }
        });
        return suite;
    }

    /** Runs its test after a random pause between min and max milliseconds. */
    private static class Paused extends TestDecorator {
        private static final Random ourRandom = new Random();
        private int myMin;
        private int myMax;

        Paused(Test test, int min, int max) {
            super(test);
            myMin = min;
            myMax = max;
        }

        public void run(TestResult result) {
            try {
                Thread.sleep(myMin + (myMax > myMin ? ourRandom.nextInt(myMax - myMin + 1) : 0));
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
            basicRun(result);
        }
    }
}
