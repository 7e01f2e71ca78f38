package com.renrirex.epass2.opt;

import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.LoggableEpassCategory;
import com.renrirex.epass2.util.DateUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A recorded operation of a project, ready to run again. The target object comes from the static
 * valueOf(String operator, String value) of the operation's Loggable class, each parameter is
 * rebuilt from its identity through its actual type, and the recorded method is then invoked as
 * the operator. Placeholders "%key%" resolve through the project's properties.
 */
public class Operation {
    private static final Map ourPrimitives = new HashMap();
    static {
        Class[] primitives = {boolean.class, byte.class, char.class, short.class, int.class,
                long.class, float.class, double.class};
        for (int i = 0; i < primitives.length; i++) {
            ourPrimitives.put(primitives[i].getName(), primitives[i]);
        }
    }

    private OptInfo myInfo;
    private OperationProject myProject;

    public Operation(OptInfo info, OperationProject project) {
        myInfo = info;
        myProject = project;
    }

    public long getIndex() {
        return myInfo.getID();
    }

    public OptInfo getInfo() {
        return myInfo;
    }

    /**
     * Runs the recorded method. An exception it throws goes to the project's handle for that
     * exception, whose answer is then the result; with no handle it is thrown.
     */
    public Object execute() throws Exception {
        String operator = myInfo.getOperator();
        Object target = invokeStatic(toClass(myInfo.getObjectTypeLabel()).getMethod("valueOf",
                new Class[] {String.class, String.class}),
                new Object[] {operator, myProject.resolve(myInfo.getObjectID())});

        EpassMethodParameter[] params = myInfo.getMethod().getParameters();
        Class[] types = new Class[params.length];
        Object[] values = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            types[i] = toClass(params[i].getDeclaredType());
            values[i] = toValue(toClass(params[i].getActualType()), operator,
                    myProject.resolve(params[i].getIdentity()));
        }
        Method method = target.getClass().getMethod(myInfo.getMethod().getMethodName(), types);
        // the target may be of a class that is not public
        method.setAccessible(true);
        try {
            return method.invoke(target, values);
        } catch (InvocationTargetException e) {
            if (!(e.getTargetException() instanceof Exception)) {
                throw (Error) e.getTargetException();
            }
            Exception exp = (Exception) e.getTargetException();
            OperationExecuteExceptionHandle handle = myProject.getExceptionHandle(exp.getClass());
            if (handle == null) {
                throw exp;
            }
            return handle.handleException(this, exp);
        }
    }

    /**
     * Stores each property of the operation from the result, e.g. the new user's getID() under
     * "user_12". Nothing is stored for a null result.
     */
    public void setResultProperty(Object result) throws Exception {
        if (result == null) {
            return;
        }
        List properties = myInfo.getProperties();
        for (int i = 0; i < properties.size(); i++) {
            String[] prop = (String[]) properties.get(i);
            Method getter = toClass(prop[1]).getMethod(prop[2], new Class[0]);
            getter.setAccessible(true);
            myProject.addProperty(prop[0], String.valueOf(getter.invoke(result, new Object[0])));
        }
    }

    /**
     * Rebuilds a parameter value: a String is the identity itself, a Date is epoch milliseconds
     * or a date-time text, other types come from their static valueOf(operator, identity) or
     * valueOf(identity); a category is named by its class.
     */
    private static Object toValue(Class type, String operator, String identity) throws Exception {
        if (identity == null) {
            return null;
        }
        if (type == String.class) {
            return identity;
        }
        if (type == Date.class) {
            return toDate(identity);
        }
        try {
            return invokeStatic(type.getMethod("valueOf", new Class[] {String.class, String.class}),
                    new Object[] {operator, identity});
        } catch (NoSuchMethodException e) {
            // not a Loggable type
        }
        if (EpassCategory.class.isAssignableFrom(type)) {
            return LoggableEpassCategory.valueOf(operator, identity);
        }
        return invokeStatic(type.getMethod("valueOf", new Class[] {String.class}),
                new Object[] {identity});
    }

    /**
     * Extend property values hold epoch milliseconds (the date category's value string); the
     * Loggable setters write DateUtils.dateTime2DateString. A blank text is no date.
     */
    private static Date toDate(String text) throws ParseException {
        String value = text.trim();
        if (value.length() == 0) {
            return null;
        }
        if (value.matches("-?\\d+")) {
            return new Date(Long.parseLong(value));
        }
        return new SimpleDateFormat(DateUtils.DATE_TIME_PATTERN).parse(value);
    }

    private static Object invokeStatic(Method method, Object[] args) throws Exception {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof Exception) {
                throw (Exception) e.getTargetException();
            }
            throw (Error) e.getTargetException();
        }
    }

    private static Class toClass(String name) throws ClassNotFoundException {
        Class primitive = (Class) ourPrimitives.get(name);
        return primitive != null ? primitive : Class.forName(name);
    }
}
