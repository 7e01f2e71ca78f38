/*
 * Values live in the first mySize slots of myElements, and the rest of the array is spare
 * capacity. contains, toArray and toString read only the used slots. add grows the array when it
 * is full, so callers never see the spare slots.
 */
package com.renrirex.epass2.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A growable list of primitive ints.
 */
public class IntList implements Serializable {

    private static final long serialVersionUID = -3526082145963402861L;

    private int[] myElements;
    private int mySize;

    /**
     * Starts with a copy of the given values.
     */
    public IntList(int[] elements) {
        // Cloned so that later changes to the caller's array do not reach this list.
        myElements = elements.clone();
        mySize = elements.length;
    }

    public void add(int value) {
        if (mySize == myElements.length) {
            // Doubles, with a floor of 10 so that an empty start can grow: length 0 becomes 10,
            // then 20, then 40.
            myElements = Arrays.copyOf(myElements, Math.max(10, mySize * 2));
        }
        myElements[mySize++] = value;
    }

    public boolean contains(int value) {
        for (int i = 0; i < mySize; i++) {
            if (myElements[i] == value) {
                return true;
            }
        }
        return false;
    }

    public int size() {
        return mySize;
    }

    /**
     * @return a copy of the values, exactly size() long
     */
    public int[] toArray() {
        return Arrays.copyOf(myElements, mySize);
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
}
