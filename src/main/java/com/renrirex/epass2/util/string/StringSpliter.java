package com.renrirex.epass2.util.string;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a string at a separator character.
 */
public final class StringSpliter {

    private StringSpliter() {
    }

    /**
     * Splits at every separator and keeps empty parts, so "a;;b" gives {"a", "", "b"} and ""
     * gives {""}: parts stay at the position they were written in. Null gives an empty array.
     */
    public static String[] split(String text, char separator) {
        if (text == null) {
            return new String[0];
        }
        List parts = new ArrayList();
        int begin = 0;
        int end;
        while ((end = text.indexOf(separator, begin)) >= 0) {
            parts.add(text.substring(begin, end));
            begin = end + 1;
        }
        parts.add(text.substring(begin));
        return (String[]) parts.toArray(new String[parts.size()]);
    }
}
