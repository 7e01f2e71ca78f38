package com.renrirex.epass2.opt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Operation sets under keys (e.g. file paths), the properties that placeholders "%key%" in
 * operations resolve to, and the exception handles of a replay.
 */
public class OperationProject {
    private static final Pattern ourPlaceholder = Pattern.compile("%(\\w+)%");

    // key -> OperationSet, in the order first added
    private Map mySets = new LinkedHashMap();
    private Map myProperties = new HashMap();
    // exception class -> OperationExecuteExceptionHandle
    private Map myHandles = new HashMap();

    /**
     * Adds a set; a set already under the same key is replaced in its place.
     */
    public synchronized void addOperationSet(String key, OperationSet set) {
        mySets.put(key, set);
    }

    /**
     * @return the set under this key, or null
     */
    public synchronized OperationSet getOperationSet(String key) {
        return (OperationSet) mySets.get(key);
    }

    public synchronized void removeOperationSet(OperationSet set) {
        mySets.values().remove(set);
    }

    /**
     * @return the sets in the order first added
     */
    public synchronized List getAllOperationSets() {
        return new ArrayList(mySets.values());
    }

    /**
     * @return the operation with this id in the first set that has it, or null
     */
    public Operation getOperation(long id) {
        List sets = getAllOperationSets();
        for (int i = 0; i < sets.size(); i++) {
            OptInfo info = ((OperationSet) sets.get(i)).getOptInfo(id);
            if (info != null) {
                return new Operation(info, this);
            }
        }
        return null;
    }

    public synchronized void addProperty(String key, String value) {
        myProperties.put(key, value);
    }

    public synchronized String getProperty(String key) {
        return (String) myProperties.get(key);
    }

    /**
     * Replaces each "%key%" whose key is a property by the property's value, e.g. "4_%resource_17%"
     * by "4_230". Other text, and null, stay as they are.
     */
    public String resolve(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = ourPlaceholder.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = getProperty(matcher.group(1));
            matcher.appendReplacement(result,
                    Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    public synchronized void addExceptionHandle(Class exceptionClass,
                                                OperationExecuteExceptionHandle handle) {
        myHandles.put(exceptionClass, handle);
    }

    /**
     * @return the handle for this exception class or its nearest superclass that has one, or null
     */
    public synchronized OperationExecuteExceptionHandle getExceptionHandle(Class exceptionClass) {
        for (Class c = exceptionClass; c != null; c = c.getSuperclass()) {
            OperationExecuteExceptionHandle handle = (OperationExecuteExceptionHandle) myHandles.get(c);
            if (handle != null) {
                return handle;
            }
        }
        return null;
    }
}
