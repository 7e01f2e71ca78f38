package com.renrirex.epass2.util.locker;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Gives the one lock of this process that guards the replacement of configuration files.
 */
public final class LockerFactory
{
    private static final Locker ourLocker = new ProcessLocker();

    private LockerFactory()
    {
    }

    public static Locker getLocker()
    {
        return ourLocker;
    }

    /**
     * A reentrant lock for the threads of this process.
     */
    private static class ProcessLocker implements Locker
    {
        private final ReentrantLock myLock = new ReentrantLock();

        public void lock()
        {
            myLock.lock();
        }

        public void release()
        {
            myLock.unlock();
        }
    }
}
