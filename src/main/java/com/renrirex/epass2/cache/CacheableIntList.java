package com.renrirex.epass2.cache;

import com.renrirex.epass2.util.IntList;

import java.io.Serializable;

/**
 * A list of ints that can be kept in a cache. getValue returns the held list itself, so changes
 * made through it stay in the cache.
 */
public class CacheableIntList implements ICacheable, Serializable {

    private static final long serialVersionUID = 1L;

    private final IntList myValue;

    public CacheableIntList(IntList value) {
        myValue = value;
    }

    public IntList getValue() {
        return myValue;
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() + myValue.size() * CacheSizes.sizeOfint();
    }

    public String toString() {
        return String.valueOf(myValue);
    }
}
