/*
 * Reads and changes the deputy grants of one permissions manager, keyed by that manager's self ACL
 * id. Reads go through the DBDeputyGrants copy for that ACL. Every write deletes or inserts rows,
 * then drops that copy with DBDeputyGrants.forget, then fires the matching listener. Removals fire
 * their listener only when at least one row was deleted, and a grant fires only when a new row was
 * inserted.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.IDeputyPermissionsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.listener.permissionsManager.GrantDeputyPermissionListener;
import com.renrirex.epass2.listener.permissionsManager.RemoveAllDeputyPermissionListener;
import com.renrirex.epass2.listener.permissionsManager.RemoveDeputyPermissionFromOwnerListener;
import com.renrirex.epass2.listener.permissionsManager.RemoveDeputyPermissionListener;

import java.util.Iterator;

/**
 * The deputy grants of one permissions manager (t_eps_deputy_perms): an owner lends a behaviour
 * he holds himself to a deputy.
 */
public class DBDeputyPermissionsManager implements IDeputyPermissionsManager {
    private static final long ANY = DBDeputyGrants.ANY;

    /**
     * Serializes the check for a present deputy grant with its insert.
     */
    private static final Object DEPUTY_LOCK = new Object();

    private static final String IS_GRANTED = "SELECT fSelfACLID FROM t_eps_deputy_perms"
        + " WHERE fSelfACLID=? AND fOwnerID=? AND fDeputyID=? AND fBehaviorID=?";
    private static final String INSERT_GRANT = "INSERT INTO t_eps_deputy_perms"
        + " (fSelfACLID, fOwnerID, fDeputyID, fBehaviorID) VALUES (?,?,?,?)";
    private static final String DELETE_GRANT = "DELETE FROM t_eps_deputy_perms"
        + " WHERE fSelfACLID=? AND fOwnerID=? AND fDeputyID=? AND fBehaviorID=?";
    private static final String DELETE_FROM_OWNER = "DELETE FROM t_eps_deputy_perms"
        + " WHERE fSelfACLID=? AND fOwnerID=? AND fDeputyID=?";
    private static final String DELETE_OF_DEPUTY = "DELETE FROM t_eps_deputy_perms WHERE fSelfACLID=? AND fDeputyID=?";

    private IPermissionsManager myPermsManager;
    /**
     * Taken once from the permissions manager when this object is built; it keys both the table
     * rows and the cached copy.
     */
    private Long mySelfACLID;

    DBDeputyPermissionsManager(IPermissionsManager perms_manager) {
        myPermsManager = perms_manager;
        mySelfACLID = new Long(perms_manager.getSelfACLID());
    }

    public IPermissionsManager getPermissionsManager() {
        return myPermsManager;
    }

    public Permissions getUserDeputyPermissions(IUser aDeputy) {
        // Passing -1 as the owner joins the behaviours lent to the deputy by every owner.
        return grants().behaviors(ANY, aDeputy.getID());
    }

    public void removeDeputyPermission(IUser anOwner, IUser aDeputy, int behavior_id) {
        if (change(DELETE_GRANT, new Object[] {mySelfACLID, new Long(anOwner.getID()), new Long(aDeputy.getID()),
                new Integer(behavior_id)})) {
            RemoveDeputyPermissionListener.fireAll(myPermsManager, anOwner, aDeputy, behavior_id);
        }
    }

    public void removeAllDeputyPermissionFromOwner(IUser anOwner, IUser aDeputy) {
        if (change(DELETE_FROM_OWNER, new Object[] {mySelfACLID, new Long(anOwner.getID()), new Long(aDeputy.getID())})) {
            RemoveDeputyPermissionFromOwnerListener.fireAll(myPermsManager, anOwner, aDeputy);
        }
    }

    public void removeAllDeputyPermission(IUser aDeputy) {
        // Removes everything that every owner lent this deputy on this object.
        if (change(DELETE_OF_DEPUTY, new Object[] {mySelfACLID, new Long(aDeputy.getID())})) {
            RemoveAllDeputyPermissionListener.fireAll(myPermsManager, aDeputy);
        }
    }

    /**
     * @throws IllegalStateException when the owner does not hold the behaviour himself
     * @throws com.renrirex.epass2.authorization.AOBehaviorNotFoundException for a behaviour that
     *         is not of the object's type
     */
    public void grantDeputyPermission(IUser anOwner, IUser aDeputy, int aBehaviorID) {
        // Throws for a behaviour that is not of the object's type, before any permission check.
        myPermsManager.getObjectType().getBehavior(aBehaviorID);
        // Uses the owner's permissions without deputy grants, so a behaviour the owner holds only
        // as a deputy cannot be lent again.
        if (!myPermsManager.getFinalUserPermissionsWithoutDeputy(anOwner).hasPermission(aBehaviorID)) {
            throw new IllegalStateException("user [" + anOwner.getLoginName() + "] does not hold behavior ["
                + aBehaviorID + "] on [" + myPermsManager.getDesc() + "]");
        }
        Object[] key = new Object[] {mySelfACLID, new Long(anOwner.getID()), new Long(aDeputy.getID()),
            new Integer(aBehaviorID)};
        synchronized (DEPUTY_LOCK) {
            // An identical grant that already exists returns quietly: no insert, no cache drop and
            // no listener.
            if (DBSupport.queryRow(IS_GRANTED, key) != null) {
                return;
            }
            // The check and the insert share DEPUTY_LOCK, a static lock for all instances in this
            // process, so two concurrent grants cannot both insert the row.
            DBSupport.update(INSERT_GRANT, key);
        }
        // The copy is dropped only after the insert, so the next read reloads with the new row.
        DBDeputyGrants.forget(mySelfACLID.longValue());
        GrantDeputyPermissionListener.fireAll(myPermsManager, anOwner, aDeputy, aBehaviorID);
    }

    public Iterator getAllDeputy() {
        // Two wildcards list every deputy holding any lent behaviour.
        return new UserIterator(grants().deputies(ANY, ANY));
    }

    public Iterator getAllUsersWithDeputyPermission(int behavior_id) {
        return new UserIterator(grants().deputies(ANY, behavior_id));
    }

    public Iterator getUserDeputyPermissionsOwners(IUser aDeputy) {
        return new UserIterator(grants().owners(aDeputy.getID(), ANY));
    }

    public Iterator getUserDeputyPermissionsOwners(IUser aDeputy, int behavior_id) {
        return new UserIterator(grants().owners(aDeputy.getID(), behavior_id));
    }

    public Permissions getUserDeputyPermissions(IUser aDeputy, IUser anOwner) {
        return grants().behaviors(anOwner.getID(), aDeputy.getID());
    }

    public Iterator getUsersWithDeputyPermissionsFromOwner(long anOwnerID, int behavior_id) {
        return new UserIterator(grants().deputies(anOwnerID, behavior_id));
    }

    public Iterator getUsersWithAnyDeputyPermissionsFromOwner(long anOwnerID) {
        return new UserIterator(grants().deputies(anOwnerID, ANY));
    }

    public String toString() {
        return String.valueOf(myPermsManager);
    }

    private DBDeputyGrants grants() {
        return DBDeputyGrants.of(mySelfACLID.longValue());
    }

    /**
     * @return true when a row went
     */
    private boolean change(String sql, Object[] params) {
        // The cached copy is dropped even when no row matched; the return value tells callers
        // whether to fire their listener.
        int removed = DBSupport.update(sql, params);
        DBDeputyGrants.forget(mySelfACLID.longValue());
        return removed > 0;
    }
}
