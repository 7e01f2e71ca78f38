/*
 * A user range that covers every user, answered straight from the user manager that is fetched
 * once when the class loads.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;

import java.util.Iterator;

public class AllUserRange extends UserRange {
	
	private static IUserManager USER_MANAGER = UserFactory.getManagerInstance();

	public String getName() {
		return "allUser";
	}

	public Iterator getAllUsers() {
		return USER_MANAGER.getAllUsers();
	}
}
