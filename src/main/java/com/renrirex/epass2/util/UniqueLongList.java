package com.renrirex.epass2.util;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A list of longs without repeats, kept in the order they were first added.
 */
public class UniqueLongList {

    private final Set mySet = new LinkedHashSet();

    public UniqueLongList() {
    }

    /**
     * @return false when the value was already in the list
     */
    public boolean add(long value) {
        return mySet.add(Long.valueOf(value));
    }

    /**
     * Adds the values of the other list that this one does not hold yet.
     */
    public void add(UniqueLongList other) {
        mySet.addAll(other.mySet);
    }

    public boolean contains(long value) {
        return mySet.contains(Long.valueOf(value));
    }

    /**
     * Removes the value (not an index).
     *
     * @return false when the value was not in the list
     */
    public boolean remove(long value) {
        return mySet.remove(Long.valueOf(value));
    }

    public long[] toArray() {
        long[] result = new long[mySet.size()];
        int i = 0;
        for (Iterator it = mySet.iterator(); it.hasNext(); ) {
            result[i++] = ((Long) it.next()).longValue();
        }
        return result;
    }
}
