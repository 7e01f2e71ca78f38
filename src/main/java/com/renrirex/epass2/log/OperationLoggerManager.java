/*
 * Caches one OperationLogger per Day for a directory and appends new operation entries to the
 * current log file. A Recorder tracks the day, file and writer being written to. addOperationLog
 * starts from today's last existing file on first use. It rolls to a new file when the day changes
 * or the file reaches the per-file limit; the finished file is registered as a reader and the
 * cleaner then runs. New entry ids are one more than the highest id in today's project.
 * getInstance always builds a new manager, so caches are per instance.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.opt.OptInfo;
import com.renrirex.epass2.opt.OptInfoWriter;
import com.renrirex.epass2.opt.SortedOperationProject;
import com.renrirex.epass2.opt.xml.XmlOptInfoFileCreator;
import com.renrirex.epass2.opt.xml.XmlOptInfoReader;
import com.renrirex.epass2.opt.xml.XmlOptInfoWriter;
import com.renrirex.epass2.util.time.Day;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationLoggerManager {
    private File myDirectory = null;
    /**
     * Keyed by Day, so it depends on Day's equals and hashCode.
     */
    private Map myLoggers = new HashMap();
    // maximum log file count, default value -1 means no limitation
    private int myMaxLogFileCount = -1;
    /**
     * Null until the first addOperationLog call, and again after reload.
     */
    private Recorder myRecorder = null;

    public static OperationLoggerManager getInstance(File directory) {
        return new OperationLoggerManager(directory);
    }

    public static OperationLoggerManager getInstance(File directory,
                                                     int fileCount) {
        return new OperationLoggerManager(directory, fileCount);
    }

    protected OperationLoggerManager(File file) {
        this(file, -1);
    }

    protected OperationLoggerManager(File file, int maxLogFileCount) {
        myDirectory = file;
        myMaxLogFileCount = maxLogFileCount;
    }

    public File getLogDirectory() {
        return myDirectory;
    }

    public void reload() {
        // Dropping the cache makes the next getLogger call read the files from disk again.
        myLoggers = new HashMap();
        myRecorder = null;
    }

    /**
     * Synchronized so that two threads cannot build and cache two loggers for the same day.
     */
    public synchronized OperationLogger getLogger(Day day) {
        OperationLogger result = (OperationLogger) myLoggers.get(day);
        if (result == null) {
            result = new OperationLogger(myDirectory, day);
            myLoggers.put(day, result);
        }
        return result;
    }

    public OperationLogger getLogger(int year, int month, int day) {
        Day logDay = new Day(year, month, day);
        return getLogger(logDay);
    }

    /**
     * 添加一条文件操作日志记录
     * 添加到最新的那个文件当中
     *
     * @return new log item's id
     */
    public synchronized long addOperationLog(String optorLoginName, Date time, String objectTypeLabel,
                                String objectID, String objectDesc, String behaviorLabel, EpassMethod action,
                                int optCountPerFile) {
        Day today = Day.getCurrentDay();
        SortedOperationProject todayProject = getLogger(today).getOperationProject();
        // Taken before any rollover; if today's highest id is 41, the new entry gets 42.
        long newOptInfoId = todayProject.getMaxOperationID() + 1;
        LogFileHelper helper = LogFileHelper.getInstance(myDirectory);
        // needAddNewFile may set myRecorder as a side effect, so the expression below can see a
        // recorder that did not exist before this call.
        if (needAddNewFile(today, optCountPerFile)) {
            // With no recorder, null is passed and nothing is registered; otherwise the finished
            // file is added as a reader to the project of the day it was written.
            changeWriterToReader(myRecorder == null ? todayProject
                    : getLogger(myRecorder.day).getOperationProject(), myRecorder);
            String newLogFileName = helper.getNewLogFilePath(today);
            File file2Write = new File(newLogFileName);
            XmlOptInfoFileCreator.createOptInfoFile(file2Write);
            XmlOptInfoWriter writer = new XmlOptInfoWriter(file2Write);
            myRecorder = new Recorder(today, file2Write, writer);
            todayProject.addOperationSet(newLogFileName, writer);
            // now a good chance to clean log files if necessary
            OperationLoggerCleaner cleaner = new OperationLoggerCleaner(this);
            // Runs after the new file exists, so the new file counts toward the maximum.
            cleaner.clean(getMaxLogFileCount());
        }

        // myRecorder is never null here: needAddNewFile either set it or returned true, and the
        // branch above then assigned it.
        myRecorder.writer.addOptInfo(
                new OptInfo(newOptInfoId,
                        optorLoginName,
                        time,
                        objectTypeLabel,
                        objectID,
                        objectDesc,
                        behaviorLabel,
                        action
                )
        );
        return newOptInfoId;
    }

    protected int getMaxLogFileCount() {
        return myMaxLogFileCount;
    }

    private void changeWriterToReader(SortedOperationProject project, Recorder record) {
        if (record != null) {
            File file = record.file;
            project.addOperationSet(file.getAbsolutePath(), new XmlOptInfoReader(myRecorder.file));
        }
    }

    /**
     * Decides whether to start a new file. With no recorder, it adopts today's last existing file
     * and returns true only when today has no files. It then returns true if the recorder's day is
     * not today, or if the writer already holds maxcount entries.
     */
    private boolean needAddNewFile(Day today, int maxcount) {
        if (myRecorder == null) {
            LogFileHelper helper = LogFileHelper.getInstance(myDirectory);
            List configs = helper.getSortedLogFileConfigs(today);
            if (configs.size() == 0)
                return true;
            LogFileConfig config =
                    (LogFileConfig) configs.get(configs.size() - 1);
            String lastLogFile =
                    myDirectory.getAbsolutePath() + File.separator +
                            config.composeLogFileName();
            File file2Write = new File(lastLogFile);
            XmlOptInfoWriter writer = new XmlOptInfoWriter(file2Write);
            myRecorder = new Recorder(today, file2Write, writer);
            // Registering the writer makes entries written to it visible through today's project.
            getLogger(today).getOperationProject().addOperationSet(lastLogFile, writer);
        }
        if (!today.equals(myRecorder.day))
            return true;
        OptInfoWriter writer = myRecorder.writer;
        // With maxcount 100 and 100 ids already written this returns true; with maxcount 0 or
        // less, every call starts a new file.
        if (writer.getAllOptInfoIds().length >= maxcount)
            return true;
        return false;
    }

}
