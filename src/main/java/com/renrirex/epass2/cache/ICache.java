package com.renrirex.epass2.cache;

/**
 * A named cache with a maximum size in bytes and a maximum lifetime. The caches made by
 * CacheFactory are DumpableCache instances, which are also java.util.Map.
 */
public interface ICache {

    /**
     * @param maxSize the most bytes (ICacheable.getCachedSize) the objects may take together; 0 keeps
     *        nothing
     */
    void setMaxCacheSize(int maxSize);

    /**
     * @param maxLifetime how long an object stays after it was put, in milliseconds; 0 (or less)
     *        means objects never expire
     */
    void setMaxLifetime(long maxLifetime);

    /**
     * @return the number of objects now in the cache
     */
    int getCachedObjectCount();
}
