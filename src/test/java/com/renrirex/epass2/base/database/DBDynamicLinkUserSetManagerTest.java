/*
 * Tests dynamic link user sets. Users belong to a set through its links: a user link, a group
 * link, or another set linked inside it. The tests cover revival from the set's identity, refusal
 * of cycles and caching by label and by id.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.DynamicLinkUserSet;
import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.base.DynamicLinkUserSetManager;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.fixture.EpassTestSupport;

import java.util.Arrays;

import junit.framework.TestCase;

/**
 * Dynamic link user sets through DynamicLinkUserSetFactory: a set holds the users of its links.
 */
public class DBDynamicLinkUserSetManagerTest extends TestCase {
    /**
     * The manager is fetched again after each setUp.
     */
    private DynamicLinkUserSetManager myManager;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
        myManager = DynamicLinkUserSetFactory.getManagerInstance();
    }

    public void testSetHoldsTheUsersOfItsLinks() throws Exception {
        IUser named = UserFactory.getManagerInstance().createUser("dls_named", "named", "pw");
        IUser member = UserFactory.getManagerInstance().createUser("dls_member", "member", "pw");
        IUser other = UserFactory.getManagerInstance().createUser("dls_other", "other", "pw");
        IGroup group = GroupFactory.getManagerInstance().createGroup("dls_group", "group", "");
        group.addMember(member);
        // The group link is kept in a variable so that the same link can be removed from all sets
        // later.
        UserClass groupLink = UserClassManager.getGroupMember(group);
        DynamicLinkUserSet set = myManager.createDynamicLinkUserSet("dls_set", "set",
            Arrays.asList(new UserClass[] {UserClassManager.getUserMember(named), groupLink}));

        // The named user belongs through his user link and the member through the group link; the
        // other user has neither, so he does not belong.
        assertTrue(set.isInstance(named));
        assertTrue(set.isInstance(member));
        assertFalse(set.isInstance(other));

        // a set linked into another set, revived from its identity
        DynamicLinkUserSet outer = myManager.createDynamicLinkUserSet("dls_outer", "outer");
        outer.addLink(set);
        // A user class rebuilt from the outer set's identity and class name must see the same
        // links, reaching through the inner set to the group's member.
        UserClass revived = UserClassManager.getUserClass(outer.getIdentity(), outer.getClass().getName());
        assertTrue(revived.isInstance(member));

        // Removing the group link from every set takes the member out of the inner set, and so out
        // of the revived outer set too. The named user still belongs through his user link.
        DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(groupLink);
        assertFalse(revived.isInstance(member));
        assertTrue(revived.isInstance(named));
    }

    public void testSetCannotContainItself() throws Exception {
        DynamicLinkUserSet inner = myManager.createDynamicLinkUserSet("dls_inner", "inner");
        DynamicLinkUserSet outer = myManager.createDynamicLinkUserSet("dls_cycle", "outer");
        outer.addLink(inner);
        // Outer already contains inner, so linking outer into inner would make a set contain
        // itself, and the call must throw IllegalArgumentException.
        try {
            inner.addLink(outer);
            fail("a set came to contain itself");
        } catch (IllegalArgumentException expected) {
        }
        // The refused link must not be added, so inner is left with no links at all.
        assertTrue(inner.getAllLinks().isEmpty());
    }

    /** A new set is cached under its label: found by it, or by its id, it is the set created. */
    public void testNewSetIsFoundByItsLabel() throws Exception {
        // assertSame requires that both lookups, by label and by id, return the very object the
        // create call returned.
        DynamicLinkUserSet set = myManager.createDynamicLinkUserSet("dls_cached", "cached");
        assertSame(set, myManager.getDynamicLinkUserSet("dls_cached"));
        assertSame(set, myManager.getDynamicLinkUserSet(set.getID()));
    }
}
