/*
 * A JUnit test that runs only on a server. It opens a connection and runs the database consistency
 * checker, then the tree structure checker, and fails on the first check that returns false or on
 * any exception. main runs this test repeatedly through the text TestRunner on a fixed-rate timer
 * and logs before and after each run.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.util.EpassDatabaseConsistencyChecker;
import com.renrirex.epass2.util.EpassTreeStructureChecker;
import com.renrirex.epass2.util.LoggerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Timer;
import java.util.TimerTask;

import junit.framework.TestCase;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

public class TestDataConsistency extends TestCase {
    private static final Logger ourLogger =
            Logger.getLogger(TestDataConsistency.class);

    public void testDataConsistency() {
        // On a non-server the test body is skipped and the test passes.
        if (EpassGlobals.isServer()) {
            Connection connection = null;
            try {
                connection = ConnectionManager.getConnection();
                boolean success = EpassDatabaseConsistencyChecker.getInstance().
                                  check(connection);
                if (!success) {
                    fail("data not consistency!");
                }
                success = EpassTreeStructureChecker.getInstance().check(connection);
                if(!success){
                    fail("tree structure error!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                fail("exception should not happen in checking data consistency:" +
                     e.getMessage());
            } finally {
                // Runs even after a failed assertion, so the connection is always released. A
                // failure to close it is ignored.
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (SQLException ex) {
                    }
                }

            }
        }
    }

    public static void main(String args[]) {
        // The interval in milliseconds comes from the second argument, and args[0] is never read,
        // so two arguments are required. For example, "x 60000" runs the check once a minute.
        long interval = Long.parseLong(args[1]);
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                LoggerHelper.logInfo(ourLogger,
                        "[Start to check data consistency...]");

                TestRunner.run(TestDataConsistency.class);

                LoggerHelper.logInfo(ourLogger,
                        "[Check data consistency finished.]");
            }
        };
        // The first run starts at once. The Timer's thread is not a daemon, so the program keeps
        // running until it is stopped.
        timer.scheduleAtFixedRate(task, 0, interval);
    }
}
