/*
 * Password checker that calls the inherited three-argument check, passing 1 as the third argument.
 */
package com.renrirex.epass2.password;

import java.util.Map;

public class PasswordAsciiDecendingCheckerStrategy
	extends PasswordAsciiSortingCheckerStrategySuper
	implements PasswordChecker{
	
	public boolean check(String strPassword,Map param) 
	{
		return check(strPassword,param,1);
	}
	
}
