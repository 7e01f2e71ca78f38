/*
 * Exercises the database organization manager obtained from OrganizationFactory: building and
 * reordering trees, moving branches, refused moves, members and unique member types, the switch
 * for users in organizations, inner groups, deleting branches, permissions passed down to members
 * and moving a top organization. Before each test the authorization support is set up, and the
 * type setup runs once per run if the organization member types are missing. The tests share one
 * database, so each uses its own organization codes and login names. The helper takes a JUnit 3
 * TestCase, so an empty anonymous one is passed for its assertions.
 */
package com.renrirex.epass2.org.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.authorization.database.AuthorizationTestSupport;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeManagerNotFoundException;
import com.renrirex.epass2.base.TypeSetupExecute;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.listener.org.OrganizationMovedListener;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.MemberAlreadyExistsException;
import com.renrirex.epass2.org.MemberNotFoundException;
import com.renrirex.epass2.org.OrganizationDeleteException;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationInnerGroupNotFoundException;
import com.renrirex.epass2.org.OrganizationNotFoundException;
import com.renrirex.epass2.org.OrganizationProxy;
import com.renrirex.epass2.test.OrganizationTestCaseHelper;

import java.io.StringWriter;
import java.util.Iterator;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Before;
import org.junit.Test;

/**
 * Organizations through the organization factory, after the authorization setup: every
 * organization gets a permissions manager.
 */
public class DBOrganizationManagerTest {
    /**
     * JUnit 4 makes a new instance for each test, so the run-once flag has to be static.
     */
    private static boolean ourSetUp = false;

    private IOrganizationManager myOrgs;
    private OrganizationTestCaseHelper myHelper;

    /**
     * The databases and the authorization setup of the permissions part's test support (its object
     * types and the system's permissions manager), then the types setup makes.
     */
    @Before
    public void setUp() throws Exception {
        AuthorizationTestSupport.setUp();
        if (!ourSetUp) {
            try {
                // This lookup throws TypeManagerNotFoundException only while the types are
                // missing, and only then does TypeSetupExecute run, so types already present are
                // not set up twice.
                TypeManagerFactory.getInstance().getTypeManager(TypeManagerFactory.EPASS_TYPE_ORG_MEMBER_TYPE_ID);
            } catch (TypeManagerNotFoundException e) {
                new TypeSetupExecute().execute();
            }
            ourSetUp = true;
        }
        myOrgs = OrganizationFactory.getManagerInstance();
        // The empty anonymous TestCase only gives the helper the TestCase it asks for.
        myHelper = OrganizationTestCaseHelper.getInstance(new TestCase() {
        }, myOrgs);
    }

    /**
     * A tree of three levels; sub-organizations come in index order, a branch moves with what lies
     * below it, and names and indexes are kept.
     */
    @Test
    public void treeOfThreeLevels() throws Exception {
        IOrganization top = myOrgs.createTopOrganization("treetop", "Top", "");
        IOrganization a = top.createSubOrganization("treea", "A", "");
        IOrganization b = top.createSubOrganization("treeb", "B", "");
        IOrganization a1 = a.createSubOrganization("treea1", "A1", "");

        myHelper.checkGetAllSubOrganizations(top, new String[] {"treea", "treeb"});
        // Recursive order is depth-first in index order: treea, then its child treea1, then treeb.
        myHelper.checkGetAllRecursiveSubOrganizations(top, new String[] {"treea", "treea1", "treeb"});
        myHelper.checkGetRecursiveSubOrganizationsInDiffStep(top, new String[] {"treea", "treea1", "treeb"});
        myHelper.checkGetRecursiveSubOrganizationsByIllegalResultNumber(top, new String[] {"treea", "treea1", "treeb"});
        myHelper.checkGetSubOrganizationsByIllegalArguments(top, 2);
        // Levels count steps down from the top organization, so treea1 is at 2 and the deepest
        // level below top, the depth, is also 2.
        assertEquals(2, a1.getLevel());
        assertEquals(a, a1.getParent());
        assertNull(top.getParent());
        assertEquals(2, top.getOrganizationDepth());

        // Putting treeb at index 0 pushes treea to index 1.
        top.setSubOrganizationIndex(b, 0);
        myHelper.checkGetAllSubOrganizations(top, new String[] {"treeb", "treea"});
        assertEquals(1, a.getChildIndex());

        // The move is made through treea's parent. treea goes under treeb and treea1 with it, so
        // treea1's level rises from 2 to 3 and the recursive order becomes treeb, treea, treea1.
        top.moveSubOrganization(a, b);
        myHelper.checkGetAllRecursiveSubOrganizations(top, new String[] {"treeb", "treea", "treea1"});
        assertTrue(a1.isRecursiveSubOrganizationOf(b));
        assertEquals(3, a1.getLevel());

        b.setName("Bee");
        // A fresh lookup by code sees the new name, so setName is stored and not only kept on the
        // object.
        assertEquals("Bee", myOrgs.getOrganization("treeb").getName());
    }

    /**
     * A branch can not go under itself, an index must name a sibling's place, and an organization
     * is moved or indexed only through its own parent.
     */
    @Test
    public void treeFaults() throws Exception {
        IOrganization top = myOrgs.createTopOrganization("faulttop", "Top", "");
        IOrganization a = top.createSubOrganization("faulta", "A", "");
        IOrganization a1 = a.createSubOrganization("faulta1", "A1", "");
        try {
            // treea1 lies below treea, so putting treea under it would make a cycle; this is
            // refused with IllegalArgumentException.
            top.moveSubOrganization(a, a1);
            fail("a branch under itself");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // top has a single child, so only index 0 is valid and 1 is refused.
            top.setSubOrganizationIndex(a, 1);
            fail("no second place");
        } catch (InvalidNewIndexException expected) {
        }
        try {
            // treea1's parent is treea, not top, so top can not move it and reports
            // OrganizationNotFoundException.
            top.moveSubOrganization(a1, top);
            fail("not a child of top");
        } catch (OrganizationNotFoundException expected) {
        }
        // After the three refusals the tree is exactly as it was built.
        myHelper.checkGetAllRecursiveSubOrganizations(top, new String[] {"faulta", "faulta1"});
    }

    /**
     * Members come in their index order; a unique member type is held in one organization only.
     */
    @Test
    public void members() throws Exception {
        IUser first = user("memberfirst");
        IUser second = user("membersecond");
        IOrganization top = myOrgs.createTopOrganization("membertop", "Top", "");
        IOrganization sub = top.createSubOrganization("membersub", "Sub", "");
        IOrganization other = myOrgs.createTopOrganization("memberother", "Other", "");
        IType full_time = TypeManagerFactory.getInstance().getType(TypeManagerFactory.EPASS_TYPE_ORG_MEMBER_FULL_TIME);

        top.addMember(first, full_time);
        top.addMember(second);
        sub.addMember(first);
        // Index 5 lies beyond the two members and is accepted; it puts first after second, which
        // then comes first.
        top.setMemberIndex(first, 5);
        assertEquals(second, top.getAllMembers().next());
        assertEquals(full_time, top.getMemberType(first));
        // Recursive membership counts first in top and in sub plus second in top, giving 3;
        // counted once per user, that is 2.
        assertEquals(3, top.getAllRecursiveMemberCount());
        assertEquals(2, top.getAllUniqueRecursiveMemberCount());
        assertEquals(2, count(myOrgs.getUserOrganizations(first)));
        try {
            top.addMember(second);
            fail("already a member");
        } catch (MemberAlreadyExistsException expected) {
        }
        try {
            // first is already full-time in top, and the full-time type is unique, so a second
            // organization can not take first with it.
            other.addMember(first, full_time);
            fail("full time in one organization only");
        } catch (TypeIsUniqueException expected) {
        }

        top.removeMember(first);
        assertFalse(top.isMember(first));
        try {
            // Removing a member twice is refused with MemberNotFoundException.
            top.removeMember(first);
            fail("no longer a member");
        } catch (MemberNotFoundException expected) {
        }
    }

    /**
     * With users in organizations switched off, a member added is no longer contained.
     */
    @Test
    public void usersInOrganizationSwitch() throws Exception {
        IUser user = user("switchuser");
        IOrganization org = myOrgs.createTopOrganization("switchtop", "Top", "");
        org.addMember(user);
        // With the first flag off, isMember reports false while the direct membership stored in
        // the database still shows; the finally block sets the flag back to true so later checks
        // see members again.
        EpassGlobals.setOrganizationAdaption(false, false, false);
        try {
            assertFalse(org.isMember(user));
            assertTrue(org.isDirectMember(user));
        } finally {
            EpassGlobals.setOrganizationAdaption(true, false, false);
        }
        assertTrue(org.isMember(user));
    }

    /**
     * Inner groups take members of their organization only, and go with their members.
     */
    @Test
    public void innerGroups() throws Exception {
        IUser member = user("innermember");
        IUser stranger = user("innerstranger");
        IOrganization org = myOrgs.createTopOrganization("innertop", "Top", "");
        org.addMember(member);
        IOrganizationInnerGroup group = org.createInnerGroup("innergroup", "Group", "");
        // The member is added to the group with a null member type.
        group.addMember(member, null);
        try {
            // Only members of the group's own organization may join it.
            group.addMember(stranger, null);
            fail("not a member of the organization");
        } catch (MemberNotFoundException expected) {
        }
        assertEquals(1, count(myOrgs.getUserInnerGroups(member)));

        // Deleting the group also drops it from its members' groups and from lookup by code.
        org.deleteInnerGroup(group);
        assertEquals(0, org.getAllInnerGroupsCount());
        assertEquals(0, count(myOrgs.getUserInnerGroups(member)));
        try {
            myOrgs.getInnerGroup("innergroup");
            fail("deleted");
        } catch (OrganizationInnerGroupNotFoundException expected) {
        }
    }

    /**
     * A branch with members is kept while its members forbid the delete, and goes with them once
     * they are removed automatically; an organization object of a deleted branch makes nothing.
     */
    @Test
    public void deleteBranch() throws Exception {
        IUser user = user("deletemember");
        IOrganization top = myOrgs.createTopOrganization("deletetop", "Top", "");
        IOrganization branch = top.createSubOrganization("deletebranch", "Branch", "");
        branch.createSubOrganization("deleteleaf", "Leaf", "");
        branch.addMember(user);

        // With automatic removal off, a branch that has members can not be deleted. The finally
        // block turns removal back on, so the second delete removes the user and deletes the
        // branch with its leaf.
        SubOrganizationDeleteMonitor.enableAutoRemoveSubOrganizationMembers(false);
        try {
            top.deleteSubOrganization(branch);
            fail("the branch has members");
        } catch (OrganizationDeleteException expected) {
        } finally {
            SubOrganizationDeleteMonitor.enableAutoRemoveSubOrganizationMembers(true);
        }
        // The refused delete left the branch in place.
        assertEquals(1, top.getAllSubOrganizationCount());

        top.deleteSubOrganization(branch);
        assertEquals(0, top.getAllRecursiveSubOrganizationCount());
        assertEquals(0, count(myOrgs.getUserOrganizations(user)));
        try {
            myOrgs.getOrganization("deleteleaf");
            fail("deleted with its branch");
        } catch (OrganizationNotFoundException expected) {
        }
        try {
            // The branch object outlives its deletion, but creating under it is refused with
            // IllegalArgumentException.
            branch.createSubOrganization("deletelate", "Late", "");
            fail("the parent is gone");
        } catch (IllegalArgumentException expected) {
        }
        myHelper.checkGetAllRecursiveSubOrganizations(top, new String[0]);
    }

    /**
     * A permission granted to an organization reaches the members of the organizations below it,
     * and leaves a member who is removed.
     */
    @Test
    public void organizationPermissionReachesMembers() throws Exception {
        IUser user = user("permmember");
        IOrganization top = myOrgs.createTopOrganization("permtop", "Top", "");
        IOrganization sub = top.createSubOrganization("permsub", "Sub", "");
        sub.addMember(user);
        // The permission is granted to top itself; the user is a member only of sub, so reaching
        // the user shows that it passes down to members of sub-organizations.
        top.getPermissionsManager().addOrganizationPermission(top, OrganizationProxy.ORG_SUB_ORGANIZATION_ADMIN_B_ID);

        assertTrue(top.getPermissionsManager().getFinalUserPermissions(user).hasPermission(OrganizationProxy.ORG_SUB_ORGANIZATION_ADMIN_B_ID));
        sub.removeMember(user);
        // Removing the user from sub also takes the inherited permission away.
        assertFalse(top.getPermissionsManager().getFinalUserPermissions(user).hasPermission(OrganizationProxy.ORG_SUB_ORGANIZATION_ADMIN_B_ID));
    }

    /**
     * A top organization moved under another: its old parent is the root, no organization, so the
     * moved listeners (the deputy clean-up first) run to their end without an error.
     */
    @Test
    public void moveTopOrganization() throws Exception {
        IOrganization north = myOrgs.createTopOrganization("movenorth", "North", "");
        IOrganization south = myOrgs.createTopOrganization("movesouth", "South", "");
        // Captures ERROR events that the moved listener's logger, and any logger below it, write
        // during the move; the appender is removed again in the finally block, and an empty buffer
        // means no error was logged.
        StringWriter errors = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), errors);
        appender.setThreshold(Level.ERROR);
        Logger logger = Logger.getLogger(OrganizationMovedListener.class);
        logger.addAppender(appender);
        try {
            myOrgs.moveTopOrganization(south, north);
        } finally {
            logger.removeAppender(appender);
        }
        assertEquals("", errors.toString());
        assertTrue(south.isRecursiveSubOrganizationOf(north));
    }

    private static IUser user(String login) throws Exception {
        // The password is the login name itself.
        return UserFactory.getManagerInstance().createUser(login, login, login);
    }

    private static int count(Iterator it) {
        int count = 0;
        // Counting advances the iterator to its end, so an iterator can be counted only once.
        for (; it.hasNext(); it.next()) {
            count++;
        }
        return count;
    }
}
