/*
 * Represents one leaf condition that compares a category value with a value stored in a
 * ConditionBean. The category comes from the type manager named in the bean and is cached after
 * the first lookup. The comparator is looked up by name on that category at each use and given the
 * current operator context. That comparator and the stored value drive both the in-memory checks
 * in satisfy and SQL generation in getSqlConditionString. Combining with and/or, root checks and
 * parent lookups are handed to the factory's condition manager.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.HasOperatorContext;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.OperatorContext;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionBean;
import com.renrirex.epass2.biz.ConditionCombo;
import com.renrirex.epass2.biz.SqlCondition;
import com.renrirex.epass2.biz.SqlFieldProvider;
import com.renrirex.epass2.biz.TypeRestriction;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.CachedConditionManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.searcher.SearchComparator;

import java.util.List;

import org.apache.log4j.Logger;

public class RealTypeRestriction implements TypeRestriction {
	private static final long serialVersionUID = 9130392113091351193L;
	private static final Logger ourLogger = Logger.getLogger(RealTypeRestriction.class);
	public RealTypeRestriction(ConditionBean bean,BusinessManagerFactory factory){
		myBean = bean;
		myFactory = factory;
	}
	private ConditionBean myBean;
	private BusinessManagerFactory myFactory;
	private EpassCategory myCategory;
	// operation code 1 = and
	public Condition and(Condition condition) {
		return myFactory.getConditionManager().createCondition(this, condition, ConditionCombo.AND);
	}
	// operation code 0 = or
	public Condition or(Condition condition) {
		return myFactory.getConditionManager().createCondition(this, condition, ConditionCombo.OR);
	}
    /**
     * Handed to comparators that accept an operator context. Setting it also replaces this object
     * in the condition cache.
     */
    private OperatorContext myContext;
	public SearchComparator getComparator() {
		// Looked up by the bean's comparator name on every call, so the context injected is
		// whatever is set at call time.
		SearchComparator comparator = getCategory().getSearchComparatorByName(myBean.ComparatorName);
		if(comparator instanceof HasOperatorContext){
			HasOperatorContext hasContext = (HasOperatorContext)comparator;
			hasContext.setOperatorContext(this.myContext);
		}
		return comparator;
	}
	/**
	 * A value of a different category is not restricted by this condition and passes. A value of
	 * this category must be valid for it, then passes or fails the comparator, which is first
	 * given the stored value.
	 */
	public boolean satisfy(EpassCategory category, Object value) {
		if(getCategory().equals(category)){
			if(getCategory().isValidValue(value)){
				SearchComparator comparator = getComparator();
				comparator.setValue(getValue());
				return comparator.satisfy(value);
			}
			else return false;
		}else{
			return true;
		}
	}

	public long getID() {
		return myBean.ID;
	}
    
	public String getLabel() {
		return myBean.Label;
	}

	public String getName() {
		return myBean.Name;
	}

	public EpassCategory getCategory() {
		// The category is resolved from the type manager once and then kept. The type manager
		// itself is looked up again on every getTypeManager call.
		if(myCategory == null) myCategory = getTypeManager().getCategory();
		return myCategory;
	}
	public ITypeManager getTypeManager(){
		return TypeManagerFactory.getInstance().getTypeManager(myBean.TypeManagerID);
	}

	public Object getValue() {
		return getCategory().getValueObject(myBean.Value);
	}

	public boolean isLeafCondition() {
		return true;
	}

	public boolean isRootCondition() {
		return myFactory.getConditionManager().isRootCondition(this);
	}

	public List getParentConditions() {
		return myFactory.getConditionManager().getParentConditions(this);
	}
	/**
	 * Two restrictions are equal when their IDs match. hashCode casts the ID to int, so equal IDs
	 * always give equal hashes.
	 */
	public boolean equals(Object object){
		if (object instanceof RealTypeRestriction){
			return ((RealTypeRestriction)object).getID() == this.getID();
			}
		else
		return false;
	}
	public int hashCode() {  
	   return (int)this.getID();
	} 
	public String getSqlConditionString(SqlFieldProvider sqlProvider) {
		SearchComparator comparator = this.getComparator();       
        // The category converts the stored value into SQL-ready text, and the provider supplies
        // the field name for this restriction and its type manager.
        String value = this.getCategory().getSqlCompatableString(myBean.Value);
        try
        {
            return comparator.getSqlCondition(sqlProvider.getFieldName(
            		this,getTypeManager()), value);
        }
        catch (Exception sqle)
        {
            ourLogger.error(sqle.getMessage());
            // If building SQL throws, the error is logged and rethrown, so no query runs
            // without this restriction.
            throw new RuntimeException(sqle.getMessage(), sqle);
        }
	}

	public boolean isComposable() {
		// Only the always-satisfy and always-not-satisfy conditions refuse to be combined.
		if(this.getID() == ALWAYS_SATISFY_CONDITION_ID || getID() == ALWAYS_NOT_SATISFY_CONDITION_ID)
			return false;
		return true;
	}

	@Override
	public int getCachedSize() {
		// Counts one plus one object size for each of the four reference fields: bean, factory,
		// category and context.
		int size = 1;
		size += 4 * CacheSizes.sizeOfObject();
		return size;
	}

	public boolean satisfy(EpassCategory.EpassCategoryValue epassCategoryValue) {
		return satisfy(epassCategoryValue.getCategory(),epassCategoryValue.getValue());
	}

	public boolean satisfy(EpassCategory.EpassCategoryValue[] epassCategoryValues) {
		int n = epassCategoryValues.length;
		// Every value must pass, and the loop stops at the first failure. An empty array passes.
		for(int i=0;i<n;i++){
			if(!satisfy(epassCategoryValues[i])) return false;
		}
		return true;
	}

	public OperatorContext getOperatorContext() {
		return this.myContext;
	}

	public void setOperatorContext(OperatorContext context) {
		this.myContext = context;
		// Once the context changes, the cache entry is replaced with this instance, which carries
		// the new context.
		CachedConditionManager.replaceInCache(this);
	}

}
