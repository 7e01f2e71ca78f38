/*
 * Defines the category of signed whole numbers held as Long. It checks values, converts text to
 * values and back, and supplies the search comparators. getValueObject and getValueString are the
 * two directions of that conversion, and both report bad input as IllegalArgumentException
 * carrying getErrorMessage(). getValueString runs isValidValue before it casts, and a
 * configuration property can replace the comparator list.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.NumberAbsoluteBiggerThan;
import com.renrirex.epass2.searcher.comparators.NumberAbsoluteBiggerThanOrEquals;
import com.renrirex.epass2.searcher.comparators.NumberAbsoluteSmallerThan;
import com.renrirex.epass2.searcher.comparators.NumberAbsoluteSmallerThanOrEquals;
import com.renrirex.epass2.searcher.comparators.NumberBiggerThan;
import com.renrirex.epass2.searcher.comparators.NumberBiggerThanOrEquals;
import com.renrirex.epass2.searcher.comparators.NumberEquals;
import com.renrirex.epass2.searcher.comparators.NumberSmallerThan;
import com.renrirex.epass2.searcher.comparators.NumberSmallerThanOrEquals;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class EpassIntegerCategory extends EpassCategory {

	private static Logger	LOG				= Logger.getLogger(EpassIntegerCategory.class.getName());

	/**
	 * Built when the class loads; getInstance returns this same object on every call.
	 */
	private static final EpassIntegerCategory	SELF			= new EpassIntegerCategory();
	private static final String	DISPLAY_NAME	= "整数";
	/**
	 * The range quoted in the message equals Long.MIN_VALUE to Long.MAX_VALUE, the limits
	 * Long.valueOf enforces.
	 */
	private static final String	ERROR_MESSAGE	= "整数范畴所设定的值必须是介于 -9223372036854775808 ～ 9223372036854775807 之间的整数";

	public static EpassIntegerCategory getInstance() {
		return SELF;
	}

	public String getDisplayName() {
		return DISPLAY_NAME;
	}

	public boolean isDate() {
		return false;
	}

	public boolean isString() {
		return false;
	}

	public boolean isNumeric() {
		return true;
	}

	/**
	 * Null counts as valid. Only a Long passes, so an Integer or a numeric String is rejected.
	 */
	public boolean isValidValue(Object value) {
		if (value == null) {
			return true;
		} else if (value instanceof Long) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The pattern is ignored, so the result depends only on the value.
	 */
	public boolean isValidValue(Object value, Pattern pattern) {
		return isValidValue(value);
	}

	public String getErrorMessage() {
		return ERROR_MESSAGE;
	}

	public boolean isEnumerable() {
		return false;
	}

	public boolean isEditable() {
		return true;
	}

	/**
	 * Null or blank text maps to null. Trimming is used only for that test, and the untrimmed text
	 * is what gets parsed. So "42" gives 42L, while " 42" and "9223372036854775808" fail in
	 * Long.valueOf and come out as IllegalArgumentException.
	 */
	public Object getValueObject(String value_string) {
		try {
			if (value_string == null || value_string.trim().length() < 1) {
				return null;
			} else {
				return Long.valueOf(value_string);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(getErrorMessage());
		}
	}

	public String getValueString(Object value) {
		if (value == null) {
			return null;
		} else if (!isValidValue(value)) {
			throw new IllegalArgumentException(getErrorMessage());
		} else {
			return ((Long) value).toString();
		}
	}

	/**
	 * With no values under the property key, nine fixed numeric comparators are returned.
	 * Otherwise each configured class name is loaded and built through its no-argument
	 * constructor. A name that fails is logged with its cause and its slot stays null before the
	 * array goes through withoutEmptySlots.
	 */
	public SearchComparator[] getAllAvailableSearchComparators() {
		final String prop_key = "searcher.comparators.epass--integer.comp";
		String propValues[] = EpassGlobals.getEpassProperties(prop_key);
		if (propValues == null || propValues.length == 0) {
			return new SearchComparator[] { new NumberEquals(), new NumberBiggerThan(), new NumberSmallerThan(), new NumberBiggerThanOrEquals(), new NumberSmallerThanOrEquals(), new NumberAbsoluteBiggerThan(), new NumberAbsoluteSmallerThan(), new NumberAbsoluteBiggerThanOrEquals(), new NumberAbsoluteSmallerThanOrEquals() };
		} else {
			SearchComparator comps[] = new SearchComparator[propValues.length];
			for (int i = 0; i < propValues.length; i++) {
				try {
					Class c = ClassUtils.forName(propValues[i]);
					comps[i] = (SearchComparator) c.newInstance();
				} catch (Exception e) {
					LOG.error(new StringBuffer().append("can not load category[").append(getClass().getName()).append("] search comparator by class name[").append(propValues[i]).append("]").toString(), e);
				}
			}

			return withoutEmptySlots(comps);
		}
	}

	/**
	 * Returns the fully qualified class name.
	 */
	public String getIdentity() {
		return getClass().getName();
	}

}
