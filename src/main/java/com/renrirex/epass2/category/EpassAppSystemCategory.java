/*
 * Describes the ePass application-system category as a single shared instance. Values are IType
 * objects, stored as their numeric ID in decimal text and turned back into a TypeAppSystem by
 * looking the ID up through AppSystemFactory. getValueString and getValueObject form the round
 * trip: a system with ID 42 becomes "42", and "42" becomes a TypeAppSystem wrapping that system
 * again. Search comparators come from a configuration key, with type equality and inequality as
 * the fallback.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.TypeEquals;
import com.renrirex.epass2.searcher.comparators.TypeNotEquals;
import com.renrirex.epass2.type.TypeAppSystem;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 
 * <p>Title: EpassAppSystemCategory.java </p>
 * <p>Description: 代表ePass应用系统范畴，参见{@link EpassCategory}接口</p>
 *
 */
public class EpassAppSystemCategory extends EpassCategory{

	private static final Logger LOG = Logger.getLogger(EpassAppSystemCategory.class.getName());

	/**
	 * Created once at class initialisation; getInstance always hands back this object.
	 */
	private static final EpassAppSystemCategory SELF = new EpassAppSystemCategory();

	private static final String DISPLAY_NAME = "ePass应用系统";

	private static final String ERROR_MESSAGE = "ePass应用系统范畴所设定的值必须是ePass中的应用系统";

	public static EpassAppSystemCategory getInstance(){
		return SELF;
	}

	public String getDisplayName(){
		return DISPLAY_NAME ;
	}

	public String getErrorMessage(){
		return ERROR_MESSAGE;
	}

	public boolean isDate(){
		return false;
	}

	public boolean isString(){
		return false;
	}

	public boolean isNumeric(){
		return false;
	}

	/**
	 * Accepts null and any IType, not only application systems, so a plain collection type also
	 * passes here.
	 */
	public boolean isValidValue(Object value){
		if(value == null)
			return true;
		if(value instanceof IType )
			return true;
		return false;
	}

	public boolean isValidValue(Object value, Pattern pattern){
		return isValidValue(value);
	}

	public boolean isEnumerable(){
		return true;
	}

	public boolean isEditable(){
		return false;
	}

	public String getValueString(Object value){
		if(!isValidValue(value)){
			throw new IllegalArgumentException(getErrorMessage());
		}
		if(value == null)
			return null;
		// The ID is written in decimal, e.g. 42 becomes "42", which is the form getValueObject
		// parses.
		return new Long(((IType)value).getID()).toString();
	}

	public Object getValueObject(String value_string){
		try{
			if(value_string == null || "".equals(value_string.trim()))
				return null;
			// Only AppSystemNotFoundException is caught, so text that is not a whole number leaves
			// here as NumberFormatException; this includes text with surrounding spaces, because
			// only the emptiness check trims.
			long app_system_id = Long.parseLong(value_string);
			IAppSystem value = AppSystemFactory.getManagerInstance().getAppSystem(app_system_id);
	        return new TypeAppSystem(value);
		}catch(AppSystemNotFoundException e){
			// An ID with no matching application system yields null, the same result as blank
			// input.
			return null;
		}
	}

	public SearchComparator[] getAllAvailableSearchComparators(){
		// A non-empty property replaces the defaults entirely rather than adding to them. A class
		// that fails to load is logged and left out.
		String[] propValues = EpassGlobals.getEpassProperties("searcher.comparators.epass-appsystem.comp");

		if(propValues == null || propValues.length == 0)
			return new SearchComparator[]{new TypeEquals(),new TypeNotEquals()};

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
