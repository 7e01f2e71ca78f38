package com.renrirex.epass2.util.watcher;

import com.renrirex.epass2.util.locker.Destination;

import java.util.ArrayList;
import java.util.List;

/**
 * A handler that sends to a list of destinations. A destination marked not alive is left out
 * until the check-alive interval has passed since it was marked, then tried again.
 */
public abstract class SendSocketHandler implements WatchHandler
{
    private static final long DEFAULT_CHECK_ALIVE_INTERVAL = 60000L;

    /** The destinations, of {@link Destination}. */
    protected List myDestinations = new ArrayList();

    private long myCheckAliveInterval = DEFAULT_CHECK_ALIVE_INTERVAL;

    /**
     * @param destinations a list of {@link Destination}
     */
    public void addDestinations(List destinations)
    {
        myDestinations.addAll(destinations);
    }

    /**
     * @param interval milliseconds before a destination marked not alive is tried again
     */
    public void setCheckAliveInterval(long interval)
    {
        myCheckAliveInterval = interval;
    }

    /**
     * @return whether to send to the destination now
     */
    protected boolean isDestinationAlive(Destination dest)
    {
        if (dest.isAlive())
        {
            return true;
        }
        if (System.currentTimeMillis() - dest.getDeadSince() < myCheckAliveInterval)
        {
            return false;
        }
        // try it again; the sender marks it again if it still can not be reached
        dest.setAlive(true);
        return true;
    }
}
