package com.renrirex.epass2.cache;

import java.io.Serializable;

/**
 * A string that can be kept in a cache.
 */
public class CacheableString implements ICacheable, Serializable {

    private static final long serialVersionUID = 1L;

    private final String myValue;

    public CacheableString(String value) {
        myValue = value;
    }

    public String getValue() {
        return myValue;
    }

    /**
     * Two bytes for each character.
     */
    public int getCachedSize() {
        return CacheSizes.sizeOfObject() + (myValue == null ? 0 : myValue.length() * 2);
    }

    public String toString() {
        return myValue;
    }
}
