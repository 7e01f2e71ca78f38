/*
 * Compares long values by magnitude with greater-or-equal, either against a bound stored by
 * setValue or against a second value passed on each call. It also writes a SQL condition that
 * covers both signs with two comparisons joined by "or".
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 数字类型
 * 按绝对值比较
 * 有：用于比较的值
 */

public class NumberAbsoluteBiggerThanOrEquals extends SearchComparator {
    private Long myNumber = null;

    public String getDisplayName() {
        return "绝对值大于等于";
    }

    public String getName() {
        return "numberAbsoluteBiggerThanOrEquals";
    }

    public boolean needConsiderCase() { return false;}

    public void setValue(Object value) {
        myNumber = (Long) value;
    }

    public boolean satisfy(Object longObject){
        if (myNumber == null) throw new IllegalStateException("value should be set first before calling this method...");
        // Only the candidate is made absolute; the stored bound is compared as given.
        // Math.abs(Long.MIN_VALUE) stays negative, so that value fails any non-negative bound.
        return Math.abs(((Long) longObject).longValue()) >= myNumber.longValue();
    }

    public boolean satisfy(Object source, Object target){
        // Source -5 and target 5 give 5 >= 5, true; both sides are made absolute first.
        return Math.abs(((Long) source).longValue()) >= Math.abs(((Long) target).longValue());
    }

    public String getSqlPrefix(){
        return ">=";
    }

    public String getSqlSuffix(){
        return "";
    }

    /**
     * For name "amount" and value "5" this gives "(amount>=5 or amount<=-5)". The value is
     * inserted as text, with the minus sign put directly in front of it.
     */
    public String getSqlCondition(String name, String value){
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("(");
        sbuf.append(name);
        sbuf.append(getSqlPrefix());
        sbuf.append(value);
        sbuf.append(getSqlSuffix());
        sbuf.append(" or ");
        sbuf.append(name);
        sbuf.append("<=-");
        sbuf.append(value);
        sbuf.append(getSqlSuffix());
        sbuf.append(")");
        return sbuf.toString();
    }
}
