package com.renrirex.epass2.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Blowfish encryption of strings under a key string (its UTF-8 bytes, 4 to 56 of them).
 * <p>
 * The coded text is lower-case hex of a random 8-byte IV followed by the CBC/PKCS5 cipher text
 * of the UTF-8 plain text, so it is safe in cookies and XML, and one plain text codes
 * differently each time.
 */
public class Blowfish {

    private static Logger ourLogger = Logger.getLogger(Blowfish.class);

    private static final String TRANSFORMATION = "Blowfish/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 8;
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static final SecureRandom ourRandom = new SecureRandom();

    private final SecretKeySpec myKey;

    public Blowfish(String key) {
        myKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish");
    }

    public String encryptString(String plainText) {
        byte[] iv = new byte[IV_LENGTH];
        ourRandom.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, myKey, new IvParameterSpec(iv));
            byte[] coded = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[IV_LENGTH + coded.length];
            System.arraycopy(iv, 0, all, 0, IV_LENGTH);
            System.arraycopy(coded, 0, all, IV_LENGTH, coded.length);
            return toHex(all);
        } catch (GeneralSecurityException e) {
            // Blowfish/CBC/PKCS5Padding is in every JDK; only a bad key length gets here
            throw new IllegalStateException("Blowfish encryption failed: " + e.getMessage());
        }
    }

    /**
     * @return the plain text, or null when the text was not coded with this key
     */
    public String decryptString(String codedText) {
        try {
            byte[] all = fromHex(codedText);
            if (all.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, myKey, new IvParameterSpec(all, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            ourLogger.debug("Can not decrypt: " + e.getMessage());
            return null;
        } catch (IllegalArgumentException e) {
            ourLogger.debug("Can not decrypt: " + e.getMessage());
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0xf];
            chars[2 * i + 1] = HEX_DIGITS[bytes[i] & 0xf];
        }
        return new String(chars);
    }

    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit");
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
