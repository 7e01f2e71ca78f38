/*
 * Singleton ITypeManager that exposes registered users as types. getType fetches a user by id from
 * a static IUserManager, wraps it in TypeUser and turns UserNotFoundException into
 * TypeNotFoundException. getAllTypes passes every user id to TypeUserIterator, which calls getType
 * for each id and drops those not found. Creation, deletion, default assignment and every setter
 * throw UnsupportedOperationException. The id, label, name, description and category are
 * constants.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TypeAlreadyExistsException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.EpassUserCategory;

import java.util.Iterator;

public class TypeUserManager implements ITypeManager, ICacheable {
	
	private static final long serialVersionUID = 4565432514456312211L;

	private static final String TYPE_MANAGER_NAME = "ePass用户";

	private static final String TYPE_MANAGER_LABEL = "ePassUser";

	private static TypeUserManager SELF = new TypeUserManager();

	/**
	 * Obtained once at class initialization and shared by all lookups; the constructor uses no
	 * fields, so SELF being built first is unaffected.
	 */
	private static IUserManager ourUserManager = UserFactory.getManagerInstance();

	private TypeUserManager() {
	}
	
	/**
	 * No per-instance state exists, so the cache is given the size of a bare object.
	 */
	public int getCachedSize(){
		return CacheSizes.sizeOfObject();
	}

	public static TypeUserManager getInstance() {
		return SELF;
	}

	public boolean isSystemDefault() {
		return true;
	}

	public boolean isAdapted() {
		return true;
	}

	public IType createType(String name, String desc, boolean isUnique) {
		throw new UnsupportedOperationException();
	}

	public IType createTypeManually(long id, String name, String desc,
			boolean isUnique) throws TypeAlreadyExistsException {
		throw new UnsupportedOperationException();
	}

	public IType createType(String name, String desc) {
		throw new UnsupportedOperationException();
	}

	public IType createTypeManually(long id, String name, String desc)
			throws TypeAlreadyExistsException {
		throw new UnsupportedOperationException();
	}

	public void deleteType(IType type) throws TypeNotFoundException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Every call creates a new TypeUser wrapper, and results for the same id compare equal only
	 * through TypeUser.equals.
	 */
	public IType getType(long id) throws TypeNotFoundException {
		IUser user = null;
		try {
			user = ourUserManager.getUser(id);
			return new TypeUser(user);
		} catch (UserNotFoundException ex) {
			throw new TypeNotFoundException();
		}
	}

	public Iterator getAllTypes() {
		// Users are loaded lazily as the iterator advances, and ids that fail to load are skipped,
		// so the iterator can return fewer users than getTypeCount.
		return new TypeUserIterator(ourUserManager.getAllUsersID());
	}

	public int getTypeCount() {
		return ourUserManager.getUserCount();
	}

	public void setDefaultTypeMember(IType type) {
		throw new UnsupportedOperationException();
	}

	/**
	 * There is no default user type, so this always returns null.
	 */
	public IType getDefaultType() {
		return null;
	}

	public int getID() {
		return TypeManagerFactory.ADAPTED_USER_TYPE_ID;
	}

	public String getLabel() {
		return TYPE_MANAGER_LABEL;
	}

	public String getName() {
		return TYPE_MANAGER_NAME;
	}

	public String getDesc() {
		return "ePass系统中的注册用户";
	}

	public void setName(String name) {
		throw new UnsupportedOperationException();
	}

	public void setDesc(String desc) {
		throw new UnsupportedOperationException();
	}

	public EpassCategory getCategory() {
		return EpassUserCategory.getInstance();
	}

	public void setCategory(EpassCategory cate) {
		throw new UnsupportedOperationException();
	}

	public boolean isAuthorized(int behavior_id) {
		throw new UnsupportedOperationException();
	}

}
