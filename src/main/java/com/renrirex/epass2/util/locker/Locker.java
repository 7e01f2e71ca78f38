package com.renrirex.epass2.util.locker;

/**
 * A lock taken and released by the same thread.
 */
public interface Locker
{
    void lock();

    void release();
}
