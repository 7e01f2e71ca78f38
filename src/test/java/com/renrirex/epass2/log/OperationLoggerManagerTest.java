/*
 * Drives OperationLoggerManager on a scratch directory under the fixture home, which is emptied
 * before and after each test. One test checks that operation IDs carry on when the manager is got
 * again for the same directory. The other plants a recorder bound to yesterday's file through
 * reflection and checks that today's logger holds only the operation written afterwards.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.fixture.FixtureGlobals;
import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.opt.xml.XmlOptInfoFileCreator;
import com.renrirex.epass2.opt.xml.XmlOptInfoWriter;
import com.renrirex.epass2.util.file.DirectoryUtil;
import com.renrirex.epass2.util.time.Day;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;

import junit.framework.TestCase;

/**
 * The operation log files of one directory across a restart and a change of day.
 */
public class OperationLoggerManagerTest extends TestCase {
    private File myDirectory = new File(FixtureGlobals.getFixtureHome(), "temp/operation-logs");
    private EpassMethod myMethod = new EpassMethod("createUser", "创建用户");

    protected void setUp() {
        // Each test starts with no log files, which the first ID of 1 depends on.
        DirectoryUtil.getDirectoryUtil(myDirectory).clearSelfRecursively();
    }

    protected void tearDown() {
        DirectoryUtil.getDirectoryUtil(myDirectory).clearSelfRecursively();
    }

    public void testIdsGoOnAfterARestart() {
        // In an empty directory the first operation gets ID 1; a second getInstance on the same
        // directory must go on with 2 and 3, not start again at 1.
        assertEquals(1, log(OperationLoggerManager.getInstance(myDirectory)));
        OperationLoggerManager restarted = OperationLoggerManager.getInstance(myDirectory);
        assertEquals(2, log(restarted));
        assertEquals(3, log(restarted));
    }

    /** The file still open at midnight belongs to the day before, not to the new day. */
    public void testNewDayHoldsOnlyItsOwnFiles() throws Exception {
        // LocalDate.toString gives the ISO yyyy-MM-dd form that Day.parse is handed here.
        Day yesterday = Day.parse(LocalDate.now().minusDays(1).toString());
        File yesterdayFile = new File(myDirectory, LogFileConfig.getConfig(yesterday, 1).composeLogFileName());
        XmlOptInfoFileCreator.createOptInfoFile(yesterdayFile);
        OperationLoggerManager manager = OperationLoggerManager.getInstance(myDirectory);
        // The private field named myRecorder is replaced by reflection, so renaming that field
        // breaks this test. The planted Recorder stands for a file that was still open when the
        // day changed.
        Field recorder = OperationLoggerManager.class.getDeclaredField("myRecorder");
        recorder.setAccessible(true);
        recorder.set(manager, new Recorder(yesterday, yesterdayFile, new XmlOptInfoWriter(yesterdayFile)));

        log(manager);
        // Today's project must hold one operation set, the one just logged, and nothing from
        // yesterday's file.
        assertEquals(1, manager.getLogger(Day.getCurrentDay()).getOperationProject().getAllOperationSets().size());
    }

    private long log(OperationLoggerManager manager) {
        // Every call uses the same operator, type label, behaviour and method; the returned long
        // is the operation ID that the restart test compares.
        return manager.addOperationLog("admin", null, "LoggableUserManager", "", "", "create_user", myMethod, 10);
    }
}
