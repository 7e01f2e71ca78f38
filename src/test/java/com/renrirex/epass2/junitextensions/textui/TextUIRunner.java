package com.renrirex.epass2.junitextensions.textui;

import junit.framework.Test;
import junit.framework.TestResult;

/**
 * Runs a test on the console and prints its progress, failures and time.
 */
public final class TextUIRunner {

    private TextUIRunner() {
    }

    public static TestResult run(Test test) {
        return junit.textui.TestRunner.run(test);
    }
}
