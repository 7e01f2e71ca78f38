package com.renrirex.epass2.cache;

import java.io.Serializable;
import java.util.List;

/**
 * A list that can be kept in a cache. getValue returns the held list itself.
 */
public class CacheableList implements ICacheable, Serializable {

    private static final long serialVersionUID = 1L;

    private final List myValue;

    public CacheableList(List value) {
        myValue = value;
    }

    public List getValue() {
        return myValue;
    }

    /**
     * The list and one reference for each element.
     */
    public int getCachedSize() {
        return CacheSizes.sizeOfObject() + myValue.size() * CacheSizes.sizeOfObject();
    }

    public String toString() {
        return String.valueOf(myValue);
    }
}
