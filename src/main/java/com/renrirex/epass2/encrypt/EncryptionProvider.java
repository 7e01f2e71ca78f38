package com.renrirex.epass2.encrypt;

/**
 * <p>Title: EncryptionProvider</p>
 * <p>Description: 定义EPass中加密解密模块中的一系列接口</p>
 */
public interface EncryptionProvider {

  /**
   * 对明文进行加密
   * @param plainText String
   * @return String
   */
  public String encrypt(String plainText);

  /**
   * 对代码文本进行解密
   * @param codedText String
   * @return String
   */
  public String decrypt(String codedText);

  /**
   * 关于EPass采用的EncryptionProvider的一些介绍
   * @return String
   */
  public String getDesc();
}
