package com.renrirex.epass2.util.watcher;

/**
 * What a {@link Watcher} does when its trigger matches.
 */
public interface WatchHandler
{
    void handle();
}
