/*
 * Tests Day in four ways: its round trip through log file names built by LogFileConfig, parsing of
 * slash-separated and Chinese date forms, chronological ordering with rejection of a date that
 * does not exist, and conversion to a Date at local midnight.
 */
package com.renrirex.epass2.util.time;

import com.renrirex.epass2.log.LogFileConfig;

import java.util.Calendar;

import junit.framework.TestCase;

public class DayTest extends TestCase {

    /** A log file name holds its day as text, and the day read back is the same day. */
    public void testLogFileNameRoundTrip() {
        // 2004 is a leap year, so 29 February exists, unlike the 2005 date rejected below.
        Day day = new Day(2004, 2, 29);
        String name = LogFileConfig.getConfig(day, 3).composeLogFileName();
        // The name holds the day as year-month-day with two-digit month and day, then an
        // underscore, the index and .xml.
        assertEquals("2004-02-29_3.xml", name);
        LogFileConfig read = LogFileConfig.getConfigByFilename(name);
        assertEquals(day, read.getDay());
        assertEquals(3, read.getIndex());
    }

    public void testParseAndOrder() {
        assertEquals(new Day(2005, 3, 1), Day.parse("2005/3/1"));
        assertEquals(new Day(2005, 3, 1), Day.parse("2005年3月1日"));
        assertTrue(new Day(2004, 12, 31).compareTo(new Day(2005, 1, 1)) < 0);
        try {
            Day.parse("2005-02-29");
            fail("no such day");
        } catch (IllegalArgumentException expected) {
        }
    }

    public void testToDateIsLocalMidnight() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Day(2005, 12, 31).toDate());
        assertEquals(2005, c.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
        assertEquals(31, c.get(Calendar.DAY_OF_MONTH));
        // All four fields are non-negative, so a sum of zero means each one is zero.
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND)
                + c.get(Calendar.MILLISECOND));
    }
}
