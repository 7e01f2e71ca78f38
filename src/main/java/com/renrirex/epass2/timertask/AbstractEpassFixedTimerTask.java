/*
 * Base class for timer tasks whose start hour, start minute and interval come from a
 * TimerTaskConfig. scheduleTask wraps runTask in a java.util.TimerTask and hands it to a
 * FixedTimerTask. runTask then calls the subclass's run() and records running state and the last
 * run time. stopTask calls the subclass's stop() before stopping the FixedTimerTask.
 * setInitialPropertiesConfig must be called before any config accessor or scheduleTask, because
 * they all read myConfig.
 */
package com.renrirex.epass2.timertask;

import com.renrirex.epass2.util.task.FixedTimerTask;

import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/** <p> Title: AbstractEpassFixedTimerTask </p> <p> Description:
 * 操纵定时器的抽象类 </p>
 *  @dependency com.renrirex.epass2.util.task.FixedTimerTask
 */
public abstract class AbstractEpassFixedTimerTask
        implements EpassFixedTimerTask {
    /**
     * Interval in milliseconds, read by getNextScheduledTime; it is set only when scheduleTask
     * builds a new FixedTimerTask.
     */
    private long myInterval;

    /** 日志 */
    private static final Logger ourLogger = Logger.getLogger(
            AbstractEpassFixedTimerTask.class);

    /** Task名称 */
    private String myName = "";

    /** Task描述 */
    private String myDesc = "";

    /** 配置文件参数读取对象 */
    private TimerTaskConfig myConfig = null;

    /** 原生定时器 */
    private FixedTimerTask myFixedTask = null;

    /** Task是否正在运行 */
    private boolean myTaskIsRunning = false;

    /** Task是否已经被安排定时器 */
    private boolean myTaskIsScheduled = false;

    /** Task上一次执行时间 */
    private Date myLastRunningTime = null;

    public final String getInitialPropertyValue(final String name) {
        return myConfig.getInitParameters(name);
    }

    public final String getInitialPropertyDesc(final String name) {
        return myConfig.getInitParameterDesc(name);
    }

    public final TimerTaskConfig getInitialPropertiesConfig() {
        return myConfig;
    }

    public final void setInitialPropertiesConfig(TimerTaskConfig config) {
        myConfig = config;
    }

    /**
     * Unknown names are rejected before anything changes. stopTask clears myFixedTask, so the
     * following scheduleTask builds a new FixedTimerTask that re-reads hour, minute and interval,
     * including the new value.
     */
    public final void setInitialPropertyValue(final String name, final String value) {
        if (!myConfig.containsParam(name)) {
            throw new IllegalArgumentException("Parameter [" + name + "] not exists!");
        }
        stopTask();
        myConfig.setInitParameterValue(name, value);
        scheduleTask();
    }

    public final String getName() {
        return myName;
    }

    public final void setName(final String name) {
        this.myName = (name == null) ? "" : name.trim();
    }

    public final String getDesc() {
        return myDesc;
    }

    public final void setDesc(final String desc) {
        this.myDesc = (desc == null) ? "" : desc.trim();
    }

    /**
     * 安排Task
     */
    public final void scheduleTask() {
        // An existing FixedTimerTask is rescheduled with the hour, minute and interval it was
        // built with; an exception from schedule is only logged.
        if (myFixedTask != null) {
            try {
                myFixedTask.schedule();
            } catch (Exception ex) {
                ourLogger.error(ex.getMessage(), ex);
            }
            myTaskIsScheduled = true;
            return;
        }

        // Timed runs go through runTask, so each one passes the running-flag check and updates the
        // last run time.
        TimerTask task = new TimerTask() {
            public void run() {
                runTask();
            }
        };
        int starthour = 0;
        int startminute = 0;
        long interval = 10 * 60 * 1000; //默认是十分钟

        try {
            // Integer.parseInt also throws NumberFormatException on null, so a missing or
            // non-numeric value keeps 0; start-minute below is handled the same way.
            starthour = Integer.parseInt(myConfig.getInitParameters(
                    TimerTaskManager.PARAM_START_HOUR));
            if ((starthour > 23) || (starthour < 0)) {
                ourLogger.error("Start hour param setting is error.");
                starthour = 0;
            }
        } catch (NumberFormatException ex) {
            ourLogger.error("Start hour param setting is error.");
        }
        try {
            startminute = Integer.parseInt(myConfig.getInitParameters(
                    TimerTaskManager.PARAM_START_MINUTE));
            if ((startminute > 59) || (startminute < 0)) {
                ourLogger.error("Start minute param setting is error.");
                startminute = 0;
            }
        } catch (NumberFormatException ex) {
            ourLogger.error("Start hour param setting is error.");
        }
        try {
            // The configured interval is in seconds, so "300" gives 300000 ms. A zero or negative
            // value falls back to ten minutes.
            interval = 1000 * Long.parseLong(myConfig.getInitParameters(
                    TimerTaskManager.PARAM_INTERVAL));
            if (interval <= 0) {
                ourLogger.error("Interval param setting is error.");
                interval = 10 * 60 * 1000;
            }
        } catch (NumberFormatException ex) {
            ourLogger.error("Interval param setting is error.");
        }
        myInterval = interval;

        myFixedTask = new FixedTimerTask(task, starthour, startminute, interval);
        myFixedTask.schedule();
        myTaskIsScheduled = true;
        ourLogger.info("Task [" + getName() + "] scheduled.");
    }

    /**
     * 终止Task
     */
    public final void stopTask() {
        // Subclass cleanup runs before the timer is stopped, and each step has its own try, so one
        // failure does not skip the other.
        try {
            stop();
        } catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
        try {
            if (myFixedTask != null) {
                myFixedTask.stop();
            }
        } catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
        ourLogger.info("Task [" + getName() + "] stoped.");
        // Clearing the timer makes the next scheduleTask build a new one instead of reusing this
        // one.
        myFixedTask = null;
        myTaskIsScheduled = false;
    }

    /**
     * The flag is cleared in finally, so an exception from run(), which is only logged, does not
     * leave the task marked running.
     */
    public final synchronized void runTask() {
        if (myTaskIsRunning) {
            ourLogger.error(
                    "Task is running!Please wait for the finish of last turn.");
            return;
        }
        myTaskIsRunning = true;
        myLastRunningTime = new Date();
        try {
            run();
        } catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
        } finally {
            myTaskIsRunning = false;
        }
    }

    public final boolean isTaskScheduled() {
        return myTaskIsScheduled;
    }

    public final boolean isTaskRunning() {
        return myTaskIsRunning;
    }

    public final Date getLastRunningTime() {
        return myLastRunningTime;
    }

    /**
     * Steps forward from the first run time by whole intervals. Example: first run at 08:00,
     * interval one hour, now 10:30; elapsed 9,000,000 ms gives times 2, so difference is
     * 10,800,000 ms and the result is 11:00. A first run time still in the future is returned
     * unchanged.
     */
    public final Date getNextScheduledTime() {
        if (!myTaskIsScheduled) {
            return null;
        }
        Calendar c = Calendar.getInstance();

        c.setTime(myFixedTask.getFirstRunningTime());
        Calendar now = Calendar.getInstance();

        if (c.before(now)) {
            long times = (now.getTimeInMillis() - c.getTimeInMillis()) / myInterval;
            long difference = myInterval * (times + 1);
            // Splitting off whole days keeps the millisecond remainder below one day, so its int
            // cast stays in range.
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            long milloin_seconds = difference - (long) days * (1000 * 60 * 60 * 24);

            c.add(Calendar.DATE, days);
            c.add(Calendar.MILLISECOND, (int) milloin_seconds);
        }
        return c.getTime();
    }

    /**
     * 命令TimerTask运行一次，该释放的资源等也需要释放，但和停止Task的意义不大相同
     * 本方法会由{@link #runTask runTask}方法自动调用，通常不应该直接调用本方法
     */
    public abstract void run();

    /**
     * 停止定时器，清理资源
     * 本方法会由{@link #stopTask stopTask}方法自动调用，该方法调用后，定时器必须自
     * 行停止运行
     */
    public abstract void stop();
}
