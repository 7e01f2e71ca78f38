/*
 * Presents an IUser as a read-only IType: the id and description come from the user and the name
 * from its login name. Setters, and the unique, default and authorization queries, throw
 * UnsupportedOperationException. Equality and hashing use only the id. valueOf loads a user from a
 * numeric id string through the user manager authorized for the given operator.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UserNotFoundException;

public class TypeUser implements IType {

	/**
	 * Assigned only in the constructor, with no null check, and every getter reads through it.
	 */
	private IUser myUser = null;

	public TypeUser(IUser user) {
		this.myUser = user;
	}

	public long getID() {
		return myUser.getID();
	}

	public String getName() {
		return myUser.getLoginName();
	}

	public void setName(String name) {
		throw new UnsupportedOperationException();
	}

	public String getDesc() {
		return myUser.getDesc();
	}

	public void setDesc(String desc) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Goes through the factory with the adapted user type id, the same constant that
	 * TypeUserManager.getID returns.
	 */
	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(
				TypeManagerFactory.ADAPTED_USER_TYPE_ID);
	}

	public boolean isUnique() {
		throw new UnsupportedOperationException();
	}

	public boolean isDefault() {
		throw new UnsupportedOperationException();
	}

	public boolean isSystemDefault() {
		return true;
	}

	public boolean isAuthorized(int behavior_id) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Compares by id with any IType, so a TypeResource that shares the user's id counts as equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof IType))
			return false;

		return (this.getID() == ((IType) obj).getID());
	}

	public int hashCode() {
		// XOR of the id's upper and lower 32 bits; for example, id 7 gives hash 7.
		long id = this.getID();
		return (int) (id ^ (id >>> 32));
	}

	public static TypeUser valueOf(String operator, String value) {
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		IUserManager userMgr = AuthorizationFactory.getInstance(token)
				.getUserManager();
		IUser tmpUser = null;
		try {
			// A non-numeric value makes Long.valueOf throw NumberFormatException, which is not
			// caught here; only a missing user becomes IllegalArgumentException naming the value.
			tmpUser = userMgr.getUser(Long.valueOf(value).longValue());
			return new TypeUser(tmpUser);
		} catch (UserNotFoundException ex) {
			throw new IllegalArgumentException(
					"Can not load user with ID [" + value + "]");
		}
	}

	public String toString() {
		return myUser.toString();
	}

}
