/*
 * Contract for producing a new random password on each call.
 */
package com.renrirex.epass2.password;

/**
 * 生成随机密码。
 */
public interface PasswordGenerator {
    
	public String generatePassword();

}
