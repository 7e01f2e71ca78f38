/*
 * Describes the business-operator category as a single shared instance whose values are free text.
 * Every value is accepted, strings pass through unchanged, and other objects are stored through
 * toString. Searches use the operator-self comparators unless a configuration key names others.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.IsNotOperatorSelf;
import com.renrirex.epass2.searcher.comparators.IsOperatorSelf;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 
 * <p>Title: EpassBusinessOperatorCategory.java </p>
 * <p>Description: 代表操作责任人范畴，参见{@link EpassCategory}接口</p>
 *
 */
public class EpassBusinessOperatorCategory extends EpassCategory {

	private static Logger LOG = Logger.getLogger(EpassBusinessOperatorCategory.class);

	private static final EpassBusinessOperatorCategory SELF = new EpassBusinessOperatorCategory();

	private static final String DISPLAY_NAME = "操作责任人";

	private static final String ERROR_MESSAGE = "操作责任人范畴设定错误";
	
	public static EpassBusinessOperatorCategory getInstance() {
		return SELF;
	}
	
	public String getDisplayName() {
		return DISPLAY_NAME;
	}
	
	public boolean isDate() {
		return false;
	}

	public boolean isString() {
		return true;
	}

	public boolean isNumeric() {
		return false;
	}

	/**
	 * No check is made, so null and objects of any type are valid, which is why getValueString
	 * never throws.
	 */
	public boolean isValidValue(Object value) {
		return true;
	}
	
	public boolean isValidValue(Object value, Pattern pattern) {
		return isValidValue(value);
	}
	
	public String getErrorMessage(){
		return ERROR_MESSAGE;
	}

	public boolean isEnumerable() {
		return false;
	}

	public boolean isEditable() {
		return true;
	}
	
	public Object getValueObject(String value_string){
		// Returned as given, including null and blank text, so a stored string reads back
		// identical.
		return value_string;
	}

	public String getValueString(Object value) {
		if(value == null)
			return null;
		return value.toString();
	}
	
	public SearchComparator[] getAllAvailableSearchComparators(){
		String[] propValues = EpassGlobals.getEpassProperties("searcher.comparators.epass-business-operator.comp");
		
		// A configured list replaces the two operator-self comparators; if every named class fails
		// to load, the result is an empty array, not the defaults.
		if(propValues == null || propValues.length == 0)
			return new SearchComparator[]{new IsOperatorSelf(),new IsNotOperatorSelf()};
		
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
