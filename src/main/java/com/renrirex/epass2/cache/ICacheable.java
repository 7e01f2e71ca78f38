package com.renrirex.epass2.cache;

/**
 * An object that can be kept in a cache and tells about how much memory it takes.
 */
public interface ICacheable {

    /**
     * @return the approximate size of this object in bytes, estimated with CacheSizes
     */
    int getCachedSize();
}
