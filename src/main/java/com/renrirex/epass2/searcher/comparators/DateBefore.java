/*
 * Comparator for dates earlier than a reference date, compared in days through
 * DateUtils.beforeInDays. setValue stores the reference as a Calendar, satisfy(value) tests one
 * date against it, and satisfy(v1, v2) compares two dates directly. The SQL prefix and suffix turn
 * a literal into <'literal'.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期早于比较器.
 */
public class DateBefore extends SearchComparator {

	private Calendar myDate = null;

	public String getDisplayName() {
		return "早于";
	}

	public String getName() {
		return "dateBefore";
	}

	public boolean needConsiderCase() {
		return false;
	}

	/**
	 * A non-Date value or null fails inside the try and comes back as IllegalArgumentException.
	 */
	public void setValue(Object value) {
		try {
			myDate = Calendar.getInstance();
			myDate.setTime((Date) value);
		} catch (Exception e) {
			throw new IllegalArgumentException("value[" + value + "] is NOT a valid date string...");
		}
	}

	public boolean satisfy(Object value) {
		if (myDate == null)
			throw new IllegalStateException("value should be set first before calling this method...");
		// A non-Date or null value yields false rather than an exception, so bad data just fails
		// the match.
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime((Date) value);
			return DateUtils.beforeInDays(cal, myDate);
		} catch (Exception e) {
			return false;
		}
	}

	public boolean satisfy(Object v1, Object v2) {
		try {
			return DateUtils.beforeInDays((Date) v1, (Date) v2);
		} catch (Exception e) {
			return false;
		}
	}

	public String getSqlPrefix() {
		return "<'";
	}

	public String getSqlSuffix() {
		return "'";
	}
}
