/*
 * Shows a JUnit run in a Swing window. A listener on the TestResult turns each end, error and
 * failure into an update that is posted to the event thread. After the run the count line is
 * replaced by the totals and the elapsed time. Counters and widgets change only inside those
 * posted updates, so the test thread never touches Swing directly.
 */
package com.renrirex.epass2.junitextensions.swingui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestListener;
import junit.framework.TestResult;

/**
 * Runs a test in a window: a bar of the tests run so far (red after a failure or error), the
 * counts, and the failures and errors with their traces.
 */
public final class TestRunner {
    private JFrame myFrame = new JFrame("ePass test runner");
    private JProgressBar myBar;
    private JLabel myCounts = new JLabel(" ");
    private JTextArea myFailures = new JTextArea(20, 80);
    /**
     * Tests ended and problems seen; both are changed only on the event thread.
     */
    private int myRun;
    private int myFailed;

    private TestRunner(int testCount) {
        // The bar's maximum is the suite's case count, so it is full once every test has ended.
        myBar = new JProgressBar(0, testCount);
        myBar.setStringPainted(true);
        myBar.setForeground(Color.GREEN.darker());
        myFailures.setEditable(false);
        myFrame.getContentPane().add(myBar, BorderLayout.NORTH);
        myFrame.getContentPane().add(myCounts, BorderLayout.CENTER);
        myFrame.getContentPane().add(new JScrollPane(myFailures), BorderLayout.SOUTH);
        // Closing the window ends the whole JVM.
        myFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        myFrame.pack();
        myFrame.setVisible(true);
    }

    /**
     * Shows the window and runs the test in the calling thread; the window stays open afterwards.
     */
    public static TestResult run(Test test) {
        final TestRunner runner = new TestRunner(test.countTestCases());
        TestResult result = new TestResult();
        result.addListener(new TestListener() {
            public void startTest(Test t) {
            }

            // A failing test reports its failure or error and then its end, so it both counts as a
            // problem and advances the bar: three tests with one failure end at 3 of 3, red, with
            // one problem listed.
            public void endTest(Test t) {
                runner.show(t, null);
            }

            public void addError(Test t, Throwable e) {
                runner.show(t, e);
            }

            public void addFailure(Test t, AssertionFailedError e) {
                runner.show(t, e);
            }
        });
        long start = System.currentTimeMillis();
        test.run(result);
        runner.finish(result, System.currentTimeMillis() - start);
        return result;
    }

    private void show(final Test test, final Throwable problem) {
        // Posted rather than run directly because listener calls come on the test thread; the
        // event queue keeps the updates in the order they were posted.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (problem == null) {
                    myRun++;
                    myBar.setValue(myRun);
                } else {
                    myFailed++;
                    myBar.setForeground(Color.RED);
                    myFailures.append(test + ": " + problem + "\n");
                    // Each stack frame goes on its own indented line below the test and its
                    // problem.
                    for (StackTraceElement line : problem.getStackTrace()) {
                        myFailures.append("    at " + line + "\n");
                    }
                }
                myCounts.setText("Runs: " + myRun + "    Failures and errors: " + myFailed);
            }
        });
    }

    private void finish(final TestResult result, final long millis) {
        // Posted after every update from the run, so these totals, with failures and errors
        // counted apart and the elapsed milliseconds, replace the running line last.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                myCounts.setText("Runs: " + result.runCount() + "    Failures: " + result.failureCount()
                        + "    Errors: " + result.errorCount() + "    Time: " + millis + " ms");
            }
        });
    }
}
