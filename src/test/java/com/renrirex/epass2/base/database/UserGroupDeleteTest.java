/*
 * Deletes a user and a group through the database managers and checks that the links to them are
 * gone. A deleted user leaves no administrator or member entry in its group, and a deleted group
 * no longer names its administrator.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

/**
 * Deletes with the delete monitors that epass_config.xml configures: they reach into application
 * systems, organizations, permissions, delegation, roles and posts.
 */
public class UserGroupDeleteTest extends TestCase {
    private IUserManager myUsers;
    private IGroupManager myGroups;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
        myUsers = UserFactory.getManagerInstance();
        myGroups = GroupFactory.getManagerInstance();
    }

    /**
     * The monitors take the user out of the groups first.
     */
    public void testDeleteUser() throws Exception {
        IUser user = myUsers.createUser("deleteduser", "Deleted", "pw");
        // The user becomes the group's administrator here and a member on the next line. The final
        // check on the sum of both counts therefore covers both links.
        IGroup group = myGroups.createGroup("deleteusergroup", "Deleted user", "", user);
        group.addMember(user);

        myUsers.deleteUser(user);
        try {
            myUsers.getUser("deleteduser");
            fail("the user is deleted");
        } catch (UserNotFoundException expected) {
        }
        // Read on the group object held from before the delete; a sum of zero needs both counts at
        // zero.
        assertEquals(0, group.getAdministratorCount() + group.getMemberCount());
    }

    public void testDeleteGroup() throws Exception {
        IUser admin = myUsers.getUser("admin");
        IGroup group = myGroups.createGroup("deletedgroup", "Deleted", "", admin);

        myGroups.deleteGroup(group);
        try {
            myGroups.getGroup("deletedgroup");
            fail("the group is deleted");
        } catch (GroupNotFoundException expected) {
        }
        // Only the group is deleted, and the built-in admin user stays; the held group object must
        // stop reporting admin as its administrator.
        assertFalse(group.isAdministrator(admin));
    }
}
