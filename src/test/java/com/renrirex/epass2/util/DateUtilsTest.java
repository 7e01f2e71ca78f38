/*
 * Tests DateUtils comparisons at day precision. Every date is built from the current day in the
 * default time zone, so the results do not depend on when the test runs. The mature checks measure
 * one date against a count of days from now.
 */
package com.renrirex.epass2.util;

import java.util.Calendar;
import java.util.Date;

import junit.framework.TestCase;

/**
 * Day precision: the last millisecond of a day and the first of the next are a day apart, the
 * first and the last of one day are the same day.
 */
public class DateUtilsTest extends TestCase {

    /**
     * Moves today by whole days first and only then sets the clock fields, giving that clock time
     * on the shifted calendar day; at(1, 0, 0, 0, 0) is the midnight that starts tomorrow.
     */
    private static Date at(int daysFromToday, int hour, int minute, int second, int milli) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, milli);
        return c.getTime();
    }

    public void testDayBoundaries() {
        Date lastOfToday = at(0, 23, 59, 59, 999);
        Date firstOfTomorrow = at(1, 0, 0, 0, 0);
        assertTrue(DateUtils.equalsInDays(at(0, 0, 0, 0, 0), lastOfToday));
        assertTrue(DateUtils.afterInDays(firstOfTomorrow, lastOfToday));
        assertTrue(DateUtils.beforeInDays(lastOfToday, firstOfTomorrow));
        assertFalse(DateUtils.afterInDays(lastOfToday, at(0, 0, 0, 0, 0)));
    }

    public void testMatureFromNow() {
        Date inThreeDays = at(3, 23, 59, 59, 999);
        assertTrue(DateUtils.matureEqualsDaysFromNow(inThreeDays, 3));
        // A date three days ahead is not within three days but is within four, so within n here
        // means fewer than n days ahead.
        assertFalse(DateUtils.matureWithinDaysFromNow(inThreeDays, 3));
        assertTrue(DateUtils.matureWithinDaysFromNow(inThreeDays, 4));
        assertFalse(DateUtils.matureBeyondDaysFromNow(inThreeDays, 3));
        assertTrue(DateUtils.matureBeyondDaysFromNow(at(4, 0, 0, 0, 0), 3));
        assertTrue("a past day", DateUtils.matureWithinDaysFromNow(at(-1, 12, 0, 0, 0), 0));
    }
}
