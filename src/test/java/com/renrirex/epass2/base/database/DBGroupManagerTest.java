/*
 * Tests groups through the group manager. It covers members, administrators, renaming, lookups of
 * a user's groups, and the limit on how many administrators a group may have. The limit test
 * changes the system-wide maximum and restores it in a finally block, so later tests see the
 * original value.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.GroupAdminCountRestrictionException;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

public class DBGroupManagerTest extends TestCase {
    private IGroupManager myGroups;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
        myGroups = GroupFactory.getManagerInstance();
    }

    public void testMembersAndAdministrators() throws Exception {
        IUser admin = UserFactory.getManagerInstance().getUser("admin");
        IUser user = UserFactory.getManagerInstance().createUser("groupmember", "Member", "pw");
        // The user passed last becomes an administrator of the new group, so the group starts with
        // one administrator.
        IGroup group = myGroups.createGroup("groupmembers", "Members", "", admin);
        group.setName("Renamed");

        group.addMember(user);
        assertTrue(myGroups.getGroup("groupmembers").isMember(user));
        // The user belongs only to this group, so the first group in his member-group iterator is
        // this group.
        assertEquals(group, myGroups.getUserMemberGroups(user).next());
        group.addAdministrator(user);
        // The count is 2: the admin from creation plus the user just added.
        assertEquals(2, group.getAdministratorCount());
        assertTrue(myGroups.getUserAdminGroups(user).hasNext());

        group.removeMember(user);
        group.removeAdministrator(user);
        assertEquals(0, group.getMemberCount());
        assertFalse(myGroups.getUserGroups(user).hasNext());
        // Removing the user leaves the admin, who was made an administrator at creation, in place.
        assertTrue(group.isAdministrator(admin));
        assertEquals("Renamed", myGroups.getGroup(group.getID()).getName());
    }

    public void testAdministratorCountLimit() throws Exception {
        IUser admin = UserFactory.getManagerInstance().getUser("admin");
        IUser user = UserFactory.getManagerInstance().createUser("groupsecondadmin", "Second", "pw");
        IGroup group = myGroups.createGroup("groupadminlimit", "Limit", "", admin);
        ISystemMaintainer maintainer = SystemMaintainerFactory.getSystemMaintainer();
        int max = maintainer.getMaxGroupAdmins();
        // The admin already fills the single allowed place, so adding a second administrator must
        // throw.
        maintainer.setMaxGroupAdmins(1);
        try {
            group.addAdministrator(user);
            fail("the group has its most administrators");
        } catch (GroupAdminCountRestrictionException expected) {
        } finally {
            // The original maximum is restored whatever happens, so later tests are not left with
            // a limit of one.
            maintainer.setMaxGroupAdmins(max);
        }
        // The refused add must not leave the user as an administrator.
        assertFalse(group.isAdministrator(user));
    }
}
