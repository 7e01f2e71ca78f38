package com.renrirex.epass2.cache;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A named cache: a map whose objects take at most getMaxCacheSize() bytes together, dropping the
 * least recently used ones when full, and which forgets an object getMaxLifetime() milliseconds
 * after it was put. The size of an object is its ICacheable.getCachedSize() at the time it is put
 * (an object that is not ICacheable counts as CacheSizes.sizeOfObject()). A maximum size of 0
 * keeps nothing; a lifetime of 0 never expires. All methods are synchronized on the cache. The
 * views (entrySet, keySet, values) are copies taken at the time of the call.
 */
public class DumpableCache extends AbstractMap implements ICache {

    private String myName;

    private String myDesc;

    private int myMaxCacheSize;

    private long myMaxLifetime;

    /** the sum of the sizes of the objects held, in bytes */
    private long myCachedSize = 0;

    /** key -> Entry, in access order (least recently used first) */
    private LinkedHashMap myEntries = new LinkedHashMap(16, 0.75f, true);

    public DumpableCache(String name, String desc, int maxSize, long maxLifetime) {
        myName = name;
        myDesc = desc;
        myMaxCacheSize = maxSize;
        myMaxLifetime = maxLifetime;
    }

    public String getName() {
        return myName;
    }

    public String getDesc() {
        return myDesc;
    }

    public synchronized int getMaxCacheSize() {
        return myMaxCacheSize;
    }

    /**
     * @param maxSize in bytes; a smaller size drops the least recently used objects at once
     */
    public synchronized void setMaxCacheSize(int maxSize) {
        myMaxCacheSize = maxSize;
        trim();
    }

    public synchronized long getMaxLifetime() {
        return myMaxLifetime;
    }

    public synchronized void setMaxLifetime(long maxLifetime) {
        myMaxLifetime = maxLifetime;
    }

    public synchronized int getCachedObjectCount() {
        removeExpired();
        return myEntries.size();
    }

    /**
     * @return the object, or null when it is absent or has expired
     */
    public synchronized Object get(Object key) {
        Entry entry = (Entry) myEntries.get(key);
        if (entry == null) {
            return null;
        }
        if (isExpired(entry)) {
            removeEntry(key);
            return null;
        }
        return entry.myValue;
    }

    public synchronized boolean containsKey(Object key) {
        return get(key) != null;
    }

    /**
     * An object larger than the maximum size is not kept, and the key is dropped.
     *
     * @return the object that was in the cache under the key, or null
     */
    public synchronized Object put(Object key, Object value) {
        Object old = get(key);
        removeEntry(key);
        int size = (value instanceof ICacheable) ? ((ICacheable) value).getCachedSize() : CacheSizes.sizeOfObject();
        if (myMaxCacheSize <= 0 || size > myMaxCacheSize) {
            return old;
        }
        myEntries.put(key, new Entry(value, size, System.currentTimeMillis()));
        myCachedSize += size;
        trim();
        return old;
    }

    public synchronized Object remove(Object key) {
        Object old = get(key);
        removeEntry(key);
        return old;
    }

    public synchronized void clear() {
        myEntries.clear();
        myCachedSize = 0;
    }

    public synchronized int size() {
        return getCachedObjectCount();
    }

    /**
     * @return a copy of the live key/value pairs
     */
    public synchronized Set entrySet() {
        removeExpired();
        Map copy = new HashMap();
        for (Iterator it = myEntries.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            copy.put(entry.getKey(), ((Entry) entry.getValue()).myValue);
        }
        return copy.entrySet();
    }

    public synchronized String toString() {
        return "Cache[" + myName + "] (" + myDesc + "), " + getCachedObjectCount() + " objects, "
            + myCachedSize + " of " + myMaxCacheSize + " bytes, max lifetime " + myMaxLifetime + " ms";
    }

    private void removeEntry(Object key) {
        Entry entry = (Entry) myEntries.remove(key);
        if (entry != null) {
            myCachedSize -= entry.mySize;
        }
    }

    /**
     * Drops the least recently used objects until the rest fit into the maximum size.
     */
    private void trim() {
        Iterator it = myEntries.values().iterator();
        while (myCachedSize > Math.max(myMaxCacheSize, 0) && it.hasNext()) {
            myCachedSize -= ((Entry) it.next()).mySize;
            it.remove();
        }
    }

    private void removeExpired() {
        if (myMaxLifetime <= 0) {
            return;
        }
        for (Iterator it = myEntries.values().iterator(); it.hasNext();) {
            Entry entry = (Entry) it.next();
            if (isExpired(entry)) {
                myCachedSize -= entry.mySize;
                it.remove();
            }
        }
    }

    private boolean isExpired(Entry entry) {
        return myMaxLifetime > 0 && System.currentTimeMillis() - entry.myPutTime > myMaxLifetime;
    }

    /**
     * A cached value, its size and the time it was put.
     */
    private static class Entry {
        private final Object myValue;

        private final int mySize;

        private final long myPutTime;

        Entry(Object value, int size, long putTime) {
            myValue = value;
            mySize = size;
            myPutTime = putTime;
        }
    }
}
