package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.GroupIteratorProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserIteratorProxy;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationIteratorProxy;

import java.util.Iterator;

/**
 * <PermissionsManagerProxy> decorates a permissions manager: modifying
 * operations require admin rights of the current token, and returned
 * iterators and sub-managers are wrapped in proxies as well.
 */
public class PermissionsManagerProxy implements IPermissionsManager {
	/**
	 * Wrapped manager that every call is delegated to. Reads pass straight through, and modifying
	 * calls reach it only after canAdmin() returns true.
	 */
	private IPermissionsManager m_perms_manager;

	private IAuthenToken m_token;

	/**
	 * Not consulted by this class itself; it is handed unchanged to every iterator and sub-manager
	 * proxy created here, so they check against the same permissions.
	 */
	private Permissions m_perms;

	/**
	 * When false, canAdmin() is always true and every modifying call is delegated without any
	 * permission lookup.
	 */
	private boolean m_need_perms_check;

	/**
	 * Cached result of canAdmin(): null until the first call, then fixed for the life of this
	 * proxy. A later change to the token's permissions is not seen by this instance.
	 */
	private Boolean m_can_admin = null;

	/**
	 * Dedicated lock so that only one thread computes the admin check, without locking on the
	 * proxy itself.
	 */
	private Object m_lock_admin = new Object();

	/**
	 * Reads the check-enabled switch from the system maintainer once, at construction. Changing
	 * that switch later does not affect this instance.
	 */
	public PermissionsManagerProxy(IPermissionsManager mgr, IAuthenToken token, Permissions perms) {
		m_need_perms_check = AuthorizationFactory.getInstance(token).getSystemMaintainer()
				.isAuthorizationCheckEnabled();
		m_perms_manager = mgr;
		m_token = token;
		m_perms = perms;
	}

	/**
	 * The caller decides whether permission checks apply, and the system maintainer is not
	 * consulted.
	 */
	public PermissionsManagerProxy(IPermissionsManager mgr, IAuthenToken token, Permissions perms,
			boolean need_perms_check) {

		m_perms_manager = mgr;
		m_token = token;
		m_need_perms_check = need_perms_check;
		m_perms = perms;
	}

	public PermissionsManagerProxy(IPermissionsManager mgr, IAuthenToken token, Permissions perms,
			boolean need_perms_check, int flag) {

		m_need_perms_check = need_perms_check;
		m_perms_manager = mgr;
		m_token = token;
		m_perms = perms;
	}

	/**
	 * Decides whether the token's user may modify this manager. Every modifying method below calls
	 * it before delegating.
	 */
	public boolean canAdmin() {

		// the admin check is evaluated once and then cached
		Boolean _canadmin = m_can_admin;
		// Fast path: once the result is cached, no lock is taken.
		if (_canadmin != null)
			return _canadmin.booleanValue();

		synchronized (m_lock_admin) {
			// Re-checked under the lock because another thread may have stored the result while
			// this one waited.
			if (m_can_admin == null) {
				if (!m_need_perms_check)
					_canadmin = new Boolean(true);
				else {
					// The admin behavior is taken from the object type of the managed object, so
					// different object types can use different admin behaviors.
					IAOType ao_type = AuthorizableObjectFactory.getManagerInstance()
							.getAOType(m_perms_manager.getObjectTypeID());
					IAOBehavior admin_behavior = ao_type.getAdminBehavior();
					// Admin means the final permissions of the token's user, as computed by the
					// wrapped manager, include that admin behavior.
					if (m_perms_manager.getFinalUserPermissions(m_token).hasPermission(admin_behavior.getID()))
						_canadmin = new Boolean(true);
					else
						_canadmin = new Boolean(false);

				}

				m_can_admin = _canadmin;
			}
		}

		// The cached field is returned and auto-unboxed; it is non-null here because the block
		// above always assigns it.
		return m_can_admin;

	}

	/**
	 * <getFinalUserPermissions>
	 * <p>
	 * get the final permissions of the user behind the given token.
	 * </p>
	 * 
	 * @param authen_token
	 *            the authentication token of the user.
	 * 
	 * @return a permissions set of the given user.
	 */
	@Override
	public Permissions getFinalUserPermissions(IAuthenToken authen_token) {

		// No admin check: any caller holding the proxy can read any user's final permissions.
		return m_perms_manager.getFinalUserPermissions(authen_token);
	}

	/**
	 * <getFinalUserPermissionsWithoutDeputy>
	 * <p>
	 * get the final permissions of the user behind the given token without
	 * deputy.
	 * </p>
	 * 
	 * @param authen_token
	 *            the authentication token of the user.
	 * @return a permissions set of the given user.
	 */
	@Override
	public Permissions getFinalUserPermissionsWithoutDeputy(IAuthenToken authen_token) {

		return m_perms_manager.getFinalUserPermissionsWithoutDeputy(authen_token);
	}

	/**
	 * <getFinalUserPermissions>
	 * <p>
	 * get the given user's final permissions.
	 * </p>
	 * 
	 * @param user
	 *            IUser model object.
	 * 
	 * @return a permissions set of the given user.
	 */
	@Override
	public Permissions getFinalUserPermissions(IUser user) {

		return m_perms_manager.getFinalUserPermissions(user);
	}

	/**
	 * <getFinalUserPermissionsWithoutDeputy>
	 * <p>
	 * get the given user's final permissions without deputy.
	 * </p>
	 * 
	 * @param user
	 *            IUser model object.
	 * @return a permissions set of the given user.
	 */
	@Override
	public Permissions getFinalUserPermissionsWithoutDeputy(IUser user) {

		return m_perms_manager.getFinalUserPermissionsWithoutDeputy(user);
	}

	/**
	 * <copyPermissionsFrom>
	 * <p>
	 * copy all permissions from the given manager.
	 * </p>
	 * 
	 * <p>
	 * Requires admin rights.
	 * </p>
	 * 
	 * @param manager
	 *            the permissions manager which need to be copied from.
	 */
	@Override
	public void copyPermissionsFrom(IPermissionsManager manager) {
		// Every modifying method follows this pattern: without admin rights an
		// UnauthorizedException is thrown and the wrapped manager is never called.
		if (canAdmin())
			m_perms_manager.copyPermissionsFrom(manager);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <isStandardPermissions>
	 * <p>
	 * Get the permissions management type.
	 * </p>
	 * 
	 * @return true - Standard Management false- Using parents permission
	 */
	@Override
	public boolean isStandardPermissions() {

		return m_perms_manager.isStandardPermissions();
	}

	/**
	 * <inheritPermissionsFrom>
	 * <p>
	 * make the current permissions manager inherit permissions from the given
	 * manager. Requires admin rights.
	 * </p>
	 * 
	 * @param parent_perms_manager
	 *            the inheriting permissions manager.
	 */
	@Override
	public void inheritPermissionsFrom(IPermissionsManager parent_perms_manager) {
		if (canAdmin())
			m_perms_manager.inheritPermissionsFrom(parent_perms_manager);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <cancelInheritPermissions>
	 * <p>
	 * dismiss the parent permissions manager. Requires admin rights.
	 * </p>
	 */
	@Override
	public void cancelInheritPermissions(boolean selfPermsNeedCopyFromParentsAuth) {
		if (canAdmin()) {
			try {
				// The user is looked up before cancelling, so a lookup failure leaves the
				// inheritance unchanged.
				IUser aouser = UserFactory.getManagerInstance().getUser(m_token.getUserID());
				// grant the current user the admin behavior on the now independent permissions
				m_perms_manager.cancelInheritPermissions(selfPermsNeedCopyFromParentsAuth);
				m_perms_manager.addUserPermission(aouser, m_perms_manager.getAdminBehaviorID());
			} catch (Exception ex) {
				// Any failure, including one from the wrapped manager, surfaces as
				// UnauthorizedException and the original cause is dropped. If the grant fails
				// after the cancel succeeded, the cancellation is not undone.
				throw new UnauthorizedException("cancel inherit permissions failed");
			}
		}

		else
			throw new UnauthorizedException();

	}

	/**
	 * <isInheritedPermissions>
	 * <p>
	 * Get the permission inheriting tag.
	 * </p>
	 * 
	 * @return true if the object uses its parent's permissions.
	 */
	@Override
	public boolean isInheritedPermissions() {

		return m_perms_manager.isInheritedPermissions();
	}

	/**
	 * <synchronizePermissionsWith>
	 * <p>
	 * make the Permissions synchronized with the given parent maintainer.
	 * Requires admin rights.
	 * </p>
	 * 
	 * @param syncPerms
	 *            the maintainer which acts as the parent of current
	 *            permissions maintainer.
	 */
	@Override
	public void synchronizePermissionsWith(IPermissionsManager syncPerms) {
		if (canAdmin())
			m_perms_manager.synchronizePermissionsWith(syncPerms);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <cancelSynchronizedPermissions>
	 * <p>
	 * cancel the synchronization with the parent permissions manager.
	 * Requires admin rights.
	 * </p>
	 */
	@Override
	public void cancelSynchronizedPermissions(boolean selfPermsNeedCopyFromParentsAuth) {
		if (canAdmin())
			m_perms_manager.cancelSynchronizedPermissions(selfPermsNeedCopyFromParentsAuth);
		else
			throw new UnauthorizedException();

	}

	/**
	 * <isSynchronizedPermissions>
	 * <p>
	 * Get the permission synchronized tag.
	 * </p>
	 * 
	 * @return true if it has been synchronized with its parent object's
	 *         permissions.
	 */
	@Override
	public boolean isSynchronizedPermissions() {

		return m_perms_manager.isSynchronizedPermissions();
	}

	/**
	 * <addGroupPermission>
	 * <p>
	 * add group permission. Requires admin rights; a behavior authorized to
	 * everyone is rejected.
	 * </p>
	 * 
	 * @param group
	 *            IGroup type. Represent a group
	 * @param behavior_id
	 *            int type. Represent a action.
	 */
	@Override
	public void addGroupPermission(IGroup group, int behavior_id) {

		// The admin check comes first, so a non-admin always gets the plain UnauthorizedException,
		// whatever the behavior.
		if (canAdmin()) {

			// A behavior already authorized to everyone cannot be granted to a single group,
			// organization or user. The same rule guards the remove methods below.
			if (isAuthorizedToEveryone(behavior_id))
				throw new UnauthorizedException(new StringBuffer().append("Error happened in addUserPermission, cause permission[").append(behavior_id).append("] has authorized to everyone!").toString());

			m_perms_manager.addGroupPermission(group, behavior_id);
		} else
			throw new UnauthorizedException();
	}

	/**
	 * <addOrganizationPermission>
	 * <p>
	 * add organization permission. Requires admin rights; a behavior
	 * authorized to everyone is rejected.
	 * </p>
	 * 
	 * @param org
	 *            IOrganization type. Represent a organization.
	 * @param behavior_id
	 *            int type. Represent a action.
	 */
	@Override
	public void addOrganizationPermission(IOrganization org, int behavior_id) {
		if (canAdmin()) {

			if (isAuthorizedToEveryone(behavior_id))
				throw new UnauthorizedException(new StringBuffer().append("Error happened in addUserPermission, cause permission[").append(behavior_id).append("] has authorized to everyone!").toString());

			m_perms_manager.addOrganizationPermission(org, behavior_id);
		}

		else
			throw new UnauthorizedException();
	}

	/**
	 * <addUserPermission>
	 * <p>
	 * add user permission. Requires admin rights; a behavior authorized to
	 * everyone is rejected.
	 * </p>
	 * 
	 * @param user
	 *            IUser type. Represent a User.
	 * @param behavior_id
	 *            int type. Represent a action.
	 */
	@Override
	public void addUserPermission(IUser user, int behavior_id) {
		if (canAdmin()) {

			if (isAuthorizedToEveryone(behavior_id))
				throw new UnauthorizedException(new StringBuffer().append("Error happened in addUserPermission, cause permission[").append(behavior_id).append("] has authorized to everyone!").toString());

			m_perms_manager.addUserPermission(user, behavior_id);
		} else
			throw new UnauthorizedException();
	}

	/**
	 * <getUserPermissions>
	 * <p>
	 * get a user's permissions.
	 * </p>
	 * 
	 * @return Permissions. The maintainer's user permissions
	 */
	@Override
	public Permissions getUserPermissions(IUser user) {

		return m_perms_manager.getUserPermissions(user);
	}

	/**
	 * <getUserFinalAuthorizedPermissions>
	 * <p>
	 * get the final authorized permissions of the given user.
	 * </p>
	 * 
	 * @return Permissions collection represented in Permissions object.
	 */
	@Override
	public Permissions getUserFinalAuthorizedPermissions(IUser user) {

		return m_perms_manager.getUserFinalAuthorizedPermissions(user);
	}

	/**
	 * <removeGroupPermission>
	 * <p>
	 * Remove a IGroup's permission. Requires admin rights; a behavior
	 * authorized to everyone is rejected.
	 * </p>
	 * 
	 * @param group
	 *            IGroup model object.representing a group.
	 * @param behavior_id
	 *            int type. representing a Permission.
	 */
	@Override
	public void removeGroupPermission(IGroup group, int behavior_id) {
		// Removal is refused for an everyone-authorized behavior as well, so such a behavior can
		// only be changed through enableAuthorizedToEveryone.
		if (canAdmin()) {

			if (isAuthorizedToEveryone(behavior_id))
				throw new UnauthorizedException(new StringBuffer().append("Error happened in addUserPermission, cause permission[").append(behavior_id).append("] has authorized to everyone!").toString());

			m_perms_manager.removeGroupPermission(group, behavior_id);
		} else
			throw new UnauthorizedException();
	}

	/**
	 * <removeOrganizationPermission>
	 * <p>
	 * Remove a Organization's permission. Requires admin rights; a behavior
	 * authorized to everyone is rejected.
	 * </p>
	 * 
	 * @param org
	 *            IOrganization model object.representing a Organization.
	 * @param behavior_id
	 *            int type. representing a Permission.
	 */
	@Override
	public void removeOrganizationPermission(IOrganization org, int behavior_id) {
		if (canAdmin()) {

			if (isAuthorizedToEveryone(behavior_id))
				throw new UnauthorizedException(new StringBuffer().append("Error happened in addUserPermission, cause permission[").append(behavior_id).append("] has authorized to everyone!").toString());

			m_perms_manager.removeOrganizationPermission(org, behavior_id);
		}

		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeUserPermission>
	 * <p>
	 * Remove a user's permission. Requires admin rights; a behavior
	 * authorized to everyone is rejected.
	 * </p>
	 * 
	 * @param user
	 *            IUser model object.representing a user.
	 * @param behavior_id
	 *            int type. representing a Permission.
	 */
	@Override
	public void removeUserPermission(IUser user, int behavior_id) {
		if (canAdmin()) {
			if (isAuthorizedToEveryone(behavior_id))
				throw new UnauthorizedException(new StringBuffer().append("Error happened in addUserPermission, cause permission[").append(behavior_id).append("] has authorized to everyone!").toString());

			m_perms_manager.removeUserPermission(user, behavior_id);
		}

		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeAllPermissionsOfUser>
	 * <p>
	 * remove all permissions of a user. Requires admin rights.
	 * </p>
	 * 
	 * @param user
	 *            IUser type object.
	 */
	@Override
	public void removeAllPermissionsOfUser(IUser user) {
		// Unlike the single-behavior removals, the bulk removals do not check everyone-authorized
		// behaviors; they only require admin rights.
		if (canAdmin())
			m_perms_manager.removeAllPermissionsOfUser(user);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeAllPermissionsOfGroup>
	 * <p>
	 * Remove all permissions of a group. Requires admin rights.
	 * </p>
	 * 
	 * @param group
	 *            IGroup type object.
	 */
	@Override
	public void removeAllPermissionsOfGroup(IGroup group) {
		if (canAdmin())
			m_perms_manager.removeAllPermissionsOfGroup(group);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeAllPermissionsOfOrganization>
	 * <p>
	 * remove all permissions of a org. Requires admin rights.
	 * </p>
	 * 
	 * @param org
	 *            IOrganization type object.
	 */
	@Override
	public void removeAllPermissionsOfOrganization(IOrganization org) {
		if (canAdmin())
			m_perms_manager.removeAllPermissionsOfOrganization(org);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeRegisteredUsersPermission>
	 * <p>
	 * remove a permission of the registered users. Requires admin rights.
	 * </p>
	 * 
	 * @param permission_id
	 *            int type object.
	 */
	@Override
	public void removeRegisteredUsersPermission(int permission_id) {
		if (canAdmin())
			m_perms_manager.removeRegisteredUsersPermission(permission_id);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeAllGroupPermissions>
	 * <p>
	 * Remove all group permissions. Requires admin rights.
	 * </p>
	 */
	@Override
	public void removeAllGroupPermissions() {
		if (canAdmin())
			m_perms_manager.removeAllGroupPermissions();
		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeAllOrganizationPermissions>
	 * <p>
	 * remove all orgs' permissions. Requires admin rights.
	 * </p>
	 */
	@Override
	public void removeAllOrganizationPermissions() {
		if (canAdmin())
			m_perms_manager.removeAllOrganizationPermissions();
		else
			throw new UnauthorizedException();

	}

	/**
	 * <removeAllUserPermissions>
	 * <p>
	 * Remove all users permissions. Requires admin rights.
	 * </p>
	 */
	@Override
	public void removeAllUserPermissions() {
		if (canAdmin())
			m_perms_manager.removeAllUserPermissions();
		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeAllGroupPermission>
	 * <p>
	 * Remove the given permission from all groups. Requires admin rights.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. The action id to remove.
	 */
	@Override
	public void removeAllGroupPermission(int behavior_id) {
		if (canAdmin())
			m_perms_manager.removeAllGroupPermission(behavior_id);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <removeAllOrganizationPermission>
	 * <p>
	 * Remove the given permission from all organizations. Requires admin
	 * rights.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. The action id to remove.
	 */
	@Override
	public void removeAllOrganizationPermission(int behavior_id) {
		if (canAdmin())
			m_perms_manager.removeAllOrganizationPermission(behavior_id);
		else
			throw new UnauthorizedException();

	}

	/**
	 * <removeAllUserPermission>
	 * <p>
	 * Remove the given permission from all users. Requires admin rights.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. The action id to remove.
	 */
	@Override
	public void removeAllUserPermission(int behavior_id) {
		if (canAdmin())

			m_perms_manager.removeAllUserPermission(behavior_id);
		else
			throw new UnauthorizedException();

	}

	/**
	 * <getAllGroupsWithPermission>
	 * <p>
	 * Get all groups object which has a certain permission.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. .The action id.
	 * 
	 * @return java.util.Iterator type. Iterator of proxied IGroup model objects.
	 */
	@Override
	public Iterator getAllGroupsWithPermission(int behavior_id) {
		Iterator it = m_perms_manager.getAllGroupsWithPermission(behavior_id);
		// Elements are wrapped with the same token, permissions and check flag, so the returned
		// groups enforce the same rules as this proxy.
		return new GroupIteratorProxy(it, m_token, m_perms, m_need_perms_check);
	}

	/**
	 * <getGroupsWithPermissionCount>
	 * <p>
	 * Count all groups which have a certain permission.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. .The action id.
	 * 
	 * @return int : groups count
	 */
	@Override
	public int getGroupsWithPermissionCount(int behavior_id) {
		// Counts come from the wrapped manager unfiltered and may differ from what the wrapped
		// iterator yields.
		return m_perms_manager.getGroupsWithPermissionCount(behavior_id);
	}

	/**
	 * <canRemoveAllGroupsPermission>
	 * <p>
	 * check if it can remove all groups permission
	 * </p>
	 * 
	 * @param behavior_id
	 *            .The action id.
	 * 
	 * @return boolean type.
	 */
	@Override
	public boolean canRemoveAllGroupsPermission(int behavior_id) {

		// These canRemove checks do not call canAdmin(). They only veto removals that would touch
		// an everyone-authorized behavior, and otherwise defer to the wrapped manager.
		if (getEveryoneAuthorizedPermissions().hasPermission(behavior_id))
			return false;

		return m_perms_manager.canRemoveAllGroupsPermission(behavior_id);
	}

	/**
	 * <canRemoveAllGroupsPermissions>
	 * <p>
	 * check if it can remove all group permissions
	 * </p>
	 * 
	 * @return true if can
	 */
	@Override
	public boolean canRemoveAllGroupsPermissions() {

		// A single everyone-authorized behavior is enough to refuse: for example, an array of
		// length 1 returns false without asking the wrapped manager.
		if (getEveryoneAuthorizedPermissions().toArray().length > 0)
			return false;

		return m_perms_manager.canRemoveAllGroupsPermissions();
	}

	/**
	 * <canRemoveAllPermissionsOfGroup>
	 * <p>
	 * check if it can remove all permissions of a group.
	 * </p>
	 * 
	 * @param group
	 *            IGroup type object.
	 * @return true if can
	 */
	@Override
	public boolean canRemoveAllPermissionsOfGroup(IGroup group) {
		if (getEveryoneAuthorizedPermissions().toArray().length > 0)
			return false;

		return m_perms_manager.canRemoveAllPermissionsOfGroup(group);
	}

	/**
	 * <canRemoveAllPermissionsOfUser>
	 * <p>
	 * check if it can remove all permissions of a user.
	 * </p>
	 * 
	 * @param user
	 *            IUser type object.
	 * @return true if can
	 */
	@Override
	public boolean canRemoveAllPermissionsOfUser(IUser user) {
		if (getEveryoneAuthorizedPermissions().toArray().length > 0)
			return false;

		return m_perms_manager.canRemoveAllPermissionsOfUser(user);
	}

	/**
	 * <canRemoveAllUsersPermission>
	 * <p>
	 * check if it can remove a permission of all users.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type object.
	 * @return true if can
	 */
	@Override
	public boolean canRemoveAllUsersPermission(int behavior_id) {

		if (getEveryoneAuthorizedPermissions().hasPermission(behavior_id))
			return false;

		return m_perms_manager.canRemoveAllUsersPermission(behavior_id);
	}

	/**
	 * <canRemoveAllUsersPermissions>
	 * <p>
	 * check if it can remove all users permissions.
	 * </p>
	 * 
	 * @return true if can
	 */
	@Override
	public boolean canRemoveAllUsersPermissions() {

		if (getEveryoneAuthorizedPermissions().toArray().length > 0)
			return false;

		return m_perms_manager.canRemoveAllUsersPermissions();
	}

	/**
	 * <canRemoveUserPermission>
	 * <p>
	 * check if a user permission can be removed.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. .The action id.
	 * @return true if can
	 */
	@Override
	public boolean canRemoveUserPermission(int behavior_id) {
		// Same veto as above, but tested through isAuthorizedToEveryone instead of the
		// everyone-authorized permission set.
		if (isAuthorizedToEveryone(behavior_id))
			return false;

		return m_perms_manager.canRemoveUserPermission(behavior_id);

	}

	/**
	 * <canRemoveGroupPermission>
	 * <p>
	 * check if a group permission can be removed.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. representing a Permission.
	 * 
	 * @return true if can
	 */
	@Override
	public boolean canRemoveGroupPermission(int behavior_id) {

		if (isAuthorizedToEveryone(behavior_id))
			return false;

		return m_perms_manager.canRemoveGroupPermission(behavior_id);
	}

	/**
	 * <getAllOrganizationsWithPermission>
	 * <p>
	 * Get all Organizations object which has a certain permission.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. .The action id.
	 * 
	 * @return java.util.Iterator type. Iterator of proxied IOrganization model
	 *         objects.
	 */
	@Override
	public Iterator getAllOrganizationsWithPermission(int behavior_id) {
		Iterator it = m_perms_manager.getAllOrganizationsWithPermission(behavior_id);
		// Organizations are wrapped with the same token, permissions and check flag.
		return new OrganizationIteratorProxy(it, m_token, m_perms, m_need_perms_check);
	}

	/**
	 * <getOrganizationWithPermissionCount>
	 * <p>
	 * count all Organizations object which has a certain permission.
	 * </p>
	 * 
	 * @param behavior_id
	 *            int type. .The action id.
	 * 
	 * @return int :Orgs count
	 */
	@Override
	public int getOrganizationWithPermissionCount(int behavior_id) {
		return m_perms_manager.getOrganizationWithPermissionCount(behavior_id);

	}

	/**
	 * <getAllUsersWithPermission>
	 * <p>
	 * Get all User object which has a certain permission.
	 * </p>
	 * 
	 * @param action
	 *            int type. .The action id.
	 * 
	 * @return java.util.Iterator type. Iterator of proxied IUser model objects.
	 */
	@Override
	public Iterator getAllUsersWithPermission(int action) {
		Iterator it = m_perms_manager.getAllUsersWithPermission(action);
		// Users are wrapped with the same token, permissions and check flag.
		return new UserIteratorProxy(it, m_token, m_perms, m_need_perms_check);

	}

	/**
	 * <getUsersWithPermissionCount>
	 * <p>
	 * Count all users which have a certain permission.
	 * </p>
	 * 
	 * @param action
	 *            int type. .The action id.
	 * 
	 */
	@Override
	public int getUsersWithPermissionCount(int action) {
		return m_perms_manager.getUsersWithPermissionCount(action);
	}

	/**
	 * <getObjectID>
	 * <p>
	 * Get the managed object ID.
	 * </p>
	 * 
	 * @return String. The object id.
	 */
	@Override
	public String getObjectID() {

		return m_perms_manager.getObjectID();
	}

	/**
	 * <getObjectTypeID>
	 * <p>
	 * Get the managed object-type ID.
	 * </p>
	 * 
	 * @return int : object Type ID.
	 */
	@Override
	public int getObjectTypeID() {

		return m_perms_manager.getObjectTypeID();
	}

	/**
	 * <getDesc>
	 * <p>
	 * Get the description of this privileges manager.
	 * </p>
	 * 
	 * @return java.lang.String. The description.
	 */
	@Override
	public String getDesc() {

		return m_perms_manager.getDesc();
	}

	/**
	 * <setDesc>
	 * <p>
	 * set the description of this privileges manager. Requires admin rights.
	 * </p>
	 * 
	 * @param desc
	 *            the description.
	 */
	@Override
	public void setDesc(String desc) {
		// Even the description is treated as a modification and needs admin rights.
		if (canAdmin())
			m_perms_manager.setDesc(desc);
		else
			throw new UnauthorizedException();
	}

	/**
	 * <getPermsType>
	 * <p>
	 * Get the privileges type of this privileges manager.
	 * </p>
	 * 
	 * @return int. The privileges type.
	 */
	@Override
	public int getPermsType() {

		return m_perms_manager.getPermsType();
	}

	/**
	 * <getSelfACLID>
	 * <p>
	 * get ACL ID of this permissions manager itself
	 * </p>
	 * 
	 * @return long : the ACL ID
	 */
	public long getSelfACLID() {
		return m_perms_manager.getSelfACLID();
	}

	/**
	 * <getAdminBehaviorID>
	 * <p>
	 * Get management object's administrate behavior ID.
	 * </p>
	 * 
	 * @return int. The behavior ID is returned.
	 */
	@Override
	public int getAdminBehaviorID() {

		return m_perms_manager.getAdminBehaviorID();
	}

	/**
	 * <destroy>
	 * <p>
	 * Destroy the AO object related to current Permissions maintainer.
	 * Requires admin rights.
	 * </p>
	 */
	public void destroy() {
		// Destroying the managed object needs admin rights; reads through this proxy remain
		// delegated afterwards.
		if (canAdmin())
			m_perms_manager.destroy();
		else
			throw new UnauthorizedException();
	}

	/**
	 * <canDoPermissionsManagement>
	 * <p>
	 * Detecting if it has authorities to re-customize permissions.
	 * </p>
	 * 
	 * @return boolean. If it can return true.
	 */
	@Override
	public boolean canDoPermissionsManagement() {

		// Uses the same cached result as the modifying methods, so the answer never changes for
		// this instance once computed.
		return canAdmin();
	}

	/**
	 * <getDeputyPermissionsManager>
	 * <p>
	 * Get the deputy of current Permissions Manager, wrapped in a proxy.
	 * </p>
	 * 
	 * @return IDeputyPermissionsManager. The perm manager
	 */
	@Override
	public IDeputyPermissionsManager getDeputyPermissionsManager() {

		// The deputy manager is wrapped so that its own modifications are checked with this
		// proxy's token and flag.
		return new DeputyPermissionsManagerProxy(m_perms_manager.getDeputyPermissionsManager(), m_token, m_perms, m_need_perms_check);
	}

	/**
	 * <getUserPermissionsInUserPermissionsBag>
	 * <p>
	 * get the given user's permissions in the user permissions bag.
	 * </p>
	 * 
	 * @param user
	 *            IUser type.
	 * @return Permissions type.
	 */
	@Override
	public Permissions getUserPermissionsInUserPermissionsBag(IUser user) {

		return m_perms_manager.getUserPermissionsInUserPermissionsBag(user);
	}

	/**
	 * <getUserPermissionsInGroupPermissionsBag>
	 * <p>
	 * get the given user's permission in the group permissions bag.
	 * </p>
	 * 
	 * @param user
	 *            IUser type.
	 * @return Permissions type.
	 */
	@Override
	public Permissions getUserPermissionsInGroupPermissionsBag(IUser user) {

		return m_perms_manager.getUserPermissionsInGroupPermissionsBag(user);
	}

	/**
	 * <getUserPermissionsInOrgPermissionsBag>
	 * <p>
	 * get the given user's permission in the Organization permissions bag.
	 * </p>
	 * 
	 * @param user
	 *            IUser type.
	 * @return Permissions type.
	 * @see Permissions
	 */
	@Override
	public Permissions getUserPermissionsInOrgPermissionsBag(IUser user) {

		return m_perms_manager.getUserPermissionsInOrgPermissionsBag(user);
	}

	/**
	 * <getFinalGroupPermissions>
	 * <p>
	 * get group's all permissions in a permissions register.
	 * </p>
	 * 
	 * @param group
	 *            IGroup type object
	 * @return Permissions type object.
	 * 
	 */
	@Override
	public Permissions getFinalGroupPermissions(IGroup group) {

		return m_perms_manager.getFinalGroupPermissions(group);
	}

	/**
	 * <getFinalOrganizationPermissions>
	 * <p>
	 * get Organization's all permissions in a permissions manager.
	 * </p>
	 * 
	 * @param org
	 *            IOrganization type object
	 * @return Permissions type object.
	 * 
	 */
	@Override
	public Permissions getFinalOrganizationPermissions(IOrganization org) {
		return m_perms_manager.getFinalOrganizationPermissions(org);

	}

	@Override
	public Permissions getFinalOrganizationPermissionsWithoutInherit(IOrganization org) {
		return m_perms_manager.getFinalOrganizationPermissionsWithoutInherit(org);
	}

	/**
	 * <getObjectType>
	 * <p>
	 * Get the Object type information.
	 * </p>
	 * 
	 * @return IAOType. The object type information.
	 * 
	 */
	@Override
	public IAOType getObjectType() {
		return m_perms_manager.getObjectType();
	}

	/**
	 * <getBehaviorParamManager>
	 * <p>
	 * Get the Behavior and its related parameter manager, wrapped in a proxy.
	 * </p>
	 * 
	 * @param oneBehavior
	 *            int type . The behavior id.
	 * @return IPermsBehaviorParamManager. The Behavior-Param manager.
	 * 
	 */
	@Override
	public IPermsBehaviorParamManager getBehaviorParamManager(int oneBehavior) throws AOBehaviorNotFoundException {

		// Wrapped so that changes to behavior parameters go through the same token and check flag.
		return new PermsBehaviorParamManagerProxy(m_perms_manager.getBehaviorParamManager(oneBehavior), m_token, m_perms, m_need_perms_check);
	}

	/**
	 * <getBehaviorParamManager>
	 * <p>
	 * Get the Behavior and its related parameter manager, wrapped in a proxy.
	 * </p>
	 * 
	 * @param oneBehavior
	 *            IAOBehavior type . The behavior.
	 * @return IPermsBehaviorParamManager. The Behavior-Param manager.
	 * 
	 */
	@Override
	public IPermsBehaviorParamManager getBehaviorParamManager(IAOBehavior oneBehavior) throws AOBehaviorNotFoundException {

		return new PermsBehaviorParamManagerProxy(m_perms_manager.getBehaviorParamManager(oneBehavior), m_token, m_perms, m_need_perms_check);
	}

	/**
	 * <getGroupPermissions>
	 * <p>
	 * get the given group's permissions in the permissions manager.
	 * </p>
	 * 
	 * @param group
	 *            IGroup type.
	 * @return Permissions type.
	 * @see Permissions
	 */
	@Override
	public Permissions getGroupPermissions(IGroup group) {

		return m_perms_manager.getGroupPermissions(group);
	}

	/**
	 * <getOrgPermissions>
	 * <p>
	 * get the given org's permissions in the permissions manager.
	 * </p>
	 * 
	 * @param org
	 *            IOrganization type.
	 * @return Permissions type.
	 * @see Permissions
	 */
	@Override
	public Permissions getOrgPermissions(IOrganization org) {

		return m_perms_manager.getOrgPermissions(org);
	}

	/**
	 * <getAllBehaviorParamManager>
	 * <p>
	 * Get all Behavior-Param managers, each wrapped in a proxy.
	 * </p>
	 * 
	 * @return Iterator of Behavior-Param managers.
	 * 
	 */
	@Override
	public Iterator getAllBehaviorParamManager() {

		// Each element of the wrapped iterator is wrapped lazily, as it is taken, by the iterator
		// proxy.
		return new PermsBehaviorParamManagerIteratorProxy(m_perms_manager.getAllBehaviorParamManager(), m_token, m_perms, m_need_perms_check);
	}

	/**
	 * <getEveryoneAuthorizedPermissions>
	 * <p>
	 * get the permissions which have been authorized to everyone.</p>
	 * @return Permissions
	 */
	public Permissions getEveryoneAuthorizedPermissions()
	{
		return m_perms_manager.getEveryoneAuthorizedPermissions();
	}
	
	/**
	 * <isAuthorizedToEveryone>
	 * <p>
	 * judge if behavior has been authorized to everyone.</p>
	 * @param behavior 
	 * @return boolean
	 */
	public boolean isAuthorizedToEveryone(int behavior)
	{
		// Drives the everyone-authorized vetoes in the add, remove and canRemove methods above.
		return m_perms_manager.isAuthorizedToEveryone(behavior);
	}

	/**
	 * <enableAuthorizedToEveryone>
	 * <p>
	 * make behavior permission accessible by everyone or not. Requires admin
	 * rights.</p>
	 * @param behavior_id 
	 * @param enable 
	 */
	public void enableAuthorizedToEveryone(int behavior_id,boolean enable)
	{
		// Switching a behavior to or from everyone-authorized is the one path that changes such a
		// behavior, so it is guarded by admin rights.
		if(this.canAdmin())
			m_perms_manager.enableAuthorizedToEveryone(behavior_id,enable);
		else
			throw new UnauthorizedException();	
	}
	
	public long getACLID()
	{
		return m_perms_manager.getACLID();
	}
	
	public String toString()
	{
		return m_perms_manager.toString();
	}
	
	/**
	 * A proxy hashes like the manager it wraps.
	 */
	public int hashCode()
	{
		return m_perms_manager.hashCode();
	}
	
	public boolean equals(Object obj)
	{
		// Equality is decided by the wrapped manager against obj. Comparing a proxy with its own
		// wrapped manager gives true only if that manager's equals accepts the given object.
		return m_perms_manager.equals(obj);
	}

}
