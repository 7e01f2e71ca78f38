/*
 * A condition node that combines two child conditions with AND or OR, chosen by the bean's
 * ComboType. Child conditions are fetched by ID from the condition manager on every access, and
 * each is given this combo's operator context. Evaluation and SQL rendering recurse through the
 * children, so a tree of combos resolves down to its leaf conditions. Setting the context puts
 * this object back into the condition cache.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.HasOperatorContext;
import com.renrirex.epass2.base.OperatorContext;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionBean;
import com.renrirex.epass2.biz.ConditionCombo;
import com.renrirex.epass2.biz.SqlCondition;
import com.renrirex.epass2.biz.SqlFieldProvider;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.CachedConditionManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.category.EpassCategory;

import java.util.List;

public class RealConditionCombo implements ConditionCombo {
	private static final long serialVersionUID = -213021297568273119L;

	/**
	 * Provides ID, Label, Name, ComboType and the two child condition IDs.
	 */
	private ConditionBean myBean;

    /**
     * 实际业务操作的工厂.
     */
    private BusinessManagerFactory myManagerFactory;

    /**
     * Null until setOperatorContext is called; getFirstCondition and getSecondCondition pass it on
     * to each child as it is.
     */
    private OperatorContext myContext;

    public RealConditionCombo(ConditionBean bean,
            BusinessManagerFactory factory) {
        myBean = bean;
        myManagerFactory = factory;
    }

    /**
     * Passes this combo, the argument and AND to the condition manager, which creates and returns
     * the combined condition.
     */
    public Condition and(Condition condition) {
        return myManagerFactory.getConditionManager().createCondition(this, condition,
               AND);
    }

    public Condition or(Condition condition) {
        return myManagerFactory.getConditionManager().createCondition(this, condition,
                OR);
    }

    /**
     * Each child must implement HasOperatorContext or the cast throws ClassCastException. The
     * context is set again on every fetch because the child is looked up anew each time.
     */
    public Condition getFirstCondition() {
        Condition condition = myManagerFactory.getConditionManager().getCondition(myBean.FirstConditionID);
        ((HasOperatorContext) condition).setOperatorContext(myContext);
        return condition;
    }

    public Condition getSecondCondition() {
        Condition condition = myManagerFactory.getConditionManager().getCondition(myBean.SecondConditionID);
        ((HasOperatorContext) condition).setOperatorContext(myContext);
        return condition;
    }

    public boolean isAnd() {
        return (myBean.ComboType == AND);
    }

    public boolean isOr() {
        return (myBean.ComboType == OR);
    }

    /**
     * Java's short-circuit operators mean the second child is not fetched when the first already
     * decides the result. For example, under AND a false first child skips the second lookup.
     */
    public boolean satisfy(EpassCategory category, Object value) {
        if (isAnd()) {
            return (getFirstCondition().satisfy(category, value) &&
                    getSecondCondition().satisfy(category, value));
        } else if (isOr()) {
            return (getFirstCondition().satisfy(category, value) ||
                    getSecondCondition().satisfy(category, value));
        } else {
            // A ComboType that is neither AND nor OR never satisfies.
            return false;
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

    public boolean isLeafCondition() {
        return false;
    }

    public boolean isRootCondition() {
    	return myManagerFactory.getConditionManager().isRootCondition(this);
    }

    public List getParentConditions() {
    	return myManagerFactory.getConditionManager().getParentConditions(this);
    }

    /**
     * Override.
     */
    public boolean equals(Object object) {
        // Only another RealConditionCombo with the same ID is equal; leaf conditions with a
        // matching ID are not.
        if (object instanceof RealConditionCombo) {
            return (((RealConditionCombo) object).getID() == getID());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return (int) getID();
    }

    public String getSqlConditionString(SqlFieldProvider sqlProvider) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");

        // Both children must implement SqlCondition. Any ComboType other than AND is written as
        // "or". For example, children "a=1" and "b=2" under AND give "(a=1 and b=2)".
        buffer.append(((SqlCondition) getFirstCondition())
                .getSqlConditionString(sqlProvider));

        // AND or OR
        buffer
                .append(" ")
                .append((myBean.ComboType == AND) ? "and"
                        : "or").append(" ");

        buffer.append(((SqlCondition) getSecondCondition())
                .getSqlConditionString(sqlProvider));

        buffer.append(")");

        return buffer.toString();
    }

    public boolean isComposable() {
        // The two fixed always-true and always-false condition IDs cannot be composed; every other
        // ID can.
        if ((getID() == ALWAYS_SATISFY_CONDITION_ID) || (getID() == ALWAYS_NOT_SATISFY_CONDITION_ID)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Cache-size estimate of one plus two object sizes from CacheSizes.
     */
    public int getCachedSize() {
        int size = 1;
        size += 2 * CacheSizes.sizeOfObject();
        return size;
    }

    public boolean satisfy(EpassCategory.EpassCategoryValue value) {
        return satisfy(value.getCategory(), value.getValue());
    }

    /**
     * Evaluates the whole value array against each child, using the same short-circuit and
     * unknown-type rules as the single-value form.
     */
    public boolean satisfy(EpassCategory.EpassCategoryValue[] values) {
        if (isAnd()) {
            return (getFirstCondition().satisfy(values) && getSecondCondition().satisfy(values));
        } else if (isOr()) {
            return (getFirstCondition().satisfy(values) ||
                    getSecondCondition().satisfy(values));
        } else {
            return false;
        }
    }

    public OperatorContext getOperatorContext() {
        return myContext;
    }

    /**
     * The cached entry is replaced with this instance so later cache lookups return the object
     * that carries the context.
     */
    public void setOperatorContext(OperatorContext context) {
        myContext = context;
        CachedConditionManager.replaceInCache(this);
    }
}
