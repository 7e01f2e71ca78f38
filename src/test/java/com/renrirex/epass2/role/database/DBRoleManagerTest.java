package com.renrirex.epass2.role.database;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.role.IAppRoleManager;
import com.renrirex.epass2.role.RoleFactory;

import java.util.Iterator;

import junit.framework.TestCase;

/**
 * Roles of an application system through RoleFactory. The application system is the virtual root
 * (id 1), the one AppSystemFactory gives without the application-system database classes; the
 * object role managers are made directly, as their AO types come from the authorization objects
 * manager.
 */
public class DBRoleManagerTest extends TestCase {
    private IAppRoleManager myRoles;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
        IAppSystem app = AppSystemFactory.getVirtualRootAppSystem();
        myRoles = RoleFactory.getManagerInstance().getAppRoleManager(app);
    }

    public void testMemberOfAttachedGroupHasTheRole() throws Exception {
        IUser user = UserFactory.getManagerInstance().createUser("role_member", "member", "pw");
        IGroup role = GroupFactory.getManagerInstance().createGroup("role_group", "role", "");
        myRoles.attachToRole(role);
        role.addMember(user);

        assertTrue(hasRole(user, role));
        assertTrue(new DBAORoleManager(EpassObjects.APP_SYSTEM_TYPE_ID, "1").isAttached(role));

        myRoles.detachFromRole(role);
        assertFalse(hasRole(user, role));
    }

    public void testGroupIsTheRoleOfOneObjectOnly() throws Exception {
        IGroup role = GroupFactory.getManagerInstance().createGroup("role_once", "role", "");
        myRoles.attachToRole(role);
        try {
            new DBAORoleManager(EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID, "-1").attachToRole(role);
            fail("a group became the role of two objects");
        } catch (IllegalStateException expected) {
        }
        assertTrue(myRoles.isAttached(role));
    }

    private boolean hasRole(IUser user, IGroup role) {
        Iterator roles = myRoles.getRoles(0, myRoles.getRoleCount());
        while (roles.hasNext()) {
            IGroup group = (IGroup) roles.next();
            if (group.getID() == role.getID() && group.isMember(user)) {
                return true;
            }
        }
        return false;
    }
}
