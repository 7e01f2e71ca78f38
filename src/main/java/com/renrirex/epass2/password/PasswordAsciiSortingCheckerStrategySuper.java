package com.renrirex.epass2.password;

import java.util.Map;

/**
 * The shared check of the strategies that refuse runs of sorted characters, such as "abcd",
 * "4321" or "aaaa".
 * <p>
 * Parameter (in the strategy's init-params): maxsortedlength, the longest run of sorted
 * characters that a password may hold, as a String holding an integer.
 */
public abstract class PasswordAsciiSortingCheckerStrategySuper {

    // PasswordChecker.check()的第二个参数Map要提供的参数的名称，允许的最长有序字符串长度
    private static final String PARAM_MAX_SORTED_LENGTH = "maxsortedlength";

    /**
     * @param direction the difference of each character to the next one in a run: -1 for
     *        ascending runs ("abc"), 1 for descending ones ("cba"), 0 for one character repeated
     * @return false when the password holds a run longer than maxsortedlength
     */
    protected boolean check(String password, Map param, int direction) {
        int maxLength = Integer.parseInt((String) param.get(PARAM_MAX_SORTED_LENGTH));
        int runLength = 0;
        for (int i = 0; i < password.length(); i++) {
            if (i > 0 && password.charAt(i - 1) - password.charAt(i) == direction) {
                runLength++;
            } else {
                runLength = 1;
            }
            if (runLength > maxLength) {
                return false;
            }
        }
        return true;
    }
}
