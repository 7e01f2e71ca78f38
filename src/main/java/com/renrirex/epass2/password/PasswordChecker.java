package com.renrirex.epass2.password;

import java.util.Map;

/**
 * 密码校验接口，epass2允许用户自己定义密码校验规则，只需要实现本接口即可
 *
 */
public interface PasswordChecker {

	/**
	 * @param contents    一map，存放校验选项 
	 */
	public boolean check(String strPassword,Map contents);
}
