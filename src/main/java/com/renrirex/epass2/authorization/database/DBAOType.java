/*
 * Represents one authorization object type row and edits it. Each setter validates the value,
 * writes the column, updates the field and puts the instance back into the type cache, in that
 * order. Behaviours of the type are read from t_eps_object_behavior on each call and fetched one
 * by one through the behaviour cache of DBAuthorizationObjectsManager. Creating a behaviour takes
 * the manager's structure lock, the same lock type creation takes. Deleting a behaviour removes
 * its grants and deputy grants before its row, and clears the admin behaviour when it was that
 * one.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AOBehaviorAlreadyExistsException;
import com.renrirex.epass2.authorization.AOBehaviorIterator;
import com.renrirex.epass2.authorization.AOBehaviorNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * An authorization object type, one row of t_eps_object_type, with its behaviours.
 */
public class DBAOType implements IAOType, ICacheable {
    /**
     * Ordered by id, so counts and iterators built from it follow ascending ids; it runs again on
     * every call.
     */
    private static final String LOAD_BEHAVIOR_IDS =
        "SELECT fBehaviorID FROM t_eps_object_behavior WHERE fTypeID=? ORDER BY fBehaviorID";
    private static final String INSERT_BEHAVIOR = "INSERT INTO t_eps_object_behavior"
        + " (fBehaviorID, fTypeID, fLabel, fName, fDesc) VALUES (?,?,?,?,?)";
    /**
     * Looks the label up over every type, so a label already used by another type also counts as
     * taken.
     */
    private static final String LOAD_BEHAVIOR_ID = "SELECT fBehaviorID FROM t_eps_object_behavior WHERE fLabel=?";
    private static final String DELETE_BEHAVIOR = "DELETE FROM t_eps_object_behavior WHERE fBehaviorID=?";
    private static final String DELETE_GRANTS = "DELETE FROM t_eps_object_perms WHERE fBehaviorID=?";
    private static final String DELETE_DEPUTY_GRANTS = "DELETE FROM t_eps_deputy_perms WHERE fBehaviorID=?";

    private int myID;
    private String myLabel;
    private String myName;
    private String myDesc;
    /**
     * Holds EpassObjects.INVALID_OBJECT_BEHAVIOR_ID when the type has no admin behaviour; the
     * manager maps a null column to it on load.
     */
    private int myAdminBehaviorID;

    DBAOType(int id, String label, String name, String desc, int admin_behavior_id) {
        myID = id;
        myLabel = label;
        myName = name;
        myDesc = desc;
        myAdminBehaviorID = admin_behavior_id;
    }

    public int getID() {
        return myID;
    }

    public String getLabel() {
        return myLabel;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        // The validated value is what gets stored and kept; if the column update throws, the field
        // and the cache stay as they were.
        name = ValidityManager.getObjectTypeName(name);
        update("fName", name);
        myName = name;
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getObjectTypeDesc(desc);
        update("fDesc", desc);
        myDesc = desc;
        changed();
    }

    /**
     * @param name the name (every caller passes the id, the name and the description; the label
     *        is made from the id)
     */
    public IAOBehavior createBehavior(int behavior_id, String name, String desc)
            throws AOBehaviorAlreadyExistsException {
        // For id 12 the label becomes "behavior_12", which the overload below then validates and
        // checks for uniqueness.
        return createBehavior(behavior_id, "behavior_" + behavior_id, name, desc);
    }

    /**
     * Behaviour ids are unique over all types.
     */
    public IAOBehavior createBehavior(int behavior_id, String label, String name, String desc)
            throws AOBehaviorAlreadyExistsException {
        label = ValidityManager.getObjectBehaviorLabel(label);
        name = ValidityManager.getObjectBehaviorName(name);
        desc = ValidityManager.getObjectBehaviorDesc(desc);
        // The id check and the label check run under the lock shared with type creation, so two
        // creators in this process cannot both find the id or label free and insert it twice.
        synchronized (DBAuthorizationObjectsManager.AO_STRUCTURE_LOCK) {
            // loadBehavior reads the table directly and skips the cache, so a behaviour of any
            // type with this id makes the call fail.
            if (DBAuthorizationObjectsManager.loadBehavior(behavior_id) != null
                    || DBAuthorizationObjectsManager.loadID(LOAD_BEHAVIOR_ID, label) != EpassObjects.INVALID_OBJECT_BEHAVIOR_ID) {
                throw new AOBehaviorAlreadyExistsException("behavior [" + behavior_id + ", " + label + "] already exists");
            }
            DBSupport.update(INSERT_BEHAVIOR, new Object[] {new Integer(behavior_id), new Integer(myID), label, name, desc});
        }
        // Reads the new row back through the behaviour cache after the lock is released.
        return DBAuthorizationObjectsManager.behavior(behavior_id);
    }

    /**
     * Deletes the behaviour with every grant and deputy grant of it; a type whose admin behaviour
     * it was is left without one.
     */
    public void deleteBehavior(IAOBehavior behavior) throws AOBehaviorNotFoundException {
        // Fails with AOBehaviorNotFoundException before anything is deleted, when the behaviour
        // does not exist or belongs to another type.
        getBehavior(behavior.getID());
        Object[] id = new Object[] {new Integer(behavior.getID())};
        DBSupport.update(DELETE_GRANTS, id);
        DBSupport.update(DELETE_DEPUTY_GRANTS, id);
        DBSupport.update(DELETE_BEHAVIOR, id);
        // The Integer in id[0] matches the Integer keys of the behaviour cache.
        CacheUtils.removeCachedObject(DBAuthorizationObjectsManager.AO_BEHAVIOR_CACHE, id[0]);
        DBPermissionsManager.grantsChanged();
        // Clearing writes a null column, which the manager's type loader reads back as the invalid
        // id.
        if (myAdminBehaviorID == behavior.getID()) {
            update("fAdminBehaviorID", null);
            myAdminBehaviorID = EpassObjects.INVALID_OBJECT_BEHAVIOR_ID;
            changed();
        }
    }

    public int getAllBehaviorCount() {
        return behaviorIDs().length;
    }

    public void setAdminBehavior(IAOBehavior admin_b) {
        // Throws the not-found exception, unchecked here, for a behaviour of another type, so
        // nothing is written.
        getBehavior(admin_b.getID());
        update("fAdminBehaviorID", new Integer(admin_b.getID()));
        myAdminBehaviorID = admin_b.getID();
        changed();
    }

    public IAOBehavior getAdminBehavior() throws AOBehaviorNotFoundException {
        if (myAdminBehaviorID == EpassObjects.INVALID_OBJECT_BEHAVIOR_ID) {
            throw new AOBehaviorNotFoundException("authorization object type [" + myID + "] has no admin behavior");
        }
        // Also fails with AOBehaviorNotFoundException when the stored id no longer has a behaviour
        // row.
        return DBAuthorizationObjectsManager.behavior(myAdminBehaviorID);
    }

    public Iterator getAllBehaviors() {
        return new AOBehaviorIterator(behaviorIDs());
    }

    public boolean containsBehavior(int behavior_id) {
        try {
            getBehavior(behavior_id);
            return true;
        } catch (AOBehaviorNotFoundException e) {
            // Both an unknown id and a behaviour of another type end here.
            return false;
        }
    }

    public IAOBehavior getBehavior(int behavior_id) throws AOBehaviorNotFoundException {
        DBAOBehavior behavior = DBAuthorizationObjectsManager.behavior(behavior_id);
        // The lookup itself throws for an unknown id; this check adds the case of a behaviour
        // owned by another type.
        if (behavior.getObjectTypeID() != myID) {
            throw new AOBehaviorNotFoundException("behavior [" + behavior_id + "] is not of type [" + myID + "]");
        }
        return behavior;
    }

    /**
     * The raw type checks nothing; AOTypeProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    int getAdminBehaviorID() {
        return myAdminBehaviorID;
    }

    public int getCachedSize() {
        // An estimate counted as four object sizes plus two ints, for the id and the admin
        // behaviour id.
        return CacheSizes.sizeOfObject() * 4 + CacheSizes.sizeOfint() * 2;
    }

    public boolean equals(Object obj) {
        // Any IAOType with the same id is equal, whatever its class, which keeps it consistent
        // with hashCode, which is the id itself.
        return (obj instanceof IAOType) && ((IAOType) obj).getID() == myID;
    }

    public int hashCode() {
        return myID;
    }

    public String toString() {
        return myName;
    }

    private long[] behaviorIDs() {
        return DBSupport.queryLongs(LOAD_BEHAVIOR_IDS, new Object[] {new Integer(myID)});
    }

    private void update(String column, Object value) {
        // The column name is joined into the SQL text; the callers in this class pass only fName,
        // fDesc and fAdminBehaviorID.
        DBSupport.update("UPDATE t_eps_object_type SET " + column + "=? WHERE fTypeID=?",
            new Object[] {value, new Integer(myID)});
    }

    private void changed() {
        // Puts this instance into the type cache under its Integer id, where
        // DBAuthorizationObjectsManager.type looks first.
        CacheUtils.replaceObjectInCache(DBAuthorizationObjectsManager.AO_TYPE_CACHE, new Integer(myID), this);
    }
}
