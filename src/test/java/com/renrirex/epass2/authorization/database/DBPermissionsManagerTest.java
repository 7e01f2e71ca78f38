/*
 * Tests granting and revoking behaviours on a permissions manager. Grants are made to users, to
 * groups and to deputies, and the tests also cover inheritance between managers. Each grant is
 * checked twice: through the manager's final user permissions, and through the factory's reverse
 * lookups that list the managers holding a permission for a user. The tests also check that the
 * authorizing proxy refuses operators without rights, and that LoggablePermissionManager passes
 * bulk removals on to the manager it wraps.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.IDeputyPermissionsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;

import junit.framework.TestCase;

import static com.renrirex.epass2.authorization.database.AuthorizationTestSupport.USE;
import static com.renrirex.epass2.authorization.database.AuthorizationTestSupport.VIEW;
import static com.renrirex.epass2.authorization.database.AuthorizationTestSupport.contains;
import static com.renrirex.epass2.authorization.database.AuthorizationTestSupport.newManager;
import static com.renrirex.epass2.authorization.database.AuthorizationTestSupport.newUser;

public class DBPermissionsManagerTest extends TestCase {
	/**
	 * The factory is fetched again after each setUp, so the reverse lookups see the state that the
	 * fixture has just rebuilt.
	 */
	private PermissionsManagerFactory myFactory;

	protected void setUp() throws Exception {
		AuthorizationTestSupport.setUp();
		myFactory = PermissionsManagerFactory.getFactoryInstance();
	}

	public void testGrantToUserCheckRevoke() throws Exception {
		IUser user = newUser("pmuser");
		IPermissionsManager pm = newManager("user");
		pm.addUserPermission(user, USE);
		assertTrue(pm.getFinalUserPermissions(user).hasPermission(USE));
		assertFalse(pm.getFinalUserPermissions(user).hasPermission(VIEW));
		// The factory's reverse lookup must follow the grant as well, so a revoke has to remove pm
		// from the list and not only clear the permission.
		assertTrue(contains(myFactory.getPermissionManagersOfUserFinalPerms(user), pm));

		pm.removeUserPermission(user, USE);
		assertFalse(pm.getFinalUserPermissions(user).hasPermission(USE));
		assertFalse(contains(myFactory.getPermissionManagersOfUserFinalPerms(user), pm));
	}

	public void testGroupGrantReachesMembers() throws Exception {
		IUser member = newUser("pmmember");
		IUser other = newUser("pmother");
		IGroup group = GroupFactory.getManagerInstance().createGroup("pmgroup", "pmgroup", "");
		group.addMember(member);
		IPermissionsManager pm = newManager("group");
		pm.addGroupPermission(group, USE);
		assertTrue(pm.getFinalUserPermissions(member).hasPermission(USE));
		assertFalse(pm.getFinalUserPermissions(other).hasPermission(USE));
		// A group grant must be found from the member's side, as well as through the member's
		// final permissions.
		assertTrue(contains(myFactory.getPermissionManagersByAuthorizedGroup(member), pm));

		group.removeMember(member);
		assertFalse(pm.getFinalUserPermissions(member).hasPermission(USE));
		// The group itself still holds USE at this point, so only the removed membership explains
		// why the member loses it; revoking the grant afterwards leaves no groups holding USE.
		assertFalse(contains(myFactory.getPermissionManagersOfUserFinalPerms(member), pm));
		pm.removeGroupPermission(group, USE);
		assertEquals(0, pm.getGroupsWithPermissionCount(USE));
	}

	public void testDeputyPermission() throws Exception {
		IUser owner = newUser("pmowner");
		IUser deputy = newUser("pmdeputy");
		IPermissionsManager pm = newManager("deputy");
		IDeputyPermissionsManager deputies = pm.getDeputyPermissionsManager();
		// An owner can only lend a behaviour he holds, so this grant is expected to throw
		// IllegalStateException.
		try {
			deputies.grantDeputyPermission(owner, deputy, USE);
			fail("an owner lends only what he holds");
		} catch (IllegalStateException expected) {
		}
		pm.addUserPermission(owner, USE);
		deputies.grantDeputyPermission(owner, deputy, USE);
		assertTrue(pm.getFinalUserPermissions(deputy).hasPermission(USE));
		// The permission the deputy holds exists only through the deputy grant, so the view
		// without deputies must not show it.
		assertFalse(pm.getFinalUserPermissionsWithoutDeputy(deputy).hasPermission(USE));
		assertTrue(contains(myFactory.getPermissionManagersOfUserDeputyPermission(deputy), pm));

		deputies.removeDeputyPermission(owner, deputy, USE);
		assertFalse(pm.getFinalUserPermissions(deputy).hasPermission(USE));

		// a lent behaviour goes when the owner loses it
		deputies.grantDeputyPermission(owner, deputy, USE);
		// Removing the owner's own grant also withdraws what he lent, with no explicit removal of
		// the deputy grant.
		pm.removeUserPermission(owner, USE);
		assertFalse(pm.getFinalUserPermissions(deputy).hasPermission(USE));
		assertFalse(contains(myFactory.getPermissionManagersOfUserFinalPerms(deputy), pm));
	}

	public void testCancelledInheritanceReachesCachedManagers() throws Exception {
		IUser user = newUser("pminherit");
		IPermissionsManager parent = newManager("parent");
		IPermissionsManager child = newManager("child");
		parent.addUserPermission(user, USE);
		child.inheritPermissionsFrom(parent);
		assertTrue(child.getFinalUserPermissions(user).hasPermission(USE));
		assertTrue(contains(myFactory.getPermissionManagersOfUserFinalPerms(user), child));

		// The child has already appeared in the factory's cached lookup, so cancelling the
		// inheritance must also drop it from there, not just from its final permissions.
		child.cancelInheritPermissions(false);
		assertFalse(child.getFinalUserPermissions(user).hasPermission(USE));
		assertFalse(contains(myFactory.getPermissionManagersOfUserFinalPerms(user), child));
	}

	public void testProxyRefusesOperatorWithoutAdminBehaviour() throws Exception {
		IUser plain = newUser("pmplain");
		IAuthenToken token = AuthenticationFactory.getAuthenToken("pmplain");
		// A factory obtained with a token checks the operator's rights on each call, and pmplain
		// holds none, so both the grant and the type creation are refused.
		try {
			AuthorizationFactory.getInstance(token).getPermissionsManager().addUserPermission(plain,
					AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID);
			fail();
		} catch (UnauthorizedException expected) {
		}
		try {
			AuthorizationFactory.getInstance(token).getAuthorizationObjectsManager().createAOType(79, "类型79", "");
			fail();
		} catch (UnauthorizedException expected) {
		}

		// Granting through the admin token succeeds where pmplain's own attempt failed, after
		// which pmplain's token is authorized for the same behaviour.
		AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken("admin")).getPermissionsManager()
				.addUserPermission(plain, AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID);
		assertTrue(AuthorizationFactory.getInstance(token)
				.isAuthorized(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID));
		// The global set behaviour is revoked at the end of the test, so pmplain does not keep it.
		AuthorizationFactory.getInstance().getPermissionsManager().removeUserPermission(plain,
				AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID);
	}

	public void testLoggableManagerRemovesAllPermissionsOfHolder() throws Exception {
		IUser user = newUser("pmlogged");
		IGroup group = GroupFactory.getManagerInstance().createGroup("pmlogged", "pmlogged", "");
		IPermissionsManager pm = newManager("logged");
		pm.addUserPermission(user, USE);
		pm.addUserPermission(user, VIEW);
		pm.addGroupPermission(group, USE);
		// The loggable wrapper is used for the removals, but the checks read pm, which shows that
		// the wrapper changes the manager it wraps. The removals cover both of the user's grants,
		// USE and VIEW, and the group's grant.
		IPermissionsManager logged = new LoggablePermissionManager(pm, AuthenticationFactory.getAuthenToken("admin"));
		logged.removeAllPermissionsOfUser(user);
		logged.removeAllPermissionsOfGroup(group);
		assertTrue(pm.getUserPermissionsInUserPermissionsBag(user).isEmpty());
		assertTrue(pm.getGroupPermissions(group).isEmpty());
	}
}
