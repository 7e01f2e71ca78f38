/*
 * Exercises the role manager of a newly created top application system. Groups attached to it act
 * as roles, a member's roles are read through UserAppRolesHelper, and a member's access to
 * resources is read through the authorization factory built for that member's own token. The tests
 * also check that a group can be the role of only one object, and paging through the roles. setUp
 * makes a new application system for each test, and myRoles is bound to it.
 */
package com.renrirex.epass2.role.database;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.database.AppSystemTestSupport;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.role.IAppRoleManager;
import com.renrirex.epass2.role.RoleFactory;
import com.renrirex.epass2.role.helper.UserAppRolesHelper;

import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * Roles of a top application system through RoleFactory, as the user role helper and the
 * resource proxies see them.
 */
public class DBRoleManagerTest extends TestCase {
    private IAppSystem myApp;
    private IAppRoleManager myRoles;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
        // A new system for each test keeps the roles of earlier tests out; the paging test counts
        // on exactly its own two roles.
        myApp = AppSystemFactory.getManagerInstance().createTopAppSystem(AppSystemTestSupport.label("role-app"), "roles", "");
        myRoles = RoleFactory.getManagerInstance().getAppRoleManager(myApp);
    }

    public void testMemberOfAttachedGroupHasTheRole() throws Exception {
        IUser user = UserFactory.getManagerInstance().createUser("role_member", "member", "pw");
        IGroup role = GroupFactory.getManagerInstance().createGroup("role_group", "role", "");
        myRoles.attachToRole(role);
        role.addMember(user);

        // The helper finds the role through the group's membership, so the one result is the
        // attached group.
        List roles = roles(user);
        assertEquals(1, roles.size());
        assertEquals(role.getID(), ((IGroup) roles.get(0)).getID());

        // The user is still a member of the group, but the group is no longer a role of myApp, so
        // the list is empty.
        myRoles.detachFromRole(role);
        assertTrue(roles(user).isEmpty());
    }

    public void testRoleMemberAccessesTheResourcesOfTheRole() throws Exception {
        IUser user = UserFactory.getManagerInstance().createUser("role_reader", "reader", "pw");
        IGroup role = GroupFactory.getManagerInstance().createGroup("role_readers", "readers", "");
        IResource page = myApp.createResource(AppSystemTestSupport.label("role-page"), "page", "", "");
        myRoles.attachToRole(role);
        role.addMember(user);
        // Membership of the role alone grants nothing until the resource is added to the role.
        assertFalse(canAccess("role_reader", page));

        myRoles.addResourceToRole(page, role);
        assertTrue(canAccess("role_reader", page));
        // The role's accessible resource count is 1, the page just added.
        assertEquals(1, myRoles.getAccessResourceCount(role));
    }

    public void testGroupIsTheRoleOfOneObjectOnly() throws Exception {
        IGroup role = GroupFactory.getManagerInstance().createGroup("role_once", "role", "");
        myRoles.attachToRole(role);
        try {
            // A second role manager, for the authorization factory's authorizable object, tries to
            // attach the same group and must throw IllegalStateException.
            new DBAORoleManager(EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID, AuthorizationFactoryProxy.AUTHORIZABLE_OBJECT_ID)
                .attachToRole(role);
            fail("a group became the role of two objects");
        } catch (IllegalStateException expected) {
        }
        // The refused attach leaves the group attached to myApp's roles.
        assertTrue(myRoles.isAttached(role));
    }

    public void testRolesFromAnIndexToTheEnd() throws Exception {
        IGroup first = GroupFactory.getManagerInstance().createGroup("role_page_a", "role", "");
        IGroup second = GroupFactory.getManagerInstance().createGroup("role_page_b", "role", "");
        myRoles.attachToRole(first);
        myRoles.attachToRole(second);

        // The start index is zero-based: first and second were attached in that order, so index 1
        // skips first. Integer.MAX_VALUE as the second argument takes in all the rest.
        Iterator rest = myRoles.getRoles(1, Integer.MAX_VALUE);
        assertEquals(second.getID(), ((IGroup) rest.next()).getID());
        assertFalse(rest.hasNext());
    }

    private List roles(IUser user) {
        // Roles are read under the admin token for the given user, by myApp's ID.
        return new UserAppRolesHelper(user, AuthenticationFactory.getAuthenToken("admin")).getUserRoles(myApp.getID());
    }

    /** Whether the user may access the resource, through the proxies the program hands him. */
    private static boolean canAccess(String loginName, IResource resource) throws Exception {
        // The resource is fetched again by ID from the factory of the user's own token, so
        // canAccess answers for that user and not for the admin who created it.
        return AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken(loginName))
            .getAppSystemManager().getResource(resource.getID()).canAccess();
    }
}
