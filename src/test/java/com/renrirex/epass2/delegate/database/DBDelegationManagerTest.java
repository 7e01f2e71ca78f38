/*
 * Delegation between an owner and a deputy is checked through the per-user managers from
 * DelegationManagerFactory, from grant through accept to revoke or reject. hasOwner reads the
 * deputy's active owners from DelegationUtil and compares user IDs. Each test creates its own pair
 * of users, and one test also checks that the owner's permission reaches the deputy's final
 * permissions once he accepts.
 */
package com.renrirex.epass2.delegate.database;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.delegate.DelegationManagerFactory;
import com.renrirex.epass2.delegate.DelegationUtil;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.fixture.EpassTestSupport;

import java.util.Collection;
import java.util.Iterator;

import junit.framework.TestCase;

/**
 * Delegations through DelegationManagerFactory: the deputy counts the owner among his active
 * owners (whose permissions he has) from his acceptance until the owner revokes or he rejects.
 */
public class DBDelegationManagerTest extends TestCase {

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    public void testDeputyHasOwnerFromAcceptUntilRevoked() throws Exception {
        IUser owner = UserFactory.getManagerInstance().createUser("dlg_owner1", "owner", "pw");
        IUser deputy = UserFactory.getManagerInstance().createUser("dlg_deputy1", "deputy", "pw");
        IDelegationManager owners = DelegationManagerFactory.getManagerInstance(owner);
        // One manager for each side of the delegation: the owner's grants and revokes, the
        // deputy's accepts and rejects.
        IDelegationManager deputies = DelegationManagerFactory.getManagerInstance(deputy);

        owners.grantDelegation(deputy);
        // After the grant the deputy sees one delegation, but the owner is not among his active
        // owners until he accepts.
        assertEquals(1, deputies.getAllDelegatedInfo().size());
        assertFalse(hasOwner(deputies, owner));

        Long key = new Long(deputy.getID());
        // Plants a cache entry for the deputy, keyed by his ID, so the assertion below can tell
        // whether accepting dropped it.
        CacheUtils.addExistObjectInCache(CacheScaleManager.USER_PERMS_MANAGER_ID_PACKAGE_CACHE_NAME, key, new CacheableLong(key));
        deputies.acceptDelegation(owner);
        assertTrue(hasOwner(deputies, owner));
        // Accepting is expected to remove the planted entry; if it is still there, the listeners
        // that run on acceptance did not fire.
        assertNull("the accept listeners were not fired", CacheUtils.getCachedObject(CacheScaleManager.USER_PERMS_MANAGER_ID_PACKAGE_CACHE_NAME, key));

        owners.revokeDelegation(deputy);
        assertFalse(hasOwner(deputies, owner));
        // Revoking also clears the owner's list of delegations he has granted.
        assertTrue(owners.getAllDelegatingInfo().isEmpty());
    }

    /** From his acceptance on, the deputy holds what the owner holds, in the final permissions. */
    public void testDeputyHoldsTheOwnersPermission() throws Exception {
        IUser owner = UserFactory.getManagerInstance().createUser("dlg_owner4", "owner", "pw");
        IUser deputy = UserFactory.getManagerInstance().createUser("dlg_deputy4", "deputy", "pw");
        IPermissionsManager system = AuthorizationFactory.getInstance().getPermissionsManager();
        system.addUserPermission(owner, AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID);
        DelegationManagerFactory.getManagerInstance(owner).grantDelegation(deputy);
        // A grant alone gives the deputy nothing of the owner's permissions.
        assertFalse(system.getFinalUserPermissions(deputy).hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID));

        DelegationManagerFactory.getManagerInstance(deputy).acceptDelegation(owner);
        assertTrue(system.getFinalUserPermissions(deputy).hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID));
        // The permissions without deputy leave out what comes through delegation, so the owner's
        // permission is absent there.
        assertFalse(system.getFinalUserPermissionsWithoutDeputy(deputy).hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID));
    }

    public void testRejectEndsTheDelegation() throws Exception {
        IUser owner = UserFactory.getManagerInstance().createUser("dlg_owner2", "owner", "pw");
        IUser deputy = UserFactory.getManagerInstance().createUser("dlg_deputy2", "deputy", "pw");
        DelegationManagerFactory.getManagerInstance(owner).grantDelegation(deputy);
        IDelegationManager deputies = DelegationManagerFactory.getManagerInstance(deputy);
        deputies.acceptDelegation(owner);

        // Rejecting after acceptance ends the delegation on both sides, as the two checks below
        // show.
        deputies.rejectDelegation(owner);
        assertFalse(hasOwner(deputies, owner));
        assertTrue(DelegationManagerFactory.getManagerInstance(owner).getAllDelegatingInfo().isEmpty());
    }

    public void testAcceptWithoutGrantIsRefused() throws Exception {
        IUser owner = UserFactory.getManagerInstance().createUser("dlg_owner3", "owner", "pw");
        IUser deputy = UserFactory.getManagerInstance().createUser("dlg_deputy3", "deputy", "pw");
        IDelegationManager deputies = DelegationManagerFactory.getManagerInstance(deputy);
        try {
            deputies.acceptDelegation(owner);
            // Accepting with no grant from that owner must throw IllegalArgumentException.
            fail("accepted a delegation nobody granted");
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(hasOwner(deputies, owner));
    }

    /**
     * Compares user IDs, so a different IUser object for the same user still counts as that owner.
     */
    private static boolean hasOwner(IDelegationManager deputies, IUser owner) {
        Collection owners = DelegationUtil.getInstance(deputies).getActiveOwners();
        for (Iterator it = owners.iterator(); it.hasNext();) {
            if (((IUser) it.next()).getID() == owner.getID()) {
                return true;
            }
        }
        return false;
    }
}
