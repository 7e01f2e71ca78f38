package com.renrirex.epass2.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The register of all named caches of the process.
 */
public final class CacheFactory {

    /** name -> DumpableCache, in creation order */
    private static final Map ourCaches = new LinkedHashMap();

    private CacheFactory() {
    }

    /**
     * @return a copy of the names (String) of all caches
     */
    public static List getAllCacheNames() {
        synchronized (ourCaches) {
            return new ArrayList(ourCaches.keySet());
        }
    }

    /**
     * @return the cache, or null when there is none of that name
     */
    public static ICache getCache(String name) {
        synchronized (ourCaches) {
            return (ICache) ourCaches.get(name);
        }
    }

    /**
     * Creates and registers a cache. When a cache of that name exists already, that one is
     * returned unchanged.
     *
     * @param maxSize the most bytes its objects may take; 0 keeps nothing
     * @param maxLifetime in milliseconds; 0 never expires
     */
    public static ICache createCache(String name, String desc, int maxSize, long maxLifetime) {
        synchronized (ourCaches) {
            ICache cache = (ICache) ourCaches.get(name);
            if (cache == null) {
                cache = new DumpableCache(name, desc, maxSize, maxLifetime);
                ourCaches.put(name, cache);
            }
            return cache;
        }
    }

    /**
     * Empties the cache and takes it out of the register.
     */
    public static void removeCache(String name) {
        DumpableCache cache;
        synchronized (ourCaches) {
            cache = (DumpableCache) ourCaches.remove(name);
        }
        if (cache != null) {
            cache.clear();
        }
    }
}
