/*
 * Hands out shared UserClass instances, one per kind and identity, from the user-class object
 * cache. Each getter builds an identity string from the IDs of the objects it is given. It then
 * looks up the cache under the class name plus that identity, and on a miss constructs the
 * matching subtype and stores it. getUserClass builds any subtype by reflection from a class name
 * and identity, and removeCachedUserClass drops an instance's entry so the next getter call builds
 * a fresh one.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.userclass.BusinessUnitMember;
import com.renrirex.epass2.biz.userclass.BusinessUnitPostMember;
import com.renrirex.epass2.biz.userclass.EveryOne;
import com.renrirex.epass2.biz.userclass.GroupMember;
import com.renrirex.epass2.biz.userclass.OperationAuthorizedPerson;
import com.renrirex.epass2.biz.userclass.OrganizationMember;
import com.renrirex.epass2.biz.userclass.PostMember;
import com.renrirex.epass2.biz.userclass.SubUnitTypeMember;
import com.renrirex.epass2.biz.userclass.UnitLevelMember;
import com.renrirex.epass2.biz.userclass.UnitLevelSubUnitTypeMember;
import com.renrirex.epass2.biz.userclass.UnitLevelSubUnitTypePostMember;
import com.renrirex.epass2.biz.userclass.UserMember;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.util.ClassUtils;

import java.lang.reflect.Constructor;

public class UserClassManager {

	/**
	 * Parameterized insert with eight placeholders, bound in the column order listed here.
	 */
	public static final String INSERT_USER_CLASS_BACK_UP = "INSERT INTO t_eps_user_class_back_up"
			+ "(fID,fBehaviorID,fUserClass,fUserClassId,fSource,fMessage,fCause,fTime)"
			+ " VALUES" + "(?,?,?,?,?,?,?,?)";

	public static UserClass getOperationAuthorizedPerson(Operation opt) {
		// The ID is turned into a string by appending "", so an ID of 42 becomes the identity
		// "42".
		UserClass uc = getCachedUserClass(opt.getID() + "",
				OperationAuthorizedPerson.class.getName());
		if (uc != null)
			return uc;

		// Lookup and store are separate steps and only the store is synchronized, so two callers
		// that miss at once can each construct an instance before either is cached.
		uc = new OperationAuthorizedPerson(opt);

		// The entry is stored under uc.getIdentity(), not the string used for the lookup above, so
		// later lookups hit only when the two agree.
		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getUnitLevelSubUnitTypePostMember(UnitLevelSubUnitType type, Post post) {
		
		// For unit level 3, sub unit type 5 and post 7 the identity is "3_0_5_7".
		StringBuffer sb = new StringBuffer();
		sb.append(type.getUnitLevelBelongTo().getID());
		sb.append("_0_");
		sb.append(type.getSubUnitTypeBelongTo().getID());
		sb.append("_");
		sb.append(post.getID());

		String identity = sb.toString();
		UserClass uc = getCachedUserClass(
				identity,
				UnitLevelSubUnitTypePostMember.class.getName());
		if (uc != null)
			return uc;

		uc = new UnitLevelSubUnitTypePostMember(type, post);

		addCachedUserClass(uc);
		return uc;
		
	}

	public static UserClass getUnitLevelSubUnitTypePostMember(UnitLevel unitLevel, SubUnitType subUnitType, Post post) {
		
		// Builds the same "3_0_5_7" form as the overload taking a UnitLevelSubUnitType, so both
		// overloads read and fill the same cache entry.
		StringBuffer sb = new StringBuffer();
		sb.append(unitLevel.getID());
		sb.append("_0_");
		sb.append(subUnitType.getID());
		sb.append("_");
		sb.append(post.getID());

		String identity = sb.toString();
		UserClass uc = getCachedUserClass(
				identity,
				UnitLevelSubUnitTypePostMember.class.getName());
		if (uc != null)
			return uc;

		uc = new UnitLevelSubUnitTypePostMember(unitLevel, subUnitType, post);

		addCachedUserClass(uc);
		return uc;
		
	}

	public static UserClass getBusinessUnitMember(BusinessUnit bu) {
		UserClass uc = getCachedUserClass(bu.getID() + "",
				BusinessUnitMember.class.getName());
		if (uc != null)
			return uc;

		uc = new BusinessUnitMember(bu);

		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getUnitLevelMember(UnitLevel unitLevel) {
		UserClass uc = getCachedUserClass(unitLevel.getID() + "",
				UnitLevelMember.class.getName());
		if (uc != null)
			return uc;

		uc = new UnitLevelMember(unitLevel);

		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getBusinessUnitPostMember(BusinessUnitPost buPost) {
		// Business unit 4 with post 9 gives the identity "4_9", the same key the overload taking a
		// unit and a post builds.
		UserClass uc = getCachedUserClass(
				buPost.getBusinessUnit().getID() + "_" + buPost.getPost().getID(),
				BusinessUnitPostMember.class.getName());
		if (uc != null)
			return uc;

		uc = new BusinessUnitPostMember(buPost);

		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getBusinessUnitPostMember(BusinessUnit bizUnit, Post post) {
		UserClass uc = getCachedUserClass(
				bizUnit.getID() + "_" + post.getID(),
				BusinessUnitPostMember.class.getName());
		if (uc != null)
			return uc;

		uc = new BusinessUnitPostMember(bizUnit, post);

		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getSubUnitTypeMember(SubUnitType subUnitType) {
		UserClass uc = getCachedUserClass(subUnitType.getID() + "",
				SubUnitTypeMember.class.getName());
		if (uc != null)
			return uc;

		uc = new SubUnitTypeMember(subUnitType);

		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getUnitLevelSubUnitTypeMember(UnitLevelSubUnitType type) {
			
		// Unlike the post-member form, this identity starts with "0_". Unit level 3 with sub unit
		// type 5 gives "0_3_0_5".
		StringBuffer sb = new StringBuffer("0_");
		sb.append(type.getUnitLevelBelongTo().getID());
		sb.append("_0_");
		sb.append(type.getSubUnitTypeBelongTo().getID());
		String identity = sb.toString();
		UserClass uc = getCachedUserClass(
				identity,
				UnitLevelSubUnitTypeMember.class.getName());
		if (uc != null)
			return uc;

		uc = new UnitLevelSubUnitTypeMember(type);

		addCachedUserClass(uc);
		return uc;
		
	}

	public static UserClass getUnitLevelSubUnitTypeMember(UnitLevel unitLevel, SubUnitType subUnitType) {
			
		// Matches the other overload's layout, so either way of naming the same level and type
		// reaches one cached object.
		StringBuffer sb = new StringBuffer("0_");
		sb.append(unitLevel.getID());
		sb.append("_0_");
		sb.append(subUnitType.getID());

		String identity = sb.toString();
		UserClass uc = getCachedUserClass(
				identity,
				UnitLevelSubUnitTypeMember.class.getName());
		if (uc != null)
			return uc;

		uc = new UnitLevelSubUnitTypeMember(unitLevel, subUnitType);

		addCachedUserClass(uc);
		return uc;
		
	}

	public static UserClass getPostMember(Post post) {
		UserClass uc = getCachedUserClass(post.getID() + "",
				PostMember.class.getName());
		if (uc != null)
			return uc;

		uc = new PostMember(post);

		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getOrganizationMember(IOrganization org) {
		UserClass uc = getCachedUserClass(org.getID() + "",
				OrganizationMember.class.getName());
		if (uc != null)
			return uc;

		uc = new OrganizationMember(org);

		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getUserMember(IUser user) {
		UserClass uc = getCachedUserClass(user.getID() + "",
				UserMember.class.getName());
		if (uc != null)
			return uc;

		uc = new UserMember(user);

		addCachedUserClass(uc);
		return uc;
	}

	public static UserClass getGroupMember(IGroup group) {
		UserClass uc = getCachedUserClass(group.getID() + "",
				GroupMember.class.getName());
		if (uc != null)
			return uc;

		uc = new GroupMember(group);

		addCachedUserClass(uc);
		return uc;
	}

	/**
	 * Here name must be a fully qualified class name, because it serves both as the cache key
	 * prefix and as the class to load.
	 */
	public static UserClass getUserClass(String identity, String name) {
		UserClass uc = getCachedUserClass(identity, name);
		if (uc != null)
			return uc;
		try {
			// user class implementations are expected to offer a constructor taking the identity
			Class clazz = ClassUtils.forName(name);
			// The class needs a public constructor taking a single String. Without one,
			// getConstructor throws and the error is wrapped below.
			Constructor constructor = clazz.getConstructor(String.class);
			UserClass userClass = (UserClass) constructor.newInstance(identity);

			addCachedUserClass(userClass);
			return userClass;
		} catch (Exception ex) {
			// Every reflective failure is rethrown as BusinessDomainException: an unknown class, a
			// missing constructor, a constructor that throws, or an object that is not a
			// UserClass. Nothing is cached in that case.
			throw new BusinessDomainException(ex);
		}
	}

	public static UserClass getEveryOne() {
		// EveryOne has one fixed identity, so at most one entry exists for it under this key
		// scheme.
		UserClass uc = getCachedUserClass(EveryOne.IDENTITY,
				EveryOne.class.getName());
		if (uc != null)
			return uc;

		uc = new EveryOne();

		addCachedUserClass(uc);
		return uc;
	}

	/**
	 * The key is the class name, "_", then the identity. For example, post 12 gives
	 * "com.renrirex.epass2.biz.userclass.PostMember_12".
	 */
	private static String composeKey(String identity, String name) {
		StringBuffer sb = new StringBuffer();
		sb.append(name);
		sb.append("_");
		sb.append(identity);
		return sb.toString();
	}

	private static UserClass getCachedUserClass(String identity, String name) {
		UserClass uc = (UserClass) CacheUtils.getCachedObject(
				CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, composeKey(identity, name));
		return uc;
	}

	/**
	 * The key is recomputed from the instance itself, so the class name in it is the runtime
	 * subclass.
	 */
	private static synchronized void addCachedUserClass(UserClass uc) {
		CacheUtils.addExistObjectInCache(CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, composeKey(
				uc.getIdentity(), uc.getClass().getName()), uc);
	}

	private static synchronized void removeCachedUserClass(String identity, String name) {
		CacheUtils.removeCachedObject(CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, composeKey(
				identity, name));
	}

	/**
	 * The key is taken from the instance's own identity and runtime class, the same way
	 * addCachedUserClass builds it. An instance that was cached can therefore always be found and
	 * removed by passing it back.
	 */
	public static synchronized void removeCachedUserClass(UserClass uc) {
		removeCachedUserClass(uc.getIdentity(), uc.getClass().getName());
	}
}
