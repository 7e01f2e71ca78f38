/*
 * Exercises the operation logger against a scratch directory. It adds entries through
 * OperationLoggerManager, then reads back today's logger. It checks that the saved ids came from
 * those calls and counts the operation sets. setUp and tearDown empty the directory so that each
 * run starts and ends without leftover log files.
 */
package com.renrirex.epass2.log.test;

import com.renrirex.epass2.fixture.FixtureGlobals;
import com.renrirex.epass2.log.LogFileHelper;
import com.renrirex.epass2.log.OperationLoggerManager;
import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.util.file.DirectoryUtil;
import com.renrirex.epass2.util.time.Day;

import java.io.File;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

public class TestOperationLog extends TestCase
{
    /**
     * Scratch directory below the fixture home, shared by setUp, the test and tearDown.
     */
    private static final String FIXTURE_DIR_TMP = FixtureGlobals
            .getFixtureHome()
            + "/temp";

    private File myTempDataFile;

    /**
     * constructs a <tt>TestOperationLog</tt>
     * 
     * @param name
     *            The test name.
     */
    public TestOperationLog(final String name)
    {
        super(name);
        myTempDataFile = new File(FIXTURE_DIR_TMP);
    }

    /**
     * Clears the temporary data directory.
     */
    protected void setUp()
    {
        DirectoryUtil.getDirectoryUtil(myTempDataFile).clearSelfRecursively();
    }

    /**
     * Clears the temporary data directory.
     */
    protected void tearDown()
    {
        DirectoryUtil.getDirectoryUtil(myTempDataFile).clearSelfRecursively();
    }

    public void testGeneral()
    {
        OperationLoggerManager manager = OperationLoggerManager.getInstance(
                myTempDataFile, 2);
        System.out.println(manager.getLogDirectory().getAbsolutePath());
        LogFileHelper helper = LogFileHelper.getInstance(manager
                .getLogDirectory());
        // Only prints the path a new log file for today would get; nothing is asserted on it.
        System.out.println(helper.getNewLogFilePath(Day.getCurrentDay()));

        EpassMethod method = new EpassMethod("createUser", "创建用户");

        LongList ids = new LongList();
        long tmp;
        for (int i = 0; i < 3; i++)
        {
            // Each call returns the new entry's id, which is collected so that the stored ids can
            // be checked against it.
            tmp = manager.addOperationLog("admin", null, "LoggableUserManager",
                    "", "", "", method, 2);
            ids.add(tmp);
        }
        long[] savedIds = manager.getLogger(Day.getCurrentDay())
                .getOperationProject().dumpAllOperationIDs();
        // The check runs one way only: every saved id must be among the returned ones, but a
        // returned id missing from storage would still pass.
        for (int i = 0; i < savedIds.length; i++)
            Assert.assertTrue(ids.contains(savedIds[i]));
        List list = manager.getLogger(Day.getCurrentDay())
                .getOperationProject().getAllOperationSets();
        // Three entries are expected to produce two operation sets.
        Assert.assertEquals(2, list.size());

        ids = new LongList();
        for (int i = 0; i < 3; i++)
        {
            tmp = manager.addOperationLog("admin", null, "LoggableUserManager",
                    "", "", "", method, 2);
            ids.add(tmp);
        }
        list = manager.getLogger(Day.getCurrentDay())
                .getOperationProject().getAllOperationSets();
        // After three more entries the set count must still be two.
        Assert.assertEquals(2, list.size());
    }

}
