/*
 * Wraps a search value as a trimmed string, built from text or integers through the valueOf
 * factories, and parses it back to a long on demand.
 */
package com.renrirex.epass2.searcher;

import java.text.ParseException;
import java.util.Date;

/**
 * 日期搜索区域的值
 */

public class SearchFieldValue {

    public static SearchFieldValue valueOf(String value) {
        // Null is turned into an empty string so the constructor's trim does not fail on it.
        if (value == null) {
            value = "";
        }

        value = value.trim();
        return new SearchFieldValue(value);
    }


    public static SearchFieldValue valueOf(long value) {
        return new SearchFieldValue(value);
    }


    public static SearchFieldValue valueOf(int value) {
        return new SearchFieldValue(value);
    }


    public static SearchFieldValue valueOf(Date value) {
        return new SearchFieldValue(value);
    }


    protected SearchFieldValue(String value) {
        myValue = value.trim();
    }


    protected SearchFieldValue(long value) {
        myValue = String.valueOf(value);
    }


    protected SearchFieldValue(int value) {
        myValue = String.valueOf(value);
    }


    protected SearchFieldValue(Date value) {

    }


    public String toString() {
        return myValue;
    }


    public long toNumber() {
        // Parses the stored text. For example, valueOf(" 42 ") stores "42" and gives 42, while a
        // value made from null ("") or from non-digits throws NumberFormatException.
        return Long.parseLong(myValue);
    }


    public Date toDate() throws ParseException {
    	return null;
    }

    private String myValue;
}
