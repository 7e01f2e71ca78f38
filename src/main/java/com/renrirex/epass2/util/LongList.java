package com.renrirex.epass2.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A growable list of primitive longs. Equality, hash code and text follow the content.
 */
public class LongList implements Serializable {

    private static final long serialVersionUID = 4721034526934126581L;

    private long[] myElements;
    private int mySize;

    public LongList() {
        this(10);
    }

    public LongList(int initialCapacity) {
        myElements = new long[initialCapacity];
    }

    /**
     * Starts with a copy of the given values.
     */
    public LongList(long[] elements) {
        myElements = elements.clone();
        mySize = elements.length;
    }

    public void add(long value) {
        ensureCapacity(mySize + 1);
        myElements[mySize++] = value;
    }

    /**
     * Appends all the values, in their order.
     */
    public void add(long[] values) {
        ensureCapacity(mySize + values.length);
        System.arraycopy(values, 0, myElements, mySize, values.length);
        mySize += values.length;
    }

    public long get(int index) {
        checkIndex(index);
        return myElements[index];
    }

    public int size() {
        return mySize;
    }

    public boolean contains(long value) {
        return indexOf(value) >= 0;
    }

    /**
     * @return the index of the first occurrence, or -1 when absent
     */
    public int indexOf(long value) {
        for (int i = 0; i < mySize; i++) {
            if (myElements[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the value at the index; the values after it move up by one.
     */
    public void remove(int index) {
        checkIndex(index);
        System.arraycopy(myElements, index + 1, myElements, index, mySize - index - 1);
        mySize--;
    }

    public void clear() {
        mySize = 0;
    }

    /**
     * @return a copy of the values, exactly size() long
     */
    public long[] toArray() {
        long[] result = new long[mySize];
        System.arraycopy(myElements, 0, result, 0, mySize);
        return result;
    }

    public boolean equals(Object another) {
        if (!(another instanceof LongList)) {
            return false;
        }
        return Arrays.equals(toArray(), ((LongList) another).toArray());
    }

    public int hashCode() {
        return Arrays.hashCode(toArray());
    }

    /**
     * @return e.g. "[1,2,3]"
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[");
        for (int i = 0; i < mySize; i++) {
            if (i > 0) {
                buffer.append(',');
            }
            buffer.append(myElements[i]);
        }
        return buffer.append(']').toString();
    }

    private void ensureCapacity(int capacity) {
        if (capacity > myElements.length) {
            myElements = Arrays.copyOf(myElements, Math.max(capacity, myElements.length * 2));
        }
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= mySize) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + mySize);
        }
    }
}
