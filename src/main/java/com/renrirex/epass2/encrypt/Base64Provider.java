/*
 * Encodes text as Base64 rather than enciphering it. encrypt turns the string into UTF-8 bytes and
 * passes them to Base64Utils.encode, and decrypt reverses this with Base64Utils.decode and a UTF-8
 * string. Both methods reject null with a RuntimeException before doing any work.
 */
package com.renrirex.epass2.encrypt;

import com.renrirex.epass2.util.Base64Utils;

import java.io.UnsupportedEncodingException;

/**
 * <p>Title: Base64Provider</p>
 * <p>Description: <code>EncryptionProvider</code>的实现，利用Base64编码来进行加密、解密</p>
 */
public class Base64Provider implements EncryptionProvider {
  /**
   * Both directions use the same charset, so non-ASCII text decodes to the characters it was
   * encoded from.
   */
  private final String CHARSET = "UTF-8";

  public Base64Provider() {}

  public String encrypt(String plainText) {

    if (plainText == null) {
      throw new RuntimeException("String to encrypt can not be null.");
    }
    byte[] bytes = null;
    try {
      bytes = plainText.getBytes(CHARSET);
    }
    catch (UnsupportedEncodingException ex) {
      // If UTF-8 is reported unsupported, this falls back to the platform default charset.
      bytes = plainText.getBytes();
    }
    return Base64Utils.encode(bytes);
  }

  public String decrypt(String codedText) {
    if (codedText == null) {
      throw new RuntimeException("String to decrypt can not be null.");
    }
    byte[] decoded = Base64Utils.decode(codedText);
    String result = null;
    try {
      result = new String(decoded, CHARSET);
    }
    catch (UnsupportedEncodingException ex) {
      // Uses the same default-charset fallback as encrypt, so both sides stay consistent.
      result = new String(decoded);
    }
    return result;
  }

  public String getDesc() {
    return "Set Epass EncryptionProvider to Base64Provider.";
  }

}
