/*
 * Identity provider: encrypt and decrypt return their argument unchanged and only reject null with
 * a RuntimeException. EncryptionFactory uses it as the default and as the fallback when the
 * configured provider cannot be created.
 */
package com.renrirex.epass2.encrypt;

/**
 * <p>Title: NullProvider</p>
 * <p>Description: <code>EncryptionProvider</code>的实现,不进行任何编码或加密</p>
 */
public class NullProvider implements EncryptionProvider {

  public NullProvider() {}

  public String encrypt(String plainText) {
    if (plainText == null) {
      throw new RuntimeException("String to encrypt can not be null.");
    }
    return plainText;
  }

  public String decrypt(String codedText) {
    if (codedText == null) {
      throw new RuntimeException("String to decrypt can not be null.");
    }
    return codedText;
  }

  public String getDesc() {
      return "Set Epass EncryptionProvider to NullProvider.";
  }

}
