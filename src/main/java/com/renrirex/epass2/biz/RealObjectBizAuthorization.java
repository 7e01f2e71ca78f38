package com.renrirex.epass2.biz;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.biz.loader.ObjectAuthDataLoader;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableIntList;
import com.renrirex.epass2.cache.CacheableList;
import com.renrirex.epass2.listener.auth.AuthorizationGrantedListener;
import com.renrirex.epass2.util.IntList;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * IObject and Authorization framework.
 * 
 */

public class RealObjectBizAuthorization extends ObjectBizAuthorization {

	/**
	 * Logger.
	 */
	private static final Logger ourLogger = 
            Logger.getLogger(RealObjectBizAuthorization.class);

	/**
	 * Default admin behavior ID
	 */
	protected static final int DEFAULT_BEHAVIOR_ID = -1;

	/**
	 * IPermissionsManager to find users who authorized in this object ACL.
	 */
	private IPermissionsManager myPermsManager = null;

	/**
	 * Persistent store of grants; grant and revoke keep the UserClassCache and BehaviorIdCache
	 * entries in step with it.
	 */
	protected ObjectAuthDataLoader myObjAuthDataLoader = null;

	/**
	 * Creates an authorization object with default permission manager of
	 * specified object.
	 * 
	 * @param obj
	 *            IAuthorizable.
	 * @param dataLoader
	 *            AuthDataLoader. This object MUST NOT be cached since it
	 *            can be changed by authorization grant or revoke.
	 * @see RealObjectBizAuthorization
	 */
	public RealObjectBizAuthorization(IAuthorizable obj,
			ObjectAuthDataLoader dataLoader) {
		this(obj.getPermissionsManager(), dataLoader);
	}

	/**
	 * Creates an authorization object for the given permissions manager.
	 * 
	 * <p>
	 * It is useful to create a sub resource authorization for element
	 * resource.
	 * </p>
	 * 
	 * @param pm
	 *            IPermissionsManager. Permissions manager object of 
	 *            that resource.
	 * @param dataLoader
	 *            ObjectAuthDataLoader.
	 */
	public RealObjectBizAuthorization(
			IPermissionsManager pm,
			ObjectAuthDataLoader dataLoader) {

		myPermsManager = pm;
		myObjAuthDataLoader = dataLoader;

	}

	/**
	 * Grants permissions to user class with default administration
	 * behavior.
	 * 
	 * @param user_class
	 *            UserClass.
	 * @return UserClassAuthorization.
	 * @throws IllegalStateException
	 *             if has been granted to same user class before.
	 */
	public UserClassAuthorization grant(UserClass user_class) {
		return grant(user_class, getDefaultAdminBehaviorID());
	}

	/**
	 * Grants permissions to user class with specified behavior ID.
	 * 
	 * @param user_class
	 *            UserClass.
	 * @param behavior_id
	 *            int
	 * @return UserClassAuthorization.
	 * @throws IllegalStateException
	 *             if has been granted to same user class before.
	 */
	public UserClassAuthorization grant(UserClass user_class,
			int behavior_id) {
		// A grant is unique per user class and behavior; a repeat throws before anything is
		// written.
		if (contains(user_class, behavior_id)) {
			throw new IllegalStateException("permission[BehaviorId:"
					+ behavior_id + "] has been granted to user class["
					+ user_class.getClass().getName() + "/"
					+ user_class.getIdentity() + "]");
		}

		IAOBehavior behavior = getBehavior(behavior_id);

		long acl_id = myPermsManager.getACLID();

		// Stored first, so a BehaviorIdCache reload below already sees the new behavior.
		myObjAuthDataLoader.insert(acl_id, behavior_id, user_class
				.getClass().getName(), user_class.getIdentity());

		// This is the cached list itself; it is changed in place and put back under the key
		// "aclId_behaviorId", e.g. "12_3".
		List userClasses = getAuthorizedUserClasses(behavior_id);
		userClasses.add(user_class);

		CacheUtils.replaceObjectInCache(CacheScaleManager.USERCLASS_CACHE_NAME, new StringBuffer(
				String.valueOf(acl_id)).append("_").append(behavior_id)
				.toString(), new CacheableList(userClasses));

		CacheableIntList idList = (CacheableIntList) CacheUtils
				.getCachedObject(CacheScaleManager.BEHAVIOR_ID_CACHE_NAME, new StringBuffer(
						String.valueOf(acl_id)).append("").toString());

		// With no cached IDs the list is rebuilt from storage; otherwise the new ID is added only
		// when absent, so it is never listed twice.
		if (idList == null) {
			int[] behaviorIds = resolve(this.myObjAuthDataLoader
					.getBehaviorIds(acl_id));
			CacheUtils.addNewObjectInCache(CacheScaleManager.BEHAVIOR_ID_CACHE_NAME,
					new StringBuffer(String.valueOf(acl_id)).append("")
							.toString(), new CacheableIntList(new IntList(
							behaviorIds)));

		} else if (!idList.getValue().contains(behavior_id)) {
			idList.getValue().add(behavior_id);
			CacheUtils.replaceObjectInCache(CacheScaleManager.BEHAVIOR_ID_CACHE_NAME,
					new StringBuffer(String.valueOf(acl_id)).append("")
							.toString(), idList);
		}
		// fire event after authorization granted
		AuthorizationGrantedListener.fireAll(myPermsManager, user_class,
				behavior);

		return getUserClassAuthorization(behavior, user_class);
	}

	/**
	 * Revokes management permission from given user class.
	 * 
	 * @param user_class
	 *            UserClass.
	 */
	public void revoke(UserClass user_class) {
		revoke(user_class, getDefaultAdminBehaviorID());
	}

	/**
	 * Revokes the user class from every behavior granted on this ACL, skipping behaviors it does
	 * not hold.
	 */
	public void revokeAll(UserClass user_class) {
		int[] ids = getAuthorizedBehaviorIds();
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			// A stored -1 stands for the admin behavior, matching how loadUserClasses merges those
			// rows.
			if (id == DEFAULT_BEHAVIOR_ID)
				id = getDefaultAdminBehaviorID();
			if (contains(user_class, id)) {
				revoke(user_class, id);
			}
		}
	}

	/**
	 * Revokes specified permission from given user class.
	 */
	public void revoke(UserClass user_class, int behavior_id) {

		if (contains(user_class, behavior_id)) {

			// Restriction cleanup failures are only logged, so the grant is still revoked.
			try {
				removeBusinessRestriction(user_class, behavior_id);
			} catch (Exception ex) {
				ourLogger.error(ex, ex);
			}

			List userClasses = getAuthorizedUserClasses(behavior_id);
			userClasses.remove(user_class);

			long acl_id = myPermsManager.getACLID();

			myObjAuthDataLoader.delete(acl_id, behavior_id, user_class
					.getClass().getName(), user_class.getIdentity());

			// Admin lookups also include rows stored under -1, so without this extra delete the
			// user class would still appear authorized.
			if (behavior_id == getDefaultAdminBehaviorID()) {
				// deletes default behavior also !
				myObjAuthDataLoader.delete(acl_id, DEFAULT_BEHAVIOR_ID,
						user_class.getClass().getName(), user_class
								.getIdentity());
			}

			CacheUtils.replaceObjectInCache(CacheScaleManager.USERCLASS_CACHE_NAME, new StringBuffer(
					String.valueOf(acl_id)).append("_").append(behavior_id)
					.toString(), new CacheableList(userClasses));

			// Dropped instead of edited because other user classes may still hold this behavior;
			// the next getAuthorizedBehaviorIds call reloads it.
			CacheUtils.removeCachedObject(CacheScaleManager.BEHAVIOR_ID_CACHE_NAME, new StringBuffer(
					String.valueOf(acl_id)).append("").toString());

		}
	}

	/**
	 * Detaches this ACL's authorization unit from every business restriction of the user class; a
	 * restriction that refuses the removal is deleted whole.
	 */
	private void removeBusinessRestriction(UserClass user_class,
			int behavior_id) {
		// remove business restriction

		// user class authorization
		BusinessDomainManager bizManager = BusinessDomainFactory
				.getManager();
		IAOBehavior behavior = AuthorizationFactory.getInstance()
				.getAuthorizationObjectsManager().getAOBehavior(behavior_id);
		UserClassAuthorizationManager ucManager = bizManager
				.getUserClassAuthorizationManager();
		UserClassAuthorization ucAuth = ucManager
				.getUserClassAuthorization(myPermsManager, behavior,
						user_class);
		// authorization unit
		AuthorizationUnit unit = ucManager.getAuthorizationUnit(
				myPermsManager, behavior);

		BusinessRestrictionManager bizRestrictionMgr = bizManager
				.getBusinessRestrictionManager();

		List bizRestrictions = bizRestrictionMgr
				.getAllBusinessRestrictionsByUserClassAuthorization(ucAuth);
		int n = bizRestrictions.size();
		for (int i = 0; i < n; i++) {
			BusinessRestriction br = (BusinessRestriction) bizRestrictions
					.get(i);
			try {
				br.removeAuthorizationUnit(unit);
			} catch (Exception ex) {
				bizRestrictionMgr.removeBusinessRestriction(br);
			}
		}

	}

	/**
	 * Checks permission of the <b>current</b> operator.
	 * 
	 * @param operator
	 *            Operator.
	 * @return boolean true if this operator can manage the object. false
	 *         otherwise.
	 */
	public boolean canAccess(Operator operator) {
		return hasPermission(operator, getDefaultAdminBehaviorID());
	}

	/**
	 * Checks whether given behavior of specified operator is allowed in
	 * this object's ACL.
	 * 
	 * @param operator
	 *            Operator.
	 * @param behavior_id
	 *            int
	 * @return boolean true if this operator can be allowed.
	 */
	public boolean hasPermission(Operator operator, int behavior_id) {

		// Guarded so the message is only built when debug logging is on.
		if (ourLogger.isDebugEnabled()) {
			ourLogger.debug("check user[" + operator.getID() + ","
					+ operator.getUsername() + "] behavior[" + behavior_id
					+ "],aclid[" + this.myPermsManager.getACLID()
					+ "],objectid[" + this.myPermsManager.getObjectID()
					+ "],objecttypeid["
					+ this.myPermsManager.getObjectTypeID() + "].");
		}

		List userClasses = getAuthorizedUserClasses(behavior_id);
		for (int i = 0; i < userClasses.size(); i++) {
			UserClass userClass = (UserClass) userClasses.get(i);

			if (ourLogger.isDebugEnabled()) {
				ourLogger.debug("check userclass["
						+ userClass.getIdentity() + ","
						+ userClass.getClass() + "]");
			}
			// One matching user class is enough; an empty list denies.
			if (userClass.isInstance(operator)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether <b>default</b> administration behavior of given user
	 * class is allowed in this object's ACL.
	 * 
	 * @param userClass
	 *            UserClass.
	 * @return boolean
	 */
	public boolean contains(UserClass userClass) {
		return contains(userClass, getDefaultAdminBehaviorID());
	}

	/**
	 * Checks whether given behavior of specified user class is allowed in
	 * this object's ACL.
	 * 
	 * @param userClass
	 *            UserClass.
	 * @param behavior_id
	 *            int.
	 * @return boolean.
	 */
	public boolean contains(UserClass userClass, int behavior_id) {
		List authorizedUserClasses = getAuthorizedUserClasses(behavior_id);
		return authorizedUserClasses.contains(userClass);
	}

	/**
	 * Returns user classes who are allowed to manage this object with
	 * default administration behavior.
	 * 
	 * @return List List of UserClass.
	 */
	public List getAuthorizedUserClasses() {
		return getAuthorizedUserClasses(getDefaultAdminBehaviorID());
	}

	/**
	 * Returns user classes who are allowed to manage this object with
	 * specified behavior ID.
	 * 
	 * @param behavior_id
	 *            int default behavior ID is allowed too.
	 * @return List List of UserClass.
	 */
	public List getAuthorizedUserClasses(int behavior_id) {

		long aclId = myPermsManager.getACLID();
		String key = new StringBuffer(String.valueOf(aclId)).append("_")
				.append(behavior_id).toString();

		CacheableList list = (CacheableList) CacheUtils
				.getCachedObject(CacheScaleManager.USERCLASS_CACHE_NAME, key);

		// Two miss cases: no cache entry, which is added, or an entry whose value is null, which
		// is replaced.
		if (list == null) {
			List userClasses = loadUserClasses(behavior_id, aclId);
			CacheUtils.addExistObjectInCache(CacheScaleManager.USERCLASS_CACHE_NAME, key,
					new CacheableList(userClasses));
			return userClasses;
		} else {
			List userClasses = list.getValue();
			if (userClasses == null) {
				userClasses = loadUserClasses(behavior_id, aclId);
				CacheUtils.replaceObjectInCache(CacheScaleManager.USERCLASS_CACHE_NAME, key,
						new CacheableList(userClasses));
			}
			return userClasses;
		}
	}

	private List loadUserClasses(int behavior_id, long aclId) {
		List userClasses = this.myObjAuthDataLoader.getUserClasses(aclId,
				behavior_id);
		// Grants of the admin behavior may be stored under -1 as well as under the admin ID; both
		// are returned together.
		if (behavior_id == getDefaultAdminBehaviorID()) {
			userClasses.addAll(this.myObjAuthDataLoader.getUserClasses(
					aclId, DEFAULT_BEHAVIOR_ID));
		}
		return userClasses;
	}

	/**
	 * Returns the IDs of behaviors which have been granted to some one.
	 * 
	 * @return int[] array of behavior ID.
	 * @see UserClassAuthorization#getAuthorizationUnit()
	 * @see AuthorizationUnit#getAllAuthorizationObjectsWithPermission()
	 */

	public int[] getAuthorizedBehaviorIds() {

		long aclId = myPermsManager.getACLID();

		CacheableIntList idList = (CacheableIntList) CacheUtils
				.getCachedObject(CacheScaleManager.BEHAVIOR_ID_CACHE_NAME, new StringBuffer(
						String.valueOf(aclId)).append("").toString());

		int[] behaviorIds = null;
		// On a miss the IDs come from storage through resolve, so -1 is already mapped to the
		// admin ID.
		if (idList == null) {
			behaviorIds = resolve(this.myObjAuthDataLoader
					.getBehaviorIds(aclId));
			CacheUtils.addExistObjectInCache(CacheScaleManager.BEHAVIOR_ID_CACHE_NAME,
					new StringBuffer(String.valueOf(aclId)).append("")
							.toString(), new CacheableIntList(new IntList(
							behaviorIds)));
		} else {
			behaviorIds = idList.getValue().toArray();
		}
		return behaviorIds;
	}

	private int getDefaultAdminBehaviorID() {
		return myPermsManager.getAdminBehaviorID();
	}

	private UserClassAuthorization getUserClassAuthorization(
			IAOBehavior behavior, UserClass uc) {
		return BusinessDomainFactory.getManager()
				.getUserClassAuthorizationManager()
				.getUserClassAuthorization(this.myPermsManager, behavior,
						uc);
	}

	private IAOBehavior getBehavior(int behaviorId) {
		return this.myPermsManager.getObjectType().getBehavior(behaviorId);
	}

	/**
	 * Sorts the caller's array in place, which binarySearch needs. If both -1 and the admin ID
	 * occur, -1 is dropped: {5,-1,3} with admin 5 gives {3,5}. Otherwise -1 becomes the admin ID:
	 * with admin 7 it gives {7,3,5}, no longer sorted.
	 */
	private int[] resolve(int[] ids) {

		Arrays.sort(ids);

		int find_default = Arrays.binarySearch(ids, DEFAULT_BEHAVIOR_ID);

		int find_admin = Arrays.binarySearch(ids,
				getDefaultAdminBehaviorID());

		if (find_default >= 0 && find_admin >= 0) {

			// ids MUST be changed
			int[] result = new int[ids.length - 1];
			int j = 0;
			for (int i = 0; i < ids.length; i++) {
				if (ids[i] != DEFAULT_BEHAVIOR_ID) {
					result[j] = ids[i];
					j++;
				}
			}
			return result;

		} else {

			// just change default behavior ID to admin behavior ID
			int[] result = new int[ids.length];

			for (int i = 0; i < ids.length; i++) {

				if (ids[i] == DEFAULT_BEHAVIOR_ID) {
					result[i] = getDefaultAdminBehaviorID();
				} else {
					result[i] = ids[i];
				}
			}
			return result;
		}

	}

}
