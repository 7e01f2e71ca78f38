package com.renrirex.epass2.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a configured selection of values against entries of alternatives.
 * <p>
 * Each entry lists alternatives of which exactly one must be selected (an entry of one value
 * makes that value required). Values outside every entry are let through. A selection of just
 * the special value is valid as it stands.
 */
public class PropertyChecker {

    /** the entries, each a String[] of alternatives */
    private final List myEntries = new ArrayList();

    private String mySpecialValue;

    private String[] myValues = new String[0];

    /**
     * @return a new, empty checker
     */
    public static PropertyChecker getChecker() {
        return new PropertyChecker();
    }

    public void addPropertyEntry(String[] alternatives) {
        myEntries.add(alternatives);
    }

    public void setSpecialValue(String value) {
        mySpecialValue = value;
    }

    public void setPropertyValues(String[] values) {
        myValues = values;
    }

    public boolean isValid() {
        if (mySpecialValue != null && myValues.length == 1 && mySpecialValue.equals(myValues[0])) {
            return true;
        }
        for (int i = 0; i < myEntries.size(); i++) {
            String[] alternatives = (String[]) myEntries.get(i);
            int selected = 0;
            for (int j = 0; j < myValues.length; j++) {
                if (contains(alternatives, myValues[j])) {
                    selected++;
                }
            }
            if (selected != 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return true;
            }
        }
        return false;
    }
}
