/*
 * Accepts a password whose length lies between the "minlength" and "maxlength" entries, both
 * parsed from strings.
 */
package com.renrirex.epass2.password;

import java.util.Map;

public class PasswordLengthCheckerStrategy implements PasswordChecker {

	// PasswordChecker.check()的第二个参数Map要提供的参数的名称，校验用的最小长度
    private static final String PARAM_MIN_LENGTH = "minlength";
    // PasswordChecker.check()的第二个参数Map要提供的参数的名称，校验用的最大长度
    private static final String PARAM_MAX_LENGTH = "maxlength";
    
	public boolean check(String strPassword,Map param) 
	{
		// Both bounds are inclusive: with minlength 6 and maxlength 12, lengths 6 through 12 pass;
		// maxlength is parsed only when the minimum is met.
		if(strPassword.length() < Integer.parseInt((String)param.get(PARAM_MIN_LENGTH)))
		{
			//密码太短
			return false;
		}
		else if(strPassword.length() > Integer.parseInt((String)param.get(PARAM_MAX_LENGTH)))
		{
			//密码太长
			return false;
		}
		//默认返回true
		return true;
	}
}
