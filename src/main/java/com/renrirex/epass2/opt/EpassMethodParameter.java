package com.renrirex.epass2.opt;

import java.io.Serializable;

/**
 * One recorded parameter of an EpassMethod. The types are kept by class name: the declared type
 * finds the method again (primitive names such as "int" occur), the actual type rebuilds the
 * value from its identity. The identity is the value as text, or holds "%key%" placeholders of
 * objects created earlier in a replay.
 */
public class EpassMethodParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private int myIndex;
    private String myDesc;
    private String myDeclaredType;
    private String myActualType;
    private String myIdentity;
    private String myDisplayValue;

    public EpassMethodParameter(int index, String desc, String declaredType, String actualType,
                                String identity, String displayValue) {
        myIndex = index;
        myDesc = desc;
        myDeclaredType = declaredType;
        myActualType = actualType;
        myIdentity = identity;
        myDisplayValue = displayValue;
    }

    /**
     * The 1-based position in the method's parameter list.
     */
    public int getIndex() {
        return myIndex;
    }

    public String getDesc() {
        return myDesc;
    }

    public String getDeclaredType() {
        return myDeclaredType;
    }

    public String getActualType() {
        return myActualType;
    }

    public String getIdentity() {
        return myIdentity;
    }

    /**
     * Replaces the value used by the next execution, e.g. a new label after a conflict.
     */
    public void setIdentity(String identity) {
        myIdentity = identity;
    }

    /**
     * The value as shown to a reader of the log.
     */
    public String getDisplayValue() {
        return myDisplayValue;
    }
}
