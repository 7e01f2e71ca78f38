/*
 * Gives a user's password expiry date, or null to let the next source decide.
 */
package com.renrirex.epass2.base;

import java.util.Date;

/**
 * 密码过期策略；
 */
public interface PasswordPolicy {
	
	public Date getPasswordExpireDate(IUser user);
}
