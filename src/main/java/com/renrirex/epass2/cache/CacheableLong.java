/*
 * Holds one long for a cache, unboxed at construction, with a fixed counted size.
 */
package com.renrirex.epass2.cache;

import java.io.Serializable;

/**
 * A long value that can be kept in a cache.
 */
public class CacheableLong implements ICacheable, Serializable {

    private static final long serialVersionUID = 1L;

    private final long myValue;

    public CacheableLong(Long value) {
        // A null value throws NullPointerException here, because longValue is called on it.
        myValue = value.longValue();
    }

    public long getValue() {
        return myValue;
    }

    public int getCachedSize() {
        // 16 bytes: 8 for the object header and 8 for the long.
        return CacheSizes.sizeOfObject() + CacheSizes.sizeOflong();
    }

    public String toString() {
        return String.valueOf(myValue);
    }
}
