/*
 * Fixed set of four search field data types, each a constant anonymous subclass that lists the
 * comparators its fields may use. A type's code is also its index in ourValues, which lets
 * getTypeByCode index the array directly and getTypeByName scan it. The constructor maps each code
 * to a name and a Chinese display name and rejects any other code, so no type past code 3 can be
 * created.
 */
package com.renrirex.epass2.searcher;

import com.renrirex.epass2.searcher.comparators.DateAfter;
import com.renrirex.epass2.searcher.comparators.DateBefore;
import com.renrirex.epass2.searcher.comparators.DateEquals;
import com.renrirex.epass2.searcher.comparators.MatureBeyondDaysFromNow;
import com.renrirex.epass2.searcher.comparators.MatureEqualsDaysFromNow;
import com.renrirex.epass2.searcher.comparators.MatureWithinDaysFromNow;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrBeginsWith;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrContains;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrContainsContinuous;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrEndsWith;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrEquals;
import com.renrirex.epass2.searcher.comparators.NumberBiggerThan;
import com.renrirex.epass2.searcher.comparators.NumberEquals;
import com.renrirex.epass2.searcher.comparators.NumberSmallerThan;
import com.renrirex.epass2.searcher.comparators.StringBeginsWith;
import com.renrirex.epass2.searcher.comparators.StringContains;
import com.renrirex.epass2.searcher.comparators.StringEndsWith;
import com.renrirex.epass2.searcher.comparators.StringEquals;

/**
 * 定义了用于查询的字段的数据类型：字串（string），数字(number)，
 * 日期(date)，名称拼音首字母缩写(name_spelling_string). 
 * e.g.张三'拼音首字母缩写（是：ZS）。
 */

public abstract class SearchFieldType {

    /**
     * Each call to availableSearchComparators builds new comparator instances, so separate callers
     * never share one comparator's state, such as a value it was given.
     */
    public static SearchFieldType STRING
            = new SearchFieldType(0) {
        public SearchComparator[] availableSearchComparators() {
            return new SearchComparator[]{
                    new StringContains(),
                    new StringEquals(),
                    new StringBeginsWith(),
                    new StringEndsWith()};
        }

    };

	public static SearchFieldType NUMBER
			= new SearchFieldType(1) {

        public SearchComparator[] availableSearchComparators() {
            return new SearchComparator[]{
                    new NumberEquals(),
                    new NumberBiggerThan(),
                    new NumberSmallerThan()
            };
        }

    };

	public static SearchFieldType DATE
			= new SearchFieldType(2) {

        public SearchComparator[] availableSearchComparators() {
            return new SearchComparator[]{
                    new DateEquals(),
                    new DateBefore(),
                    new DateAfter(),
                    new MatureEqualsDaysFromNow(),
                    new MatureWithinDaysFromNow(),
                    new MatureBeyondDaysFromNow()
            };
        }

    };

    /**
     * Includes the plain string comparators as well as its own set; the array order differs from
     * STRING and starts with NamePronounceInitialAbbrContains.
     */
    public static SearchFieldType NAME_SPELLING_STRING
                    = new SearchFieldType(3) {
        public SearchComparator[] availableSearchComparators() {
            return new SearchComparator[]{
                    new NamePronounceInitialAbbrContains(),
                    new StringEquals(),
                    new StringContains(),
                    new StringBeginsWith(),
                    new StringEndsWith(),

                    new NamePronounceInitialAbbrEquals(),
                    new NamePronounceInitialAbbrBeginsWith(),
                    new NamePronounceInitialAbbrEndsWith(),
                    new NamePronounceInitialAbbrContainsContinuous()
            };
        }
    };

    /**
     * Returns the shared array itself, so writing into it would change what getTypeByCode and
     * getTypeByName see.
     */
    public static SearchFieldType[] availableType() {
        return ourValues;
    }

    public static SearchFieldType getTypeByCode(int code) {
        // Valid codes run from 0 to ourValues.length - 1; for example 2 returns DATE, while -1 or
        // 4 throw IllegalArgumentException.
        if (code < 0 || code >= ourValues.length) {
            throw new IllegalArgumentException("code[" + code + "]"
                    + " is NOT a valid type code...");
        }
        return ourValues[code];
    }

    public static SearchFieldType getTypeByName(String name) {
        // Compares with getName(), the internal name, not the display name: "date" finds DATE and
        // "nameString" finds NAME_SPELLING_STRING; anything else throws.
        for (int i = 0; i < ourValues.length; i++) {
            if (ourValues[i].getName().equals(name)) {
                return ourValues[i];
            }
        }
        throw new IllegalArgumentException("name[" + name + "]"
                + " is NOT a valid type name...");
    }

    protected SearchFieldType(int code) {
        myCode = code;
        // Codes must match the constants' positions in ourValues, and a code outside 0 to 3
        // throws.
        switch (code) {
            case 0:
                myName = "string";
                myDisplayName = "字符型";
                break;
            case 1:
                myName = "number";
                myDisplayName = "数值型";
                break;
            case 2:
                myName = "date";
                myDisplayName = "日期型";
                break;
            case 3:
                myName = "nameString";
                myDisplayName = "名称拼音型";
                break;
            default:
                throw new IllegalArgumentException("search field type code<"
                        + code + "> is not valid...");
        }
    }

    public int getCode() {
        return myCode;
    }

    public String getName() {
        return myName;
    }

    public String getDisplayName() {
        return myDisplayName;
    }

    public String toString() {
        return "search field type: code[" + myCode
                + "], name[" + myName
                + "], desc[" + myDisplayName + "]";
    }

    /**
     * Compares codes only; a null argument throws NullPointerException.
     */
    public boolean equals(SearchFieldType anotherType) {
        return (this.myCode == anotherType.getCode());

    }

    public int hashCode() {
        return myCode;
    }

    public abstract SearchComparator[] availableSearchComparators();

    private int myCode;
    private String myName;
    private String myDisplayName;

    /**
     * Static fields initialise in textual order, so this array must stay declared after the four
     * constants; placed above them it would be filled with nulls.
     */
    private static SearchFieldType[] ourValues = new SearchFieldType[]{
            STRING,
            NUMBER,
            DATE,
            NAME_SPELLING_STRING 
    };


}
