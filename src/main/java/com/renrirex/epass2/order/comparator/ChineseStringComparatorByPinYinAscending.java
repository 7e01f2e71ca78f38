/*
 * Compares two strings character by character from the front. A character whose UTF-8 form takes
 * more than one byte is treated as Chinese and ranked after any other character. Two different
 * Chinese characters are ordered by their pinyin, and all other characters by case-insensitive
 * comparison. The first difference decides, and equal heads make compare call itself on the rest
 * of both strings.
 */
package com.renrirex.epass2.order.comparator;

import com.renrirex.epass2.util.PinYinUtils;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

/**
 * 按照拼音字母顺序实现汉字的比较。
 */
public class ChineseStringComparatorByPinYinAscending {
    /**
     * 日志记录器。
     */
    private static final Logger ourLogger = 
            Logger.getLogger(ChineseStringComparatorByPinYinAscending.class);

    /**
     * compare is static, so no instance is needed to use it.
     */
    protected ChineseStringComparatorByPinYinAscending() {
    }

    /**
     * 按照拼音字母顺序实现汉字的比较。
     *
     * @param str1 进行比较的第一个字符串。不允许此参数为null。
     * @param str2 进行比较的第二个字符串。不允许此参数为null。
     *
     * @return 第一个字符串和第二个字符串以词典编纂顺序比较的结果：
     *         如果第一个字符串小于第二个字符串，则返回负整数；
     *         如果第一个字符串等于第二个字符串，则返回零；
     *         如果第一个字符串大于第二个字符串，则返回正整数。
     */
    public static final int compare(String str1, String str2) {
        // 如果字符串有问题，则进行处理。
        if ((str1 == null) || (str2 == null)) {
            // Null is rejected before any use of the strings, so neither argument may be null at
            // any depth of the recursion.
            throw new IllegalArgumentException(
                "Compared string cannot be null!");
        }

        // 如果字符串相等，则返回0。
        if (str1.equalsIgnoreCase(str2)) {
            // Equality ignores case, so "Ab" and "aB" compare as 0.
            return 0;
        }

        // A string that runs out first sorts first: "ab" against "abc" recurses to "" against "c"
        // and returns -1; two empty strings were already caught as equal.
        if ("".equals(str1)) {
            return -1;
        } else if ("".equals(str2)) {
            return 1;
        }

        // 取字符串的第一个字符进行比较。
        String firstOfStr1 = str1.substring(0, 1);
        String firstOfStr2 = str2.substring(0, 1);

        // Only the first UTF-16 unit of each string is taken, and the branch depends on whether
        // both, one or neither is treated as Chinese.
        if (isChinese(firstOfStr1) && isChinese(firstOfStr2)) {
            // 比较两个汉字的拼音。
            int compare_first = firstOfStr1.compareToIgnoreCase(firstOfStr2);

            if (compare_first != 0) {
                String str1pinyin = PinYinUtils.getHzPinyin(firstOfStr1);
                String str2pinyin = PinYinUtils.getHzPinyin(firstOfStr2);

                // 输出调试信息。
                if (ourLogger.isDebugEnabled()) {
                    ourLogger.debug("Get pinyin[" + str1pinyin +
                        "] of word[" + firstOfStr1 + "]");
                    ourLogger.debug("Get pinyin[" + str2pinyin +
                        "] of word[" + firstOfStr2 + "]");
                }

                // Pinyin is compared ignoring case; if two different characters share a pinyin,
                // the comparison of the characters themselves decides, so they never compare as 0.
                int compare_pinyin = str1pinyin.compareToIgnoreCase(str2pinyin);

                if (compare_pinyin != 0) {
                    // 如果拼音不同，则以拼音的比较为准。
                    return compare_pinyin;
                }

                // 拼音相同时，以汉字本身的比较为准。
                return compare_first;
            } else {
                // 相同的单字，准备比较下一个字。
                return compare(str1.substring(1), str2.substring(1));
            }
        } else {
            // 排序时，不是汉字的需要排在汉字的前面，否则词典顺序。
            if (isChinese(firstOfStr1)) {
                // A Chinese head against a non-Chinese one, for example against "a", returns 1,
                // placing non-Chinese text first.
                return 1;
            } else if (isChinese(firstOfStr2)) {
                return -1;
            }

            // For "ab" against "aC", the heads "a" match, the call recurses to "b" against "C" and
            // returns a negative value, since b comes before c ignoring case.
            int compare_first = firstOfStr1.compareToIgnoreCase(firstOfStr2);

            if (compare_first != 0) {
                return compare_first;
            }
        }

        // 字符串切割后继续比较。
        return compare(str1.substring(1), str2.substring(1));
    }

    /**
     * 判断字符是否为汉字。
     *
     * @param str 待判断的字符串。
     *
     * @return 若字符串的UTF-8编码字节数与字符数不同，则返回true。
     */
    private static final boolean isChinese(String str) {
        // Counting bytes instead of checking a character range means any non-ASCII character, such
        // as an accented Latin letter taking two bytes, is also treated as Chinese.
        try {
            // 汉字在UTF-8编码下占多个字节。
            return str.getBytes("UTF-8").length != str.length();
        } catch (UnsupportedEncodingException ex) {
            // 不支持的编码格式，返回false。
            return false;
        }
    }
}
