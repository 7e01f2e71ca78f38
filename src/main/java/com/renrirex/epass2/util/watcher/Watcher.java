package com.renrirex.epass2.util.watcher;

/**
 * A trigger and a handler, run by the {@link WatcherManager} in a thread of their own.
 * <p>
 * Pull mode (the default): every period the watcher asks <code>myTrigger.matchCondition()</code>
 * and calls <code>myHandler.handle()</code> when it is true.
 * Push mode: the watcher registers <code>myHandler</code> with the trigger and runs
 * <code>matchCondition()</code> once; the trigger then works (and calls the handler) until it
 * is stopped.
 */
public abstract class Watcher
{
    /** One second. */
    private static final long DEFAULT_PERIOD = 1000L;

    protected WatchTrigger myTrigger;
    protected WatchHandler myHandler;

    private long myPeriod = DEFAULT_PERIOD;
    private boolean myPushMode = false;

    public Watcher()
    {
    }

    /**
     * @param period milliseconds between two checks in pull mode
     */
    public void setPeriod(long period)
    {
        myPeriod = period;
    }

    public void setPullMode()
    {
        myPushMode = false;
    }

    public void setPushMode()
    {
        myPushMode = true;
    }

    /**
     * The name the watcher is registered under.
     */
    public abstract String getWatcherName();

    /**
     * Called by the manager before the watcher's thread starts.
     */
    public void start()
    {
    }

    /**
     * Called by the manager when the watcher is stopped; a push-mode watcher must end its
     * trigger's work here.
     */
    public void stop()
    {
    }

    long getPeriod()
    {
        return myPeriod;
    }

    boolean isPushMode()
    {
        return myPushMode;
    }
}
