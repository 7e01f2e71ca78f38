/*
 * Matches file names against comma-separated name fragments and suffixes. A name passes if any
 * fragment occurs anywhere in it or it ends with any suffix, and everything passes when both lists
 * are empty.
 */
package com.renrirex.epass2.web;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/** 
 * 资源的名字和后缀过滤器
*/
class ResFilter {
    String[] name_filter;
    String[] suffix_filter;

    ResFilter(String name, String suffix) {
        name_filter = parseFilter(name);
        suffix_filter = parseFilter(suffix);
    }

    private String[] parseFilter(String name) {
        List propName = new ArrayList(5);
        // StringTokenizer skips empty tokens, so "" gives an empty array and "jsp,,gif" gives two
        // entries.
        StringTokenizer tokenizer = new StringTokenizer(name, ",");
        while (tokenizer.hasMoreTokens()) {
            propName.add(tokenizer.nextToken());
        }
        return (String[]) propName.toArray(new String[propName.size()]);
    }

    public boolean accept(String filename) {
        for (int i = 0; i < name_filter.length; i++) {
            if (filename.indexOf(name_filter[i]) != -1) { //有位置就有值
                return true;
            }
        }
        for (int i = 0; i < suffix_filter.length; i++) {
            // The dot is added here, so suffix "jsp" accepts "a/index.jsp" but not "a/indexjsp".
            if (filename.endsWith("." + suffix_filter[i])) {
                return true;
            }
        }
        if (name_filter.length == 0 && suffix_filter.length == 0) {
            return true;
        }
        return false;
    }
}
