/*
 * Holds one shared, ordered list of password policies and answers expiry queries from it. Policies
 * are asked in registration order and the first non-null date wins; otherwise the user's own
 * expiry date is returned. Registering the same policy twice is ignored, and all list access is
 * synchronized on the instance.
 */
package com.renrirex.epass2.base;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 密码过期的对外统一管理器；
 * 
 */
public class PasswordManager {
	/**
	 * Singleton，获得该类实例；
	 */
	private static PasswordManager SELF = new PasswordManager();
	public static PasswordManager getInstance() {
		return SELF;
	}
	protected PasswordManager() {
		//Do nothing
	}
	private List myPolices = new ArrayList();
	
	public synchronized void register(PasswordPolicy policy) {
		if (myPolices.contains(policy)) {
			return;
		}
		
		myPolices.add(policy);
	}
	
	public synchronized void unregister(PasswordPolicy policy) {
		if (myPolices.contains(policy)) {
			myPolices.remove(policy);
		}
	}

	public synchronized Date getPasswordExpireDate(IUser user) {
		for (int i = 0; i < myPolices.size(); i++) {
			PasswordPolicy _policy = (PasswordPolicy) myPolices.get(i);
			Date _expireDate = _policy.getPasswordExpireDate(user);
			if (_expireDate != null) {
				return _expireDate;
			}
		}
		
		return user.getPwdExpDate();
	}
}
