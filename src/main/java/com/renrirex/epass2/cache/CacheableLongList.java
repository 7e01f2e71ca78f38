package com.renrirex.epass2.cache;

import com.renrirex.epass2.util.LongList;

import java.io.Serializable;

/**
 * A list of longs that can be kept in a cache. getValue returns the held list itself.
 */
public class CacheableLongList implements ICacheable, Serializable {

    private static final long serialVersionUID = 1L;

    private final LongList myValue;

    public CacheableLongList(LongList value) {
        myValue = value;
    }

    public LongList getValue() {
        return myValue;
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() + myValue.size() * CacheSizes.sizeOflong();
    }

    public String toString() {
        return String.valueOf(myValue);
    }
}
