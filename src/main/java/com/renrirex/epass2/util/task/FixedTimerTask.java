package com.renrirex.epass2.util.task;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Runs a task at a fixed time of day and then at a fixed period.
 * <p>
 * The runs lie on the grid that starts today at hour:minute and steps by the period; the first
 * run is the first grid time not before {@link #schedule()}. With a period of one day that is the
 * next hour:minute. A period of 0 or less runs the task once, at the next hour:minute.
 * <p>
 * {@link #stop()} ends the runs and {@link #schedule()} starts them again: each schedule wraps the
 * task in a new TimerTask on a new Timer, since a cancelled TimerTask can not be scheduled again.
 */
public class FixedTimerTask {

    private static Logger ourLogger = Logger.getLogger(FixedTimerTask.class);

    private final TimerTask myTask;
    private final int myHour;
    private final int myMinute;
    private final long myPeriod;
    private Timer myTimer;
    private Date myFirstRunningTime;

    /**
     * @param task the task to run
     * @param hour hour of day of the first run, 0 to 23
     * @param minute minute of the first run, 0 to 59
     * @param period milliseconds between two runs
     */
    public FixedTimerTask(TimerTask task, int hour, int minute, long period) {
        myTask = task;
        myHour = hour;
        myMinute = minute;
        myPeriod = period;
    }

    /**
     * Starts the runs. Does nothing when already scheduled.
     */
    public synchronized void schedule() {
        if (myTimer != null) {
            return;
        }
        myFirstRunningTime = computeFirstRunningTime(System.currentTimeMillis());
        myTimer = new Timer("FixedTimerTask " + myTask.getClass().getName(), true);
        TimerTask runner = new TimerTask() {
            public void run() {
                try {
                    myTask.run();
                } catch (RuntimeException ex) {
                    ourLogger.error(ex.getMessage(), ex);
                }
            }
        };
        if (myPeriod > 0) {
            myTimer.scheduleAtFixedRate(runner, myFirstRunningTime, myPeriod);
        } else {
            myTimer.schedule(runner, myFirstRunningTime);
        }
    }

    /**
     * Ends the runs; a run in progress finishes. Does nothing when not scheduled.
     */
    public synchronized void stop() {
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
    }

    /**
     * @return the time of the first run of the last schedule, or null before the first schedule
     */
    public synchronized Date getFirstRunningTime() {
        return myFirstRunningTime;
    }

    private Date computeFirstRunningTime(long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, myHour);
        c.set(Calendar.MINUTE, myMinute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long first = c.getTimeInMillis();
        if (first < now) {
            if (myPeriod > 0) {
                first += ((now - first + myPeriod - 1) / myPeriod) * myPeriod;
            } else {
                c.add(Calendar.DATE, 1);
                first = c.getTimeInMillis();
            }
        }
        return new Date(first);
    }
}
