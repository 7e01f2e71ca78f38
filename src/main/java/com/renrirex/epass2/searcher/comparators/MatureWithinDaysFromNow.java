/*
 * Checks whether a date falls within a number of days from now, handing the check to
 * DateUtils.matureWithinDaysFromNow. The day count is either stored by setValue for the
 * one-argument satisfy or passed to the two-argument satisfy on each call; "<'" and "'" wrap a
 * value in a SQL condition.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.util.DateUtils;

import java.util.Date;

/**
 * 期限：天，时间类型
 * 有：比较值
 */

public class MatureWithinDaysFromNow extends SearchComparator {
    /**
     * Day count read by the one-argument satisfy; it stays null until setValue runs.
     */
    private Integer myDays = null;

    public String getDisplayName() {
        return "到期日期距今小于";
    }

    public String getName() {
        return "matureWithinDaysFromNow";
    }

    public boolean needConsiderCase() { return false;}

    /**
     * Any failure, such as a first argument that is not a Date or a day count that is null or not
     * an Integer, is caught and reported as no match.
     */
    public boolean satisfy(Object dateObject, Object daysObject) {
        try {
            Date date = (Date) dateObject;
            int days = ((Integer)daysObject).intValue();
            return DateUtils.matureWithinDaysFromNow(date, days);
        }
        catch (Exception ex) {
            return false;
        }
    }

    public void setValue(Object value) {
        myDays = (Integer) value;
    }

    /**
     * An unset day count throws instead of returning false; errors after that check still give
     * false.
     */
    public boolean satisfy(Object dateObject) {
        if (myDays == null) throw new IllegalStateException("value should be set first before calling this method...");
        try {
            Date date = (Date) dateObject;
            return DateUtils.matureWithinDaysFromNow(date, myDays.intValue());
        }
        catch (Exception ex) {
            return false;
        }
    }

    public String getSqlPrefix(){
        return "<'";
    }

    public String getSqlSuffix(){
        return "'";
    }
}
