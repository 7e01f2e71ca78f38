package com.renrirex.epass2.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers that compare at day precision, in the default time zone.
 */
public final class DateUtils {

    /** The text form of dateTime2DateString. */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * @return the date as "yyyy-MM-dd HH:mm:ss" (DATE_TIME_PATTERN), or null for null
     */
    public static String dateTime2DateString(Date date) {
        if (date == null) {
            return null;
        }
        // SimpleDateFormat is not thread-safe, so one per call
        return new SimpleDateFormat(DATE_TIME_PATTERN).format(date);
    }

    /**
     * @return true when the first date falls on a later day than the second
     */
    public static boolean afterInDays(Date date, Date another) {
        return compareDays(toCalendar(date), toCalendar(another)) > 0;
    }

    public static boolean afterInDays(Calendar date, Calendar another) {
        return compareDays(date, another) > 0;
    }

    /**
     * @return true when the first date falls on an earlier day than the second
     */
    public static boolean beforeInDays(Date date, Date another) {
        return compareDays(toCalendar(date), toCalendar(another)) < 0;
    }

    public static boolean beforeInDays(Calendar date, Calendar another) {
        return compareDays(date, another) < 0;
    }

    /**
     * @return true when both dates fall on the same day
     */
    public static boolean equalsInDays(Date date, Date another) {
        return compareDays(toCalendar(date), toCalendar(another)) == 0;
    }

    public static boolean equalsInDays(Calendar date, Calendar another) {
        return compareDays(date, another) == 0;
    }

    /**
     * @return true when the date is less than the given number of days after today (a past date
     *         included)
     */
    public static boolean matureWithinDaysFromNow(Date date, int days) {
        return daysFromToday(date) < days;
    }

    /**
     * @return true when the date is exactly the given number of days after today
     */
    public static boolean matureEqualsDaysFromNow(Date date, int days) {
        return daysFromToday(date) == days;
    }

    /**
     * @return true when the date is more than the given number of days after today
     */
    public static boolean matureBeyondDaysFromNow(Date date, int days) {
        return daysFromToday(date) > days;
    }

    /**
     * @return the number of calendar days from today to the day of the date (negative when past)
     */
    private static long daysFromToday(Date date) {
        return dayNumber(toCalendar(date)) - dayNumber(Calendar.getInstance());
    }

    private static int compareDays(Calendar date, Calendar another) {
        return Long.compare(dayNumber(date), dayNumber(another));
    }

    /**
     * @return the number of the calendar's day, counted from 1970-01-01 in its own time zone
     */
    private static long dayNumber(Calendar calendar) {
        long localMillis = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET)
                + calendar.get(Calendar.DST_OFFSET);
        return Math.floorDiv(localMillis, 24L * 60 * 60 * 1000);
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
