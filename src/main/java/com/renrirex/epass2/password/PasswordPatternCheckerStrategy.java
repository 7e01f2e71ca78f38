/*
 * Accepts a password only if it fully matches the regular expression given under the "pattern"
 * entry.
 */
package com.renrirex.epass2.password;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordPatternCheckerStrategy implements PasswordChecker {
    
	// PasswordChecker.check()的第二个参数Map要提供的参数的名称，校验用的正则表达式
    public static final String PATTERN = "pattern";
	
	public boolean check(String strPassword,Map param) 
	{
		Pattern pattern = Pattern.compile((String)param.get(PATTERN));
		Matcher matcher = pattern.matcher(strPassword);  
        // matches() needs the whole password to match, not a substring; "[a-z]+" rejects "abc1".
        boolean isMatched = matcher.matches();
       
        if(isMatched==true)
        {
        	return true;
        }
        else
        {
        	return false;
        }
	}
}
