package com.renrirex.epass2.opt;

import java.util.Arrays;
import java.util.List;

/**
 * A project whose operations are listed by id, newest first.
 */
public class SortedOperationProject extends OperationProject {

    /**
     * @return the ids of all operations of all sets, highest first. A replay runs them from the
     * last entry to the first, i.e. in ascending id order.
     */
    public long[] dumpAllOperationIDs() {
        List sets = getAllOperationSets();
        long[][] parts = new long[sets.size()][];
        int count = 0;
        for (int i = 0; i < parts.length; i++) {
            parts[i] = ((OperationSet) sets.get(i)).getAllOptInfoIds();
            count += parts[i].length;
        }
        long[] ids = new long[count];
        int n = 0;
        for (int i = 0; i < parts.length; i++) {
            System.arraycopy(parts[i], 0, ids, n, parts[i].length);
            n += parts[i].length;
        }
        Arrays.sort(ids);
        long[] result = new long[count];
        for (int i = 0; i < count; i++) {
            result[i] = ids[count - 1 - i];
        }
        return result;
    }

    /**
     * @return the highest operation id, 0 when there is none
     */
    public long getMaxOperationID() {
        long[] ids = dumpAllOperationIDs();
        return ids.length == 0 ? 0 : ids[0];
    }
}
