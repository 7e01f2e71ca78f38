/*
 * Encrypts and decrypts strings with one Blowfish instance that the constructor keys with a fixed
 * password constant. Both methods reject null with a RuntimeException and otherwise delegate
 * directly to that instance.
 */
package com.renrirex.epass2.encrypt;

import com.renrirex.epass2.util.Blowfish;

/**
 * <p>Title: BlowfishProvider</p>
 * <p>Description: <code>EncryptionProvider</code>的实现，利用Blowfish算法来进行加密、解密</p>
 */
public class BlowfishProvider implements EncryptionProvider {
  /**
   * Every BlowfishProvider is keyed with this same constant.
   */
  private final String PASSWORD = "<BLOWFISH_PASSWORD>";

  private Blowfish myBlowfish;

  public BlowfishProvider() {
    myBlowfish = new Blowfish(PASSWORD);
  }

  public String encrypt(String plainText) {
    if (plainText == null) {
      throw new RuntimeException("String to encrypt can not be null.");
    }

    return myBlowfish.encryptString(plainText);

  }

  public String decrypt(String codedText) {
    if (codedText == null) {
      throw new RuntimeException("String to decrypt can not be null.");
    }

    return myBlowfish.decryptString(codedText);
  }

  public String getDesc() {
    return "Set Epass EncryptionProvider to BlowfishProvider.";
  }

}
