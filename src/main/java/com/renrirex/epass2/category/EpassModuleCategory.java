/*
 * Handles the category whose values are module objects. A value is stored as the module's numeric
 * ID in text and read back by looking the module up through AppSystemFactory's manager, then
 * wrapping it in TypeModule. getValueString and getValueObject are the two directions of that
 * conversion. getAllAvailableSearchComparators offers equality and inequality tests unless a
 * property names other comparator classes.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.TypeEquals;
import com.renrirex.epass2.searcher.comparators.TypeNotEquals;
import com.renrirex.epass2.type.TypeModule;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class EpassModuleCategory extends EpassCategory {

	private static Logger	LOG				= Logger.getLogger(EpassModuleCategory.class.getName());

	/**
	 * getInstance hands out this one object on every call.
	 */
	private static final EpassModuleCategory	SELF			= new EpassModuleCategory();
	private static final String	DISPLAY_NAME	= "资源组合";
	private static final String	ERROR_MESSAGE	= "资源组合范畴所设定的值必须是ePass中的资源组合";

	public static EpassModuleCategory getInstance() {
		return SELF;
	}

	public String getDisplayName() {
		return DISPLAY_NAME;
	}

	public String getErrorMessage() {
		return ERROR_MESSAGE;
	}

	public boolean isDate() {
		return false;
	}

	public boolean isString() {
		return false;
	}

	public boolean isNumeric() {
		return false;
	}

	/**
	 * Null is valid, and so is any IType instance, whatever kind of object it wraps.
	 */
	public boolean isValidValue(Object value) {
		if (value == null) {
			return true;
		} else if (value instanceof IType) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isValidValue(Object value, Pattern pattern) {
		return isValidValue(value);
	}

	public boolean isEnumerable() {
		return true;
	}

	public boolean isEditable() {
		return false;
	}

	/**
	 * Validation runs before the null test, but null passes it. A valid value becomes its getID()
	 * in decimal, so ID 17 gives "17".
	 */
	public String getValueString(Object value) {
		if (!isValidValue(value)) {
			throw new IllegalArgumentException(getErrorMessage());
		}
		if (value == null) {
			return null;
		} else {
			return new Long(((IType) value).getID()).toString();
		}
	}

	/**
	 * Null or blank text gives null. An ID with no module also gives null, because
	 * ModuleNotFoundException is caught. Text that is not a number makes Long.parseLong throw
	 * NumberFormatException, which is not caught here and reaches the caller.
	 */
	public Object getValueObject(String value_string) {
		try {
			if (value_string == null || "".equals(value_string.trim())) {
				return null;
			} else {
				long mod_id = Long.parseLong(value_string);
				IModule value = AppSystemFactory.getManagerInstance().getModule(mod_id);
				return new TypeModule(value);
			}
		} catch (ModuleNotFoundException e) {
			return null;
		}
	}

	/**
	 * Falls back to TypeEquals and TypeNotEquals when the property has no values. Configured class
	 * names are instantiated one by one, and each failure is logged with its exception and left as
	 * a null slot for withoutEmptySlots.
	 */
	public SearchComparator[] getAllAvailableSearchComparators() {
		final String prop_key = "searcher.comparators.epass-module.comp";
		String propValues[] = EpassGlobals.getEpassProperties(prop_key);
		if (propValues == null || propValues.length == 0) {
			return new SearchComparator[] { new TypeEquals(), new TypeNotEquals() };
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

	public String getIdentity() {
		return getClass().getName();
	}

}
