package com.renrirex.epass2.util.string;

/**
 * Tests on separated lists held in one string.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Tells whether an item is one whole entry of a separated list, e.g. "B" is in "A,B,C" but
     * "B" is not in "AB,C". Entries and the item are compared trimmed; an empty item is in no list.
     *
     * @param list the entries joined by the separator
     * @param separator the separator, taken literally
     * @param item the entry looked for
     */
    public static boolean containSubString(String list, String separator, String item) {
        if (list == null || item == null) {
            return false;
        }
        String wanted = item.trim();
        if (wanted.length() == 0) {
            return false;
        }
        int begin = 0;
        while (true) {
            int end = list.indexOf(separator, begin);
            String entry = (end < 0) ? list.substring(begin) : list.substring(begin, end);
            if (entry.trim().equals(wanted)) {
                return true;
            }
            if (end < 0) {
                return false;
            }
            begin = end + separator.length();
        }
    }
}
