/*
 * Builds random six-character alphanumeric passwords with SecureRandom and retries until one has
 * at least one letter and one digit.
 */
package com.renrirex.epass2.password;

import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RestrictPasswordGenerator implements PasswordGenerator {
    
	private static final int PASSWORD_MIN_LENGTH = 6;
	
	/**
	 * The lookaheads require at least one digit and one letter, and the body allows only ASCII
	 * letters and digits.
	 */
	private static final Pattern ourPattern = Pattern.compile("^(?=.*?[0-9])(?=.*?[a-zA-Z])[0-9a-zA-Z]+$");
	
	private static final Random ourRandom = new SecureRandom();

    /**
     * 生成随机密码，直到其通过有效性校验
     * @return a valid password
     */
	public String generatePassword(){
        String pwd = "";
        
        // The empty starting value fails validation, so at least one draw is made; a draw like
        // "abcdef" with no digit is thrown away and redrawn.
        while (! isValidPassword(pwd)){
        	pwd = _generatePassword();
        }
		return pwd;
	}
	
	public boolean isValidPassword(String value){
		if (value == null || value.length() < PASSWORD_MIN_LENGTH){
			return false;
		}
        Matcher matcher = ourPattern.matcher(value);
        if ( ! matcher.matches()){
    		return false;
        }
        return true;
	}
	
	private String _generatePassword(){
		//每个字符从小写字母、大写字母、数字中随机选取
        char[] pwd = new char[PASSWORD_MIN_LENGTH];
        	for (int i = 0; i < PASSWORD_MIN_LENGTH; i ++){
        		// r spans 62 values: 0-25 map to 'a'-'z', 26-51 to 'A'-'Z', and 52-61 to '0'-'9';
        		// for example, r=55 gives '3'.
        		int r = ourRandom.nextInt(2 * 26 + 10);
         	if (r >= 2 * 26){
         		pwd[i] = (char)('0' + (r - 2 * 26));
         	}else if (r >= 26){
         		pwd[i] = (char)('A' + (r - 26));
         	}else {
         		pwd[i] = (char)('a' + r);
         	}
        }
        return new String(pwd);
    }

}
