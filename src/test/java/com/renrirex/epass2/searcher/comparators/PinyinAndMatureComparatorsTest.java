/*
 * Checks the four pinyin-initials comparators (equals, begins-with, ends-with, contains) against
 * space-separated names, and the maturity comparators' matching of a date by day count and their
 * SQL output.
 */
package com.renrirex.epass2.searcher.comparators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * The pinyin-initials comparators read every letter of the initials, and the maturity comparators
 * take the day count as the Integer the rest of the code passes.
 */
public class PinyinAndMatureComparatorsTest {

    @Test
    public void pinyinInitialsStartWithTheFirstLetter() {
        NamePronounceInitialAbbrEquals equals = new NamePronounceInitialAbbrEquals();
        // The initials of "zhang san" are "zs"; "san" alone gives "s", which is not equal.
        equals.setValue("zs");
        assertTrue(equals.satisfy("zhang san"));
        assertFalse(equals.satisfy("san"));

        NamePronounceInitialAbbrBeginsWith beginsWith = new NamePronounceInitialAbbrBeginsWith();
        beginsWith.setValue("z");
        assertTrue(beginsWith.satisfy("zhang san"));
        // The initials of "li zhang" are "lz", which begin with l, not z.
        assertFalse(beginsWith.satisfy("li zhang"));

        // This form passes the value as the second argument instead of through setValue; "lws"
        // does not end with "zs".
        assertFalse(new NamePronounceInitialAbbrEndsWith().satisfy("li wang san", "zs"));
        // The initials of "zhang li" are "zl", which contain "z".
        assertTrue(new NamePronounceInitialAbbrContains().satisfy("zhang li", "z"));
    }

    @Test
    public void initialsGivenWithSpacesMatchTheDottedNameOfTheClassComment() {
        NamePronounceInitialAbbrEquals equals = new NamePronounceInitialAbbrEquals();
        equals.setValue("J W F J");
        assertTrue(equals.satisfy("John W.F. Jones"));
    }

    @Test
    public void matureDaysAsInteger() {
        Calendar in_ten_days = Calendar.getInstance();
        in_ten_days.add(Calendar.DAY_OF_MONTH, 10);
        // A date ten days ahead is equal to 10 days from now and beyond 5.
        assertTrue(new MatureEqualsDaysFromNow().satisfy(in_ten_days.getTime(), Integer.valueOf(10)));
        assertTrue(new MatureBeyondDaysFromNow().satisfy(in_ten_days.getTime(), Integer.valueOf(5)));
    }

    @Test
    public void matureEqualsQuotesTheDateInSql() {
        // The column name and the date go into the condition unchanged, with the date in single
        // quotes.
        assertEquals("(mature_date='2030-01-01')",
            new MatureEqualsDaysFromNow().getSqlCondition("mature_date", "2030-01-01"));
    }
}
