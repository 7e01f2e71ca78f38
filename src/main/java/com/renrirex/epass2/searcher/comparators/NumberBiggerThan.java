/*
 * Compares long values with a plain greater-than, either against a bound stored by setValue or
 * against a second value passed on each call, and supplies ">" as the SQL operator with an empty
 * suffix.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 数字类型
 * 有：用于比较的值
 */

public class NumberBiggerThan extends SearchComparator {
    private Long myNumber = null;

    public String getDisplayName() {
        return "大于";
    }

    public String getName() {
        return "numberBiggerThan";
    }

    public boolean needConsiderCase() { return false;}

    public void setValue(Object value) {
        myNumber = (Long) value;
    }

    public boolean satisfy(Object longObject){
        if (myNumber == null) throw new IllegalStateException("value should be set first before calling this method...");
        // An unset bound throws first; after that a null candidate is not caught and fails when it
        // is unboxed.
        return ((Long) longObject).longValue() > myNumber.longValue();
    }

    public boolean satisfy(Object source, Object target){
        return ((Long) source).longValue() > ((Long) target).longValue();
    }

    public String getSqlPrefix(){
        return ">";
    }

    public String getSqlSuffix(){
        return "";
    }
}
