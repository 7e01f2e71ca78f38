package com.renrirex.epass2.cache;

/**
 * Byte estimates used by ICacheable.getCachedSize implementations.
 */
public final class CacheSizes {

    private CacheSizes() {
    }

    /**
     * @return the size of an empty object (its header), also used for a reference to one
     */
    public static int sizeOfObject() {
        return 8;
    }

    public static int sizeOfint() {
        return 4;
    }

    public static int sizeOflong() {
        return 8;
    }

    public static int sizeOfboolean() {
        return 1;
    }

    /**
     * @return the array object and its elements; 0 for null
     */
    public static int sizeOflongArray(long[] array) {
        if (array == null) {
            return 0;
        }
        return sizeOfObject() + sizeOfint() + array.length * sizeOflong();
    }
}
