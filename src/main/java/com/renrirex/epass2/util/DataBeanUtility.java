package com.renrirex.epass2.util;

/**
 * equals and toString of data beans over a list of their public field names.
 */
public final class DataBeanUtility {

    private DataBeanUtility() {
    }

    /**
     * @return true when the other object is of the same class as the bean and each named field
     *         holds equal values in both (null equal to null)
     * @throws Exception when a named public field can not be read
     */
    public static boolean equals(Object bean, Object another, String[] fieldNames) throws Exception {
        if (another == null || bean.getClass() != another.getClass()) {
            return false;
        }
        for (int i = 0; i < fieldNames.length; i++) {
            Object value = fieldValue(bean, fieldNames[i]);
            Object anotherValue = fieldValue(another, fieldNames[i]);
            if (value == null ? anotherValue != null : !value.equals(anotherValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the named fields as "[F1=v1,F2=v2]", in the order given, without spaces
     * @throws Exception when a named public field can not be read
     */
    public static String composeString(Object bean, String[] fieldNames) throws Exception {
        StringBuffer buffer = new StringBuffer("[");
        for (int i = 0; i < fieldNames.length; i++) {
            if (i > 0) {
                buffer.append(',');
            }
            buffer.append(fieldNames[i]).append('=').append(fieldValue(bean, fieldNames[i]));
        }
        return buffer.append(']').toString();
    }

    private static Object fieldValue(Object bean, String fieldName) throws Exception {
        return bean.getClass().getField(fieldName).get(bean);
    }
}
