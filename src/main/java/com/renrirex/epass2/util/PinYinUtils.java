package com.renrirex.epass2.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese characters: lower case, without tones, "v" for "ü", the first reading of a
 * character with several.
 */
public final class PinYinUtils {

    private static final HanyuPinyinOutputFormat ourFormat = new HanyuPinyinOutputFormat();

    static {
        ourFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        ourFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        ourFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinYinUtils() {
    }

    /**
     * @return the pinyin of each Chinese character of the string, run together; other characters
     *         are kept as they are (e.g. "中文abc" gives "zhongwenabc")
     */
    public static String getHzPinyin(String text) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = pinyinOf(c);
            if (pinyin == null) {
                result.append(c);
            } else {
                result.append(pinyin);
            }
        }
        return result.toString();
    }

    /**
     * @return the pinyin of the character, or null when it has none (not a Chinese character)
     */
    static String pinyinOf(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, ourFormat);
            if (readings == null || readings.length == 0) {
                return null;
            }
            return readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the fixed format above is a valid combination
            throw new IllegalStateException(e.getMessage());
        }
    }
}
