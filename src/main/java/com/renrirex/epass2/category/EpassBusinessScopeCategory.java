/*
 * Describes the business-scope category as a single shared instance whose values are non-negative
 * Long numbers. Text is parsed into a Long and rejected with IllegalArgumentException when it is
 * negative or not a number, while blank text stands for null. getValueString writes the Long back
 * in decimal. Searches default to three business-unit comparators unless a configuration key names
 * others.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.ParentBusinessUnitLevelEquals;
import com.renrirex.epass2.searcher.comparators.ParentBusinessUnitWithDefaultEquals;
import com.renrirex.epass2.searcher.comparators.TopNoneDefaultBusinessUnitEquals;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 
 * <p>Title: EpassBusinessScopeCategory.java </p>
 * <p>Description: 代表ePass业务范围范畴，参见{@link EpassCategory}接口</p>
 *
 */
public class EpassBusinessScopeCategory extends EpassCategory{

	private static Logger LOG = Logger.getLogger(EpassBusinessScopeCategory.class);

	private static final EpassBusinessScopeCategory SELF = new EpassBusinessScopeCategory();

	private static final String DISPLAY_NAME = "业务范围";

	/**
	 * Built once at class initialisation, the message quotes the upper bound Long.MAX_VALUE in
	 * full.
	 */
	private static final String ERROR_MESSAGE = "业务范围范畴所设定的值必须是介于 0 ～ "+Long.MAX_VALUE + " 之间的整数";

	public static EpassBusinessScopeCategory getInstance(){
		return SELF;
	}

	public String getDisplayName(){
		return DISPLAY_NAME ;
	}

	public boolean isDate(){
		return false;
	}

	public boolean isString(){
		return false;
	}

	public boolean isNumeric(){
		return true;
	}

	public boolean isValidValue(Object value){
		if(value == null)
			return true;
		// Only a Long passes, and 0 is allowed; an Integer 5 is rejected even though its value is
		// in range.
		if(value instanceof Long){
			if((Long)value < 0)
				return false;
			return true;
		}
		return false;
	}

	public boolean isValidValue(Object value, Pattern pattern){
		return isValidValue(value);
	}

	public String getErrorMessage(){
		return ERROR_MESSAGE;
	}

	public boolean isEnumerable(){
		return false;
	}

	public boolean isEditable(){
		return true;
	}

	public Object getValueObject(String value_string){
		try{
			if(value_string == null || value_string.trim().length() < 1)
				return null;
			// The text is not trimmed here, so " 7" fails, as does "9223372036854775808" because
			// it overflows a long.
			Long value = Long.valueOf(value_string);
			if(value<0)
				throw new IllegalArgumentException(getErrorMessage());
			return value;
		}catch(Exception e){
			// Every failure ends up here and is rethrown with the same message, including the
			// negative-value exception just above, so callers see only IllegalArgumentException;
			// "-3" and "abc" both end this way.
			throw new IllegalArgumentException(getErrorMessage());
		}
	}

	public String getValueString(Object value){
		if(value == null)
			return null;
		if(!isValidValue(value))
			throw new IllegalArgumentException(getErrorMessage());
		return ((Long)value).toString();
	}

	public SearchComparator[] getAllAvailableSearchComparators(){
		String[] propValues = EpassGlobals.getEpassProperties("searcher.comparators.epass-business-scope.comp");

		if(propValues == null || propValues.length == 0)
			return new SearchComparator[]{new ParentBusinessUnitLevelEquals(),
									new ParentBusinessUnitWithDefaultEquals(),
									new TopNoneDefaultBusinessUnitEquals()};
		SearchComparator[] comps = new SearchComparator[propValues.length];
		for(int i = 0; i < propValues.length ; i++){
			try{
				Class c = ClassUtils.forName(propValues[i]);
				comps[i] = (SearchComparator)c.newInstance();
			}catch(Exception e){
				LOG.error("can not load category["+getClass().getName()+"] search comparator by class name["+propValues[i]+"]");
			}
		}
		return withoutEmptySlots(comps);
	}

	public String getIdentity() {
		return getClass().getName();
	}
}
