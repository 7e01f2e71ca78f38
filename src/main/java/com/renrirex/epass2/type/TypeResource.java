/*
 * Presents an IResource as a read-only IType: the id and description come from the wrapped
 * resource and the name from its label. Every setter, and the unique, default and authorization
 * queries, throw UnsupportedOperationException. Equality and hashing depend only on the id.
 * valueOf parses a numeric id and loads the resource through the app-system manager authorized for
 * the given operator.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;

public class TypeResource implements IType {

	/**
	 * Set once by the constructor with no null check, and every delegating getter dereferences it.
	 */
	private IResource myRes = null;

	public TypeResource(IResource res) {
		this.myRes = res;
	}

	public long getID() {
		return myRes.getID();
	}

	public String getName() {
		return myRes.getLabel();
	}

	public void setName(String name) {
		throw new UnsupportedOperationException();
	}

	public String getDesc() {
		return myRes.getDesc();
	}

	public void setDesc(String desc) {
		throw new UnsupportedOperationException();
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(TypeManagerFactory.ADAPTED_RESOURCE_TYPE_ID);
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
	 * Matches any IType by id alone, so a TypeUser with id 5 equals a TypeResource with id 5.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof IType))
			return false;

		return (this.getID() == ((IType) obj).getID());
	}

	public int hashCode() {
		// Folds the 64-bit id into an int by XOR-ing its high and low halves, so id 5 hashes to 5;
		// this agrees with equals because both use only the id.
		long id = this.getID();
		return (int) (id ^ (id >>> 32));
	}

	public static TypeResource valueOf(String operator, String value) {
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		IAppSystemManager appMgr = AuthorizationFactory.getInstance(token)
				.getAppSystemManager();
		IResource tmpRes = null;
		try {
			// A value that is not a number makes Long.valueOf throw NumberFormatException, which
			// passes through; only a missing resource becomes IllegalArgumentException.
			tmpRes = appMgr.getResource(Long.valueOf(value).longValue());
			return new TypeResource(tmpRes);
		} catch (ResourceNotFoundException ex) {
			throw new IllegalArgumentException("Can not load resource with ID ["
					+ value + "]");
		}
	}

	public String toString() {
		return myRes.toString();
	}

}
