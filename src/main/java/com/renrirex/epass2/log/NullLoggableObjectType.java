/*
 * A single shared ILoggableObjectType that stands for "no type". Only getID works and returns -1;
 * every other method throws UnsupportedOperationException. Code holding this object may read its
 * id but must not call anything else on it.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.searcher.SearchComparator;

import java.lang.reflect.Method;
import java.util.Iterator;

public class NullLoggableObjectType implements ILoggableObjectType {
    /**
     * Created eagerly when the class loads; the private constructor below keeps it the only
     * instance.
     */
    private static NullLoggableObjectType SELF = new NullLoggableObjectType();

    public static NullLoggableObjectType getInstance() {
        return SELF;
    }

    private NullLoggableObjectType() {
        super();
    }

    /*
     * @see ILoggableObjectType#getID()
     */
    public long getID() {
        // The one member that does not throw, so -1 is the only value this object ever reports.
        return -1L;
    }

    /*
     * @see ILoggableObjectType#getLabel()
     */
    public String getLabel() {
        // Throws instead of returning null, so a caller that treats this like a real type gets an
        // exception rather than a silent empty label.
        throw new UnsupportedOperationException("Method getLabel() not yet implemented.");
    }

    /*
     * @see ILoggableObjectType#getName()
     */
    public String getName() {
        throw new UnsupportedOperationException("Method getName() not yet implemented.");
    }

    /*
     * @see ILoggableObjectType#setName(String)
     */
    public void setName(String new_name) {
        // Setters also refuse, so this shared instance can never be changed.
        throw new UnsupportedOperationException("Method setName() not yet implemented.");

    }

    /*
     * @see ILoggableObjectType#getDesc()
     */
    public String getDesc() {
        throw new UnsupportedOperationException("Method getDesc() not yet implemented.");
    }

    /*
     * @see ILoggableObjectType#setDesc(String)
     */
    public void setDesc(String new_desc) {
        throw new UnsupportedOperationException("Method setDesc() not yet implemented.");
    }

    /*
     * @see ILoggableObjectType#isLogEnabled()
     */
    public boolean isLogEnabled() {
        throw new UnsupportedOperationException("Method isLogEnabled() not yet" + " implemented.");
    }

    /*
     * @see ILoggableObjectType#setLogEnable(boolean)
     */
    public void setLogEnable(boolean enableOrNot) {
        throw new UnsupportedOperationException("Method setLogEnable() not yet" + " implemented.");
    }

    /*
     * @see ILoggableObjectType#getAllLoggableBehaviorCount()
     */
    public int getAllLoggableBehaviorCount() {
        // Even the count throws rather than returning zero, so callers cannot use this object as
        // an empty type.
        throw new UnsupportedOperationException("Method getAllLoggableBehaviorCount() not yet" + " implemented.");
    }

    /*
     * @see ILoggableObjectType#getAllLoggableBehaviors()
     */
    public Iterator getAllLoggableBehaviors() {
        // No empty iterator is returned; walking behaviours on this object always fails.
        throw new UnsupportedOperationException("Method getAllLoggableBehaviors() not yet" + " implemented.");
    }

    /*
     * @see ILoggableObjectType#getLoggableConditions()
     */
    public ILoggableObjectCondition[] getLoggableConditions() {
        // Returns no empty array either; the call throws.
        throw new UnsupportedOperationException("Method getLoggableConditions() not yet" + " implemented.");
    }

    /*
     * @see ILoggableObjectType#createLoggableCondition(Method, SearchComparator, Object)
     */
    public ILoggableObjectCondition createLoggableCondition(Method method,
                                                            SearchComparator comp,
                                                            Object operand1) {
        // None of the arguments are checked or used; the method throws right away.
        throw new UnsupportedOperationException("Method createLoggableCondition() not yet" + " implemented.");
    }

    /*
     * @see ILoggableObjectType#createBehaviorSet(String, String, String, boolean)
     */
    public ILoggableObjectBehavior createBehaviorSet(String label,
                                                     String name,
                                                     String desc,
                                                     boolean default_active) throws LoggableObjectBehaviorAlreadyExistsException {
        // The declared checked exception is never thrown here; the unchecked
        // UnsupportedOperationException always comes first.
        throw new UnsupportedOperationException("Method createBehaviorSet() not yet" + " implemented.");
    }

    /*
     * @see ILoggableObjectType#getBehavior(String)
     */
    public ILoggableObjectBehavior getBehavior(String label) throws LoggableObjectBehaviorNotFoundException {
        // As with the other members, the not-found exception is declared but the call always ends
        // in UnsupportedOperationException.
        throw new UnsupportedOperationException("Method getBehavior() not yet" + " implemented.");
    }
}
