/*
 * Describes the business-unit category as a single shared instance. It inherits all value handling
 * from EpassCollectionCategory, meaning IType values stored as their ID, and changes only its
 * names, its message and its search comparators.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.DefaultBusinessUnitIncludes;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * 
 * <p>Title: EpassBusinessUnitCategory.java </p>
 * <p>Description: 代表业务单元范畴，参见{@link EpassCollectionCategory}接口</p>
 *
 */
public class EpassBusinessUnitCategory extends EpassCollectionCategory{

	private static Logger LOG = Logger.getLogger(EpassBusinessUnitCategory.class.getName());

	private static final EpassBusinessUnitCategory SELF = new EpassBusinessUnitCategory();

	private static final String DISPLAY_NAME = "ePass业务单元";

	private static final String ERROR_MESSAGE = "ePass业务单元范畴所设定的值必须是ePass中的业务单元";

	/**
	 * Declared to return the collection type, so callers get this object but must cast to reach
	 * EpassBusinessUnitCategory; EpassCollectionCategory.getInstance still returns the plain
	 * collection instance.
	 */
	public static EpassCollectionCategory getInstance(){
		return SELF;
	}
	
	public String getDisplayName(){
		return DISPLAY_NAME ;
	}

	public String getErrorMessage(){
		return ERROR_MESSAGE;
	}

	public SearchComparator[] getAllAvailableSearchComparators(){
		String[] propValues = EpassGlobals.getEpassProperties("searcher.comparators.epass-business-unit.comp");

		SearchComparator[] comps = null;
		
		if(propValues == null || propValues.length == 0){
			comps =  new SearchComparator[]{new DefaultBusinessUnitIncludes()};
		}else{
			comps = new SearchComparator[propValues.length];
			for(int i = 0; i < propValues.length ; i++){
				try{
					Class c = ClassUtils.forName(propValues[i]);
					comps[i] = (SearchComparator)c.newInstance();
				}catch(Exception e){
					LOG.error("can not load category["+getClass().getName()+"] search comparator by class name["+propValues[i]+"]");
				}
			}
		}

		// Both branches pass through here; the one-element default contains no nulls and comes
		// back unchanged.
		return withoutEmptySlots(comps);
	}

	public String getIdentity() {
		return getClass().getName();
	}
}
