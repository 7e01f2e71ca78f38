package com.renrirex.epass2.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * String helpers: the password hash, random strings, pinyin sort keys.
 */
public final class StringUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static final String RANDOM_CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom ourRandom = new SecureRandom();

    private StringUtils() {
    }

    /**
     * The hash that users' coded passwords are stored as: SHA-256 of the UTF-8 bytes, as 64
     * lower-case hex characters.
     */
    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                chars[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0xf];
                chars[2 * i + 1] = HEX_DIGITS[bytes[i] & 0xf];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // every JDK has SHA-256
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * @return a string of the given length of random letters and digits (from a SecureRandom)
     */
    public static String randomString(int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = RANDOM_CHARACTERS.charAt(ourRandom.nextInt(RANDOM_CHARACTERS.length()));
        }
        return new String(chars);
    }

    /**
     * @return the string without the given character at its start, however often it is there
     */
    public static String removeLeftChar(String text, char c) {
        int start = 0;
        while (start < text.length() && text.charAt(start) == c) {
            start++;
        }
        return text.substring(start);
    }

    /**
     * A sort key for names: each Chinese character becomes its pinyin, each run of other
     * non-blank characters stays as it is, and the parts are joined by single spaces
     * (e.g. "张三 Tom" gives "zhang san Tom").
     */
    public static String getPinYinSeperitedByOneWhiteSpace(String text) {
        StringBuffer result = new StringBuffer();
        boolean inWord = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                inWord = false;
                continue;
            }
            String pinyin = PinYinUtils.pinyinOf(c);
            if (pinyin != null) {
                appendSeparator(result);
                result.append(pinyin);
                inWord = false;
            } else {
                if (!inWord) {
                    appendSeparator(result);
                }
                result.append(c);
                inWord = true;
            }
        }
        return result.toString();
    }

    private static void appendSeparator(StringBuffer buffer) {
        if (buffer.length() > 0) {
            buffer.append(' ');
        }
    }
}
