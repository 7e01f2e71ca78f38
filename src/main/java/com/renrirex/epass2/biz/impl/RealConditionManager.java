/*
 * Creates, loads, lists and deletes search conditions stored through the condition data loader,
 * and turns each stored ConditionBean into a Condition through the BusinessObjectFactory. A
 * condition is either a leaf or a combo. A leaf stores a value string, a comparator name and a
 * type manager ID, all checked against the type manager's category. A combo joins two composable
 * conditions by AND or OR. Each create method inserts a row and then reloads it through
 * getCondition, so callers get a factory-built object, not the raw bean. The list getters fetch an
 * ID array first and then load each ID in turn.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionBean;
import com.renrirex.epass2.biz.ConditionCombo;
import com.renrirex.epass2.biz.ConditionManager;
import com.renrirex.epass2.biz.TypeRestriction;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RealConditionManager implements ConditionManager {

    /**
     * Both collaborators are held for the life of the manager; every load, insert and delete below
     * goes through the same DataLoader.
     */
    public RealConditionManager(DataLoader dataLoader, 
                                BusinessObjectFactory factory){
        myDataLoader = dataLoader;
        myBOFactory = factory;
    }
    
    /**
     * Convenience form of the combo factory that derives the name from the operands and leaves the
     * label unset.
     */
    public Condition createCondition(Condition condition1, Condition condition2,
                                     int operator) {
        if(condition1 == null || condition2 == null){
            throw new BusinessDomainException(
                    "Can not create Condition by Null Condition.");
        }
        // 1 = AND, 0 = OR
        if(operator == ConditionCombo.AND || 
           operator == ConditionCombo.OR){
            // The name is the two operand names joined by the AND or OR connector text, e.g. names
            // "A" and "B" with AND give "A" + AND_NAME + "B".
            String label = new StringBuffer().append(condition1.getName())
            .append(operator == ConditionCombo.AND ? AND_NAME : OR_NAME)
            .append(condition2.getName()).toString();
            // The operator was already checked here, but the five-argument overload checks it
            // again along with composability and duplicate labels.
            return createCondition(null, label, condition1, 
                    condition2, operator);
        }
        else{
            throw new BusinessDomainException(
                    "Can only create Condition Combo by +AND or OR.");
        }
    }

    /**
     * Throws rather than returning null when the loader has no row, so callers never need a null
     * check.
     */
    public Condition getCondition(long ID) {
        ConditionBean currentCondition = 
            myDataLoader.getConditionDataLoader().load(ID);
        if(currentCondition != null){
            return myBOFactory.getConcreteCondition(currentCondition);
        }
        throw new BusinessDomainException(new StringBuffer()
                .append("Can not load Condition by id[")
                .append(ID).append("].").toString());
    }

    /**
     * Deletes a condition together with every combo that uses it, depth first.
     */
    public void removeCondition(Condition condition) {
        if(condition != null){
            List parentList = condition.getParentConditions();
            int size = parentList.size();
            // Parents are removed before this condition, because each combo row holds its
            // operands' IDs and would otherwise point at a deleted row.
            for(int i = 0; i < size; i++){
                Condition parent = (Condition)parentList.get(i);
                removeCondition(parent);
            }
            // Runs only after the recursive calls above return, so the deepest ancestors are
            // deleted first.
            myDataLoader.getConditionDataLoader().delete(condition.getID());
        }
        else{
            throw new BusinessDomainException("Can not remove Null Condition.");
        }
    }

    /**
     * Builds an AND/OR combo of two existing conditions; the operands themselves are not copied,
     * only their IDs are stored.
     */
    public Condition createCondition(String ID, String label, 
                                     Condition left, Condition right, 
                                     int operator) {
        // ID and label are passed through ValidityManager before any check, so the duplicate
        // lookup below uses the normalised values.
        ID = ValidityManager.getConditionLabel(ID);
        label = ValidityManager.getConditionName(label);
        if(left == null || right == null){
            throw new BusinessDomainException(
                    "Can not create Condition by Null Condition.");
        }
        // Both operands have to report themselves composable.
        if(!left.isComposable()){
            throw new BusinessDomainException(new StringBuffer().append("Condition[")
                    .append(left).append("] is not composable.").toString());
        }
        if(!right.isComposable()){
            throw new BusinessDomainException(new StringBuffer().append("Condition[")
                    .append(right).append("] is not composable.").toString());
        }
        if(operator != ConditionCombo.AND && 
           operator != ConditionCombo.OR){
            throw new BusinessDomainException(
                    "Can only create Condition Combo by +AND or OR.");
        }
        // The duplicate check runs only when the normalised ID is non-empty, so combos created
        // without a label are never rejected as duplicates.
        if(ID != null && !"".equals(ID)){
            ConditionBean exists = myDataLoader.getConditionDataLoader().load(ID);
            if(exists != null){
                throw new BusinessDomainException(new StringBuffer()
                        .append("Condition with Label[").append(ID)
                        .append("] already exists.").toString());
            }
        }
        // A combo row stores empty value and comparator strings and INVALID_TYPEMANAGER_ID, since
        // only leaves carry those fields.
        long insertedID = myDataLoader.getConditionDataLoader().insert(ID, label, 
                left.getID(), right.getID(), operator, "", "", INVALID_TYPEMANAGER_ID);
        // Reloading by the generated ID makes the factory choose the concrete Condition type from
        // the stored row.
        return getCondition(insertedID);
    }

    /**
     * Same as the ID lookup, but keyed by the label string.
     */
    public Condition getCondition(String ID) {
        ConditionBean currentCondition = 
            myDataLoader.getConditionDataLoader().load(ID);
        if(currentCondition != null){
            return myBOFactory.getConcreteCondition(currentCondition);
        }
        throw new BusinessDomainException(new StringBuffer()
                .append("Can not load Condition by label[")
                .append(ID).append("].").toString());
    }

    /**
     * Builds a leaf condition that compares values of the type manager's category using the given
     * comparator.
     */
    public Condition createCondition(String ID, String label, 
                                     Object value, SearchComparator comparator, 
                                     ITypeManager tManager) {
        ID = ValidityManager.getConditionLabel(ID);
        label = ValidityManager.getConditionName(label);
        if(value == null || comparator == null || tManager == null){
            throw new BusinessDomainException(
                    "Can not create Condition by Null value or Null " +
                    "Comparator or Null TypeManager.");
        }
        // The category decides both which values and which comparators are allowed, so a value
        // valid for one type manager may be rejected for another.
        EpassCategory category = tManager.getCategory();
        if(!category.isValidValue(value)){
            throw new BusinessDomainException(new StringBuffer().append("Value[")
                    .append(value).append("] is not a valid value of Category[")
                    .append(category).append("].").toString());
        }
        if(!category.isSearchComparatorValid(comparator)){
            throw new BusinessDomainException(new StringBuffer()
                    .append("Search Comparator[").append(comparator.getName())
                    .append("] is not a valid Comparator of Category[")
                    .append(category).append("].").toString());
        }
        // Unlike the combo path, this lookup runs whatever the ID is, so a second leaf with the
        // same normalised label is always refused.
        ConditionBean exists = myDataLoader.getConditionDataLoader().load(ID);
        if(exists != null){
            throw new BusinessDomainException(new StringBuffer()
            .append("Condition with Label[").append(ID)
            .append("] already exists.").toString());
        }
        // The value is stored as the category's string form; the comparator is stored by name and
        // the type manager by ID, not as objects.
        String valueString = category.getValueString(value);
        String comparatorName = comparator.getName();
        int typeManagerID = tManager.getID();
        // leaf condition: no child conditions and no combo operator
        long insertedID = myDataLoader.getConditionDataLoader().insert(ID, label, 
                INVALID_CONDITION_ID, 
                INVALID_CONDITION_ID, 
                INVALID_COMBO_TYPE_ID, 
                valueString, comparatorName, typeManagerID);
        return getCondition(insertedID);
    }

    /**
     * The result can be shorter than getAllConditionsID(), because any ID that fails to load is
     * logged and left out instead of aborting the whole list.
     */
    public List getAllConditions() {
        long[] allRequestID = getAllConditionsID();
        List result = new ArrayList();
        for(int i = 0; i < allRequestID.length; i++){
            // Catches any Exception, including the BusinessDomainException from getCondition, so
            // one bad row does not hide the rest.
            try{
                result.add(getCondition(allRequestID[i]));
            }catch(Exception ex){
                ourLogger.error(ex, ex);
            }
        }
        return result;
    }

    public long[] getAllConditionsID() {        
        return myDataLoader.getConditionDataLoader().loadAllIds();
    }

    /**
     * Same load-and-skip pattern as getAllConditions, over the IDs the loader reports as leaves.
     */
    public List getAllLeafConditions() {
        long[] allRequestID = getAllLeafConditionsID();
        List result = new ArrayList();
        for(int i = 0; i < allRequestID.length; i++){
            try{
                result.add(getCondition(allRequestID[i]));
            }catch(Exception ex){
                ourLogger.error(ex, ex);
            }
        }
        return result;
    }

    public long[] getAllLeafConditionsID() {          
        return myDataLoader.getConditionDataLoader().loadAllLeafConditionIds();
    }

    /**
     * Returns the combos that use cond directly as an operand; failures are logged and skipped as
     * in the other list getters.
     */
    public List getParentConditions(Condition cond) {
        long[] allRequestID = getParentConditionsID(cond);
        List result = new ArrayList();
        for(int i = 0; i < allRequestID.length; i++){
            try{
                result.add(getCondition(allRequestID[i]));
            }catch(Exception ex){
                ourLogger.error(ex, ex);
            }
        }
        return result;
    }

    /**
     * A null argument is rejected here, so the loop in getParentConditions never sees it.
     */
    public long[] getParentConditionsID(Condition cond) {         
        if(cond == null){
            throw new BusinessDomainException("Can not get parent conditions " +
                    "of Null condition.");
        }
        else{
            return myDataLoader.getConditionDataLoader()
                    .loadAllParentIds(cond.getID());
        }
    }
    
    /**
     * Leaf status is decided by the Java type the factory produced, not by the stored child IDs.
     */
    public boolean isLeafCondition(Condition cond) {
        return (cond instanceof TypeRestriction);
    }


    /**
     * cond must not be null; a condition with an empty parent list counts as a root.
     */
    public boolean isRootCondition(Condition cond) {
        return (cond.getParentConditions().size() == 0);
    }

    private DataLoader myDataLoader;
    private BusinessObjectFactory myBOFactory;
    private static final Logger ourLogger = 
        Logger.getLogger(RealConditionManager.class);
    
    /**
     * Written into the type manager column of combo rows, which have no type manager.
     */
    private static final int INVALID_TYPEMANAGER_ID = -1;
    /**
     * Connector text placed between the operand names in generated combo names; OR_NAME plays the
     * same role for OR.
     */
    private static final String AND_NAME = "并且";
    private static final String OR_NAME = "或者";
}
