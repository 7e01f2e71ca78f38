/*
 * Comparator for maturity dates exactly a given number of days from now, delegating to
 * DateUtils.matureEqualsDaysFromNow. setValue stores the day count, and the SQL prefix and suffix
 * produce ='literal'.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.util.DateUtils;

import java.util.Date;

/**
 * 到期日期距当前天数等于比较器.
 */
public class MatureEqualsDaysFromNow extends SearchComparator {

	private Integer myDays = null;

	public String getDisplayName() {
		return "到期日期距今等于";
	}

	public String getName() {
		return "matureEqualsDaysFromNow";
	}

	public boolean needConsiderCase() {
		return false;
	}

	public boolean satisfy(Object v1, Object v2) {
		try {
			Date date = (Date) v1;
			// Widening to long and casting back to int leaves the Integer's value unchanged.
			long days = ((Integer) v2).longValue();
			return DateUtils.matureEqualsDaysFromNow(date, (int) days);
		} catch (Exception e) {
			return false;
		}
	}

	public void setValue(Object value) {
		// A non-Integer throws ClassCastException unwrapped; null clears the count so satisfy
		// throws IllegalStateException.
		myDays = (Integer) value;
	}

	public boolean satisfy(Object value) {
		if (myDays == null)
			throw new IllegalStateException("value should be set first before calling this method...");
		// A non-Date value gives false instead of an exception.
		try {
			Date date = (Date) value;
			return DateUtils.matureEqualsDaysFromNow(date, myDays.intValue());
		} catch (Exception e) {
			return false;
		}
	}

	public String getSqlPrefix() {
		return "='";
	}

	public String getSqlSuffix() {
		return "'";
	}
}
