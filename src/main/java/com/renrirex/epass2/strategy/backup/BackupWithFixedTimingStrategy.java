/*
 * Schedules a recurring database backup that first runs at a configured clock time and then
 * repeats at a fixed interval. setInitialPropertiesConfig must run first: it reads "starttime" as
 * four HHmm characters and "interval" as whole hours, falling back to 00:00 and 24 hours when
 * either is missing or invalid. scheduleDatabaseBackupTask then builds a FixedTimerTask from those
 * values, and stopDatabaseBackupTask stops it.
 */
package com.renrirex.epass2.strategy.backup;

import com.renrirex.epass2.backup.EpassDatabaseBackupTimerTask;
import com.renrirex.epass2.strategy.StrategyConfig;
import com.renrirex.epass2.util.task.FixedTimerTask;

import org.apache.log4j.Logger;

public class BackupWithFixedTimingStrategy extends DatabaseBackupStrategy {

    public static final String START_TIME_PROP = "starttime";
    public static final String INTERVAL_PROP = "interval";
    private static final Logger ourLogger = Logger.getLogger(BackupWithFixedTimingStrategy.class);

    private static final int BACKUP_MIN_INTERVAL_HOURS = 1;    
    private static final int BACKUP_DEFAULT_INTERVAL_HOURS = 24;    	
	private static final int BACKUP_DEFAULT_HOUR = 0;
    private static final int BACKUP_DEFAULT_MINUTE = 0;
	/**
	 * Start hour and minute are only set by setInitialPropertiesConfig; "0830" gives hour 8 and
	 * minute 30.
	 */
	private int myStartHour;
    private int myStartMinute;
    private long myInterval;
    private FixedTimerTask myFixedTask;

    public BackupWithFixedTimingStrategy()
    {
		super();
    }

    public void setInitialPropertiesConfig(StrategyConfig props)
    {
        String msg = "Backup interval setting is invalid! Default value will be used.";
        String backup_time_string = props.getInitParameters("starttime");
		ourLogger.debug("Get backup strategy starttime: " + backup_time_string);
        String interval_string = props.getInitParameters("interval");
        try
        {
            // start time is expected as "HHmm"
            if(backup_time_string == null || backup_time_string.trim().length() != 4)
                throw new IllegalStateException("start time should be 4-length string!");
            // A non-digit value such as "ab30" throws NumberFormatException here; the catch resets
            // both hour and minute to the defaults.
            myStartHour = Integer.parseInt(backup_time_string.trim().substring(0, 2));
			ourLogger.debug("Get backup strategy starttime hour: " + myStartHour);
            myStartMinute = Integer.parseInt(backup_time_string.trim().substring(2, 4));
			ourLogger.debug("Get backup strategy starttime minute: " + myStartMinute);
        }
        catch(Exception ex)
        {
            // Any failure, including the length check and a failed minute parse after the hour was
            // set, restores both defaults together.
            ourLogger.warn(ex.getMessage(), ex);
            myStartHour = BACKUP_DEFAULT_HOUR;
            myStartMinute = BACKUP_DEFAULT_MINUTE;
        }
        try
        {
            // A missing interval makes Integer.parseInt(null) throw NumberFormatException, which
            // leads to the default below.
            int interval_hours = Integer.parseInt(interval_string);
            // The 3600L factor makes the product long, so 1000 hours gives 3,600,000,000 ms
            // without int overflow.
            myInterval = interval_hours * 3600L * 1000;
            // The check runs after myInterval is assigned, but a rejected value such as 0 hours is
            // replaced by the default in the catch.
            if(interval_hours < BACKUP_MIN_INTERVAL_HOURS)
                throw new IllegalStateException("interval should be bigger than " + BACKUP_MIN_INTERVAL_HOURS + ":" + myInterval);
        }
        catch (Exception e) {
            ourLogger.warn(msg);
            // This is int arithmetic, and 24 * 3600 * 1000 = 86,400,000 ms still fits in an int.
            myInterval = BACKUP_DEFAULT_INTERVAL_HOURS * 3600 * 1000;
        }
    }

    public void scheduleDatabaseBackupTask()
    {
        myFixedTask = new FixedTimerTask(new EpassDatabaseBackupTimerTask(), myStartHour, myStartMinute, myInterval);
        myFixedTask.schedule();
    }

    public void stopDatabaseBackupTask()
    {
        // The task exists only after scheduleDatabaseBackupTask has run, so stopping before that
        // does nothing.
        if (myFixedTask != null)
            myFixedTask.stop();
    }
}
