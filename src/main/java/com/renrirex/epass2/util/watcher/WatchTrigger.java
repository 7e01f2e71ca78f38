package com.renrirex.epass2.util.watcher;

/**
 * The condition a {@link Watcher} watches.
 */
public interface WatchTrigger
{
    /**
     * In pull mode: whether the watcher's handler should run now. In push mode: runs the
     * trigger (which calls its registered handler itself) until it is stopped.
     */
    boolean matchCondition();

    /**
     * Gives a push-mode trigger the handler to call.
     */
    void registerHandler(WatchHandler watchHandler);
}
