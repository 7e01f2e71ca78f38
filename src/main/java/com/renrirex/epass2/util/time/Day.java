package com.renrirex.epass2.util.time;

import java.io.Serializable;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A calendar day without time of day. Its text form is "yyyy-MM-dd", which parse reads back.
 */
public class Day implements Comparable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Year, month and day as three groups of digits with any separators between them, so
     * "2005-03-01", "2005-3-1", "2005/3/1" and "2005年3月1日" all give the same day.
     */
    private static final Pattern ourPattern = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})\\D*");

    private final LocalDate myDate;

    /**
     * @param year the year, e.g. 2005
     * @param month the month, 1 to 12
     * @param day the day of the month, 1 to 31
     * @throws IllegalArgumentException when the three values are no calendar day
     */
    public Day(int year, int month, int day) {
        try {
            myDate = LocalDate.of(year, month, day);
        } catch (DateTimeException ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }

    /**
     * @return today in the local time zone
     */
    public static Day getCurrentDay() {
        LocalDate now = LocalDate.now();
        return new Day(now.getYear(), now.getMonthValue(), now.getDayOfMonth());
    }

    /**
     * Reads a day from its own text form or from a date the user typed.
     *
     * @throws IllegalArgumentException when the text is no day
     */
    public static Day parse(String text) {
        Matcher m = ourPattern.matcher(text.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("[" + text + "] is not a day");
        }
        return new Day(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                       Integer.parseInt(m.group(3)));
    }

    /**
     * @return the start of this day (local midnight)
     */
    public Date toDate() {
        return Date.from(myDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public int compareTo(Day other) {
        return myDate.compareTo(other.myDate);
    }

    public int compareTo(Object other) {
        return compareTo((Day) other);
    }

    public boolean equals(Object obj) {
        return (obj instanceof Day) && myDate.equals(((Day) obj).myDate);
    }

    public int hashCode() {
        return myDate.hashCode();
    }

    /**
     * @return "yyyy-MM-dd"
     */
    public String toString() {
        return myDate.toString();
    }
}
