/*
 * Matches a name whose word initials contain the abbreviation letters in order, ignoring case,
 * where the matched words need not be next to each other. The letters come from setValue or from
 * the second argument of the two-argument satisfy. The SQL fragments wrap a value in a LIKE with
 * wildcards on both sides.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 说明：
 * 规则：
 *    1)　字符串用空格分成n部分
 *    2)　每一部分第一个字符为其缩写
 * 示例：
 *    John Jones = J J
 *    John W.F. Jones = J W F J
 *    J B Jones = J J
 * 匹配方式：数据库用前后模糊匹配，符合规则方法用pattern+matcher
 */

public class NamePronounceInitialAbbrContains extends SearchComparator {
    private String[] myAbbrs = null;

    public String getDisplayName() {
        return "名称拼写首字母缩写包含";
    }

    public String getName() {
        return "namePronounceInitalAbbrContains";
    }

    public boolean needConsiderCase() { return false;}

    public void setValue(Object value) {
        myAbbrs = (" " + String.valueOf(value).replaceAll("\\s+", "")).split(""); // [0] is a placeholder: the letters start at 1
        if (myAbbrs.length < 2) throw new IllegalArgumentException("value<" + (String)value + "> should not be empty string, or just with white spaces...");
    }

    public boolean satisfy(Object stringObject){
        if (myAbbrs == null) throw new IllegalStateException("value should be set first before using this method...");
        String string = (String) stringObject;
        // indexOf is case-sensitive even though the pattern is not. When the name begins with the
        // first letter, that letter counts as matched and only the remaining letters must follow
        // separators. With a single letter the pattern reduces to [\s\w.]* and accepts any name
        // made of word characters, spaces and dots.
        if(string.indexOf(myAbbrs[1]) == 0){
            String patternString = "";
            for(int i=2; i<myAbbrs.length; i++){
                // Each [\s\w.]* may span whole words, so words can be skipped: "J B Jones" matches
                // "JJ".
                patternString += "[\\s\\w.]*[\\s.]+";
                patternString += Pattern.quote(myAbbrs[i]);
            }
            patternString += "[\\s\\w.]*";

            Pattern p = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
            Matcher m  = p.matcher(string);
            return m.matches();
        }
        else{
            // Here every letter, the first included, must follow a space or dot and so must begin
            // a later word: "Mary Ann Jones" matches "AJ". A lowercase "john jones" reaches this
            // branch for "JJ" and fails, because only one word follows a separator.
            String patternString = "";
            for(int i=1; i<myAbbrs.length; i++){
                patternString += "[\\s\\w.]*[\\s.]+";
                patternString += Pattern.quote(myAbbrs[i]);
            }
            patternString += "[\\s\\w.]*";

            Pattern p = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
            Matcher m  = p.matcher(string);
            return m.matches();
        }
    }

    public boolean satisfy(Object stringObject, Object abbrStringObject){
        String string = (String) stringObject;
        String abbrString = (String) abbrStringObject;
        // Letters are built as in setValue, and a blank abbreviation returns false instead of
        // throwing; both branches repeat those of the one-argument method.
        String[] abbrs = (" " + String.valueOf(abbrString).replaceAll("\\s+", "")).split("");
        if (abbrs.length < 2) return false;
        if(string.indexOf(abbrs[1]) == 0){
            String patternString = "";
            for(int i=2; i<abbrs.length; i++){
                patternString += "[\\s\\w.]*[\\s.]+";
                patternString += Pattern.quote(abbrs[i]);
            }
            patternString += "[\\s\\w.]*";

            Pattern p = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
            Matcher m  = p.matcher(string);
            return m.matches();
        }
        else{
            String patternString = "";
            for(int i=1; i<abbrs.length; i++){
                patternString += "[\\s\\w.]*[\\s.]+";
                patternString += Pattern.quote(abbrs[i]);
            }
            patternString += "[\\s\\w.]*";

            Pattern p = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
            Matcher m  = p.matcher(string);
            return m.matches();
        }
    }

    public String getSqlPrefix(){
        return " like '%";
    }

    public String getSqlSuffix(){
        return "%'";
    }
}
