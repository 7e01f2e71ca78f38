/*
 * Describes one searchable attribute. Subclasses give its names, its type manager and how to read
 * its value from an object, while the comparators it allows come from that type manager's
 * category.
 */
package com.renrirex.epass2.searcher;

import com.renrirex.epass2.base.ITypeManager;

/**
 * 定义一个自查询区域接口
 */

public abstract class SearchField {

    public SearchComparator getComparatorByName(String aComparatorName) {
        // Linear search by exact, case-sensitive name; an unknown name throws
        // IllegalArgumentException rather than returning null.
        SearchComparator[] comps = availableComparators();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i].getName().equals(aComparatorName)) {
                return comps[i];
            }
        }

        throw new IllegalArgumentException("name[" + aComparatorName
                + "] is NOT a valid comparator name for search filed of "
                + "type manager[" + getTypeManager() + "]...");
    }

    /**
     * this function is abstracted as a member of class SearchField
     *
     * @return
     */
    public SearchComparator[] availableComparators() {
        return getTypeManager().getCategory().getAllAvailableSearchComparators();
    }

    /**
     * 得到字段的名称
     */
    public abstract String getName();

    /**
     * 得到字段的显示名称
     */
    public abstract String getDisplayName();

    /**
     * 得到该字段的值
     *
     * @return
     */
    public abstract Object getValue(Object objectToBeChecked);

    public abstract ITypeManager getTypeManager();
}
