package com.renrirex.epass2.log;

import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.EpassDateCategory;
import com.renrirex.epass2.category.EpassDefaultStringCategory;
import com.renrirex.epass2.category.EpassIntegerCategory;

import java.util.Date;

/**
 * Maps the return type of a getter used in a loggable condition to the category that stores,
 * reads back and compares its values.
 */
public class TypeUtil {

    /**
     * @return the category for String, long or Long and Date, or null for any other type. int
     * has none: the integer category's values and comparators are Long only.
     */
    public static EpassCategory relatedCategory(Class javaType) {
        if (javaType == String.class) {
            return EpassDefaultStringCategory.getInstance();
        }
        if (javaType == long.class || javaType == Long.class) {
            return EpassIntegerCategory.getInstance();
        }
        if (javaType == Date.class) {
            return EpassDateCategory.getInstance();
        }
        return null;
    }
}
