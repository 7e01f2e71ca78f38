/*
 * Describes the general collection category, whose values are IType objects held by the type
 * manager; EpassBusinessUnitCategory builds on it. A value is stored as its ID in decimal text,
 * and getValueObject looks that ID up through TypeManagerFactory. getSqlCompatableString chains
 * the two, so that an ID string becomes the type's name for SQL. Searches default to type equality
 * and inequality unless a configuration key names others.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.TypeEquals;
import com.renrirex.epass2.searcher.comparators.TypeNotEquals;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 
 * <p>Title: EpassCollectionCategory.java </p>
 * <p>Description: 集合范畴的基类定义</p>
 *
 */
public class EpassCollectionCategory extends EpassCategory{

	private static Logger LOG = Logger.getLogger(EpassCollectionCategory.class.getName());

	private static final EpassCollectionCategory SELF = new EpassCollectionCategory();

	private static final String DISPLAY_NAME = "集合";

	private static final String ERROR_MESSAGE = "集合范畴所设定的值必须是集合中的成员";

	public static EpassCollectionCategory getInstance(){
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
	 * Null counts as valid, so getValueString returns null for it instead of throwing.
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
		// Writes the ID in decimal, e.g. ID 15 becomes "15", which getValueObject parses back.
		return new Long(((IType)value).getID()).toString();
	}

	public Object getValueObject(String value_string){
		try{
			if(value_string == null || "".equals(value_string.trim()))
				return null;
			long type_id = Long.parseLong(value_string);
			// An unknown ID is caught first and yields null; any other failure, such as
			// non-numeric text rejected by parseLong, becomes IllegalArgumentException with the
			// category message.
			return TypeManagerFactory.getInstance().getType(type_id);
		}catch(TypeNotFoundException e){
			return null;
		}catch(Exception e){
			throw new IllegalArgumentException(getErrorMessage());
		}
	}

	public SearchComparator[] getAllAvailableSearchComparators(){
		// A non-empty property replaces the equality comparators entirely. Load failures are logged
		// and left out.
		String[] propValues = EpassGlobals.getEpassProperties("searcher.comparators.epass-collection.comp");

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
	
	public String getSqlCompatableString(String value){
		// Turns an ID string into the type's name: "15" gives the name of type 15, an unknown ID
		// gives null, and non-numeric text throws IllegalArgumentException from getValueObject.
		IType t = (IType)getValueObject(value);
		if(t == null)
			return null;
		return t.getName();
	}
}
