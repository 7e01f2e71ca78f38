package com.renrirex.epass2.util.watcher;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Runs watchers by name, each in a daemon thread of its own.
 */
public class WatcherManager
{
    private static final Logger ourLogger = Logger.getLogger(WatcherManager.class);

    private static final WatcherManager INSTANCE = new WatcherManager();

    /** How long a stop waits for the watcher's thread to end. */
    private static final long STOP_WAIT = 10000L;

    /** name -> WatcherRunner */
    private Map myRunners = new HashMap();

    protected WatcherManager()
    {
    }

    public static WatcherManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * @return whether a watcher is registered under the name
     */
    public synchronized boolean isWatcherRunning(String name)
    {
        return myRunners.containsKey(name);
    }

    /**
     * Registers the watcher under the name (stopping the one registered there before), calls
     * its <code>start()</code> and starts its thread.
     */
    public void addWatcher(String name, Watcher watcher)
    {
        stop(name);

        WatcherRunner runner = new WatcherRunner(watcher);
        Thread thread = new Thread(runner, "Watcher-" + name);
        thread.setDaemon(true);
        runner.myThread = thread;
        synchronized (this)
        {
            myRunners.put(name, runner);
        }
        watcher.start();
        thread.start();

        if (ourLogger.isInfoEnabled())
        {
            ourLogger.info("Watcher[" + name + "] started.");
        }
    }

    /**
     * Stops the watcher registered under the name: ends its loop, calls its <code>stop()</code>,
     * waits for its thread to end and forgets it. Nothing happens for an unknown name.
     */
    public void stop(String name)
    {
        WatcherRunner runner;
        synchronized (this)
        {
            runner = (WatcherRunner) myRunners.remove(name);
        }
        if (runner == null)
        {
            return;
        }

        runner.halt();
        runner.myWatcher.stop();
        try
        {
            runner.myThread.join(STOP_WAIT);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
        if (runner.myThread.isAlive())
        {
            ourLogger.warn("Watcher[" + name + "] did not end within " + STOP_WAIT + " ms.");
        }
        else if (ourLogger.isInfoEnabled())
        {
            ourLogger.info("Watcher[" + name + "] stopped.");
        }
    }

    /**
     * The loop of one watcher.
     */
    private static class WatcherRunner implements Runnable
    {
        private Watcher myWatcher;
        private Thread myThread;
        private boolean myRunning = true;

        WatcherRunner(Watcher watcher)
        {
            myWatcher = watcher;
        }

        synchronized void halt()
        {
            myRunning = false;
            notifyAll();
        }

        public void run()
        {
            if (myWatcher.isPushMode())
            {
                myWatcher.myTrigger.registerHandler(myWatcher.myHandler);
                try
                {
                    myWatcher.myTrigger.matchCondition();
                }
                catch (RuntimeException ex)
                {
                    ourLogger.error("Watcher[" + myWatcher.getWatcherName() + "] failed.", ex);
                }
                return;
            }

            for (;;)
            {
                try
                {
                    if (myWatcher.myTrigger.matchCondition())
                    {
                        myWatcher.myHandler.handle();
                    }
                }
                catch (RuntimeException ex)
                {
                    ourLogger.error("Watcher[" + myWatcher.getWatcherName() + "] failed.", ex);
                }

                synchronized (this)
                {
                    if (myRunning)
                    {
                        try
                        {
                            wait(myWatcher.getPeriod());
                        }
                        catch (InterruptedException ex)
                        {
                            return;
                        }
                    }
                    if (!myRunning)
                    {
                        return;
                    }
                }
            }
        }
    }
}
