package com.renrirex.epass2.opt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recorded method call: the method name, its description and its parameters.
 */
public class EpassMethod implements Serializable {
    private static final long serialVersionUID = 1L;

    private String myMethodName;
    private String myDesc;
    // kept in ascending parameter index
    private List myParameters = new ArrayList();

    public EpassMethod(String methodName, String desc) {
        myMethodName = methodName;
        myDesc = desc;
    }

    public String getMethodName() {
        return myMethodName;
    }

    public String getDesc() {
        return myDesc;
    }

    /**
     * Adds the parameter at a 1-based index; its identity is also its display value.
     */
    public void addParameter(int index, String desc, Class declaredType, Class actualType,
                             String identity) {
        addParameter(index, desc, declaredType, actualType, identity, identity);
    }

    public void addParameter(int index, String desc, Class declaredType, Class actualType,
                             String identity, String displayValue) {
        addParameter(new EpassMethodParameter(index, desc, declaredType.getName(),
                actualType.getName(), identity, displayValue));
    }

    /**
     * Inserts by index, replacing a parameter already at that index.
     */
    public void addParameter(EpassMethodParameter param) {
        int i = 0;
        while (i < myParameters.size() && getParameter(i).getIndex() < param.getIndex()) {
            i++;
        }
        if (i < myParameters.size() && getParameter(i).getIndex() == param.getIndex()) {
            myParameters.set(i, param);
        } else {
            myParameters.add(i, param);
        }
    }

    /**
     * @return the parameter added at this 1-based index, or null
     */
    public EpassMethodParameter getParameterAt(int index) {
        for (int i = 0; i < myParameters.size(); i++) {
            if (getParameter(i).getIndex() == index) {
                return getParameter(i);
            }
        }
        return null;
    }

    /**
     * @return the parameters in call order
     */
    public EpassMethodParameter[] getParameters() {
        return (EpassMethodParameter[]) myParameters.toArray(new EpassMethodParameter[0]);
    }

    private EpassMethodParameter getParameter(int i) {
        return (EpassMethodParameter) myParameters.get(i);
    }

    public String toString() {
        return myMethodName + "[" + myDesc + "]";
    }
}
