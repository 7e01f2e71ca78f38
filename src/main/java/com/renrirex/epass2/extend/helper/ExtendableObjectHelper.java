/*
 * Singleton helper that copies a map of submitted string values onto an extendable object,
 * converting each value through its attribute's category before setting it on the object.
 */
package com.renrirex.epass2.extend.helper;

import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendable;
import com.renrirex.epass2.util.time.Day;

import java.util.Iterator;
import java.util.Map;

public class ExtendableObjectHelper {
    private static ExtendableObjectHelper INSTANCE = new ExtendableObjectHelper();

    private ExtendableObjectHelper() {
    }

    public static ExtendableObjectHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Only attributes that appear as keys in values are touched, and the others keep their current
     * value. The keys are the attribute objects themselves, so a lookup depends on their equals
     * and hashCode. A key mapped to null still reaches getValueObject.
     */
    public void setExtendableObjectValue(IExtendable ext_obj, Map values) {
        String paramValue = "";

        for (Iterator it = ext_obj.getAllProperties(); it.hasNext();) {
            IExtendAttribute ext_attr = (IExtendAttribute) it.next();

            if (!values.containsKey(ext_attr)) {
                continue;
            }

            paramValue = (String) values.get(ext_attr);

            EpassCategory cate = ext_attr.getAttrType().getCategory();

            if (cate.isDate() && (paramValue != null) &&
                    !"".equals(paramValue.trim())) {
                // Date text becomes its millisecond timestamp as a decimal string, so
                // getValueObject gets a number string rather than the typed date. Null or blank
                // date text skips this step.
                paramValue = Day.parse(paramValue).toDate().getTime() + "";
            }

            Object attrValue = cate.getValueObject(paramValue);

            ext_obj.setProperty(ext_attr, attrValue);
        }
    }
}
