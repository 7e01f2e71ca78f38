/*
 * Creates, finds and deletes authorization object types and looks up behaviours. On a cache miss
 * each one is loaded from the database and cached under its Integer id. Creation checks the id and
 * the label under AO_STRUCTURE_LOCK, the lock DBAOType also takes when it creates behaviours, and
 * then returns the new row through the cached loader. Deleting a type runs DBAOType.deleteBehavior
 * for each of its behaviours before the type row and its cache entry go. Counts and iterators read
 * the id list from the table on every call.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AOBehaviorNotFoundException;
import com.renrirex.epass2.authorization.AOTypeAlreadyExistsException;
import com.renrirex.epass2.authorization.AOTypeIterator;
import com.renrirex.epass2.authorization.AOTypeNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * The authorization object types (t_eps_object_type) and their behaviours
 * (t_eps_object_behavior). Types are cached in "aotypeCache" and behaviours in "aobehaviorCache",
 * both under their Integer id; the manager itself keeps no state.
 */
public class DBAuthorizationObjectsManager implements IAuthorizationObjectsManager {
    static final String AO_TYPE_CACHE = CacheScaleManager.AO_TYPE_CACHE_NAME;
    static final String AO_BEHAVIOR_CACHE = CacheScaleManager.AO_BEHAVIOR_CACHE_NAME;

    /**
     * Serializes the checks for a taken id or label with the inserts of types and behaviours.
     */
    static final Object AO_STRUCTURE_LOCK = new Object();

    private static final String LOAD_TYPE = "SELECT fTypeID, fLabel, fName, fDesc, fAdminBehaviorID"
        + " FROM t_eps_object_type WHERE fTypeID=?";
    private static final String LOAD_TYPE_ID = "SELECT fTypeID FROM t_eps_object_type WHERE fLabel=?";
    private static final String INSERT_TYPE = "INSERT INTO t_eps_object_type (fTypeID, fLabel, fName, fDesc)"
        + " VALUES (?,?,?,?)";
    private static final String DELETE_TYPE = "DELETE FROM t_eps_object_type WHERE fTypeID=?";
    private static final String LOAD_ALL_TYPE_IDS = "SELECT fTypeID FROM t_eps_object_type ORDER BY fTypeID";
    private static final String LOAD_BEHAVIOR = "SELECT fBehaviorID, fTypeID, fLabel, fName, fDesc"
        + " FROM t_eps_object_behavior WHERE fBehaviorID=?";
    private static final String LOAD_BEHAVIOR_ID = "SELECT fBehaviorID FROM t_eps_object_behavior WHERE fLabel=?";

    public DBAuthorizationObjectsManager() {
    }

    /**
     * @param typeName the name (every caller passes the id, the name and the description; the
     *        label is made from the id)
     * @param desc the description
     */
    public IAOType createAOType(int typeId, String typeName, String desc) throws AOTypeAlreadyExistsException {
        // For id 7 the label becomes "aotype_7"; the overload validates the label, name and
        // description.
        return createAOType(typeId, "aotype_" + typeId, typeName, desc);
    }

    public IAOType createAOType(int typeId, String label, String name, String desc)
            throws AOTypeAlreadyExistsException {
        label = ValidityManager.getObjectTypeLabel(label);
        name = ValidityManager.getObjectTypeName(name);
        desc = ValidityManager.getObjectTypeDesc(desc);
        synchronized (AO_STRUCTURE_LOCK) {
            // The id check reads the table rather than the cache; creation fails on a taken id or
            // a taken label.
            if (DBSupport.queryRow(LOAD_TYPE, new Object[] {new Integer(typeId)}) != null
                    || loadID(LOAD_TYPE_ID, label) != EpassObjects.INVALID_OBJECT_TYPE_ID) {
                throw new AOTypeAlreadyExistsException("authorization object type [" + typeId + ", " + label
                    + "] already exists");
            }
            DBSupport.update(INSERT_TYPE, new Object[] {new Integer(typeId), label, name, desc});
        }
        // Loads the new row after the lock is released and puts it in the type cache.
        return type(typeId);
    }

    /**
     * Deletes the behaviours of the type (with the grants of them), then the type.
     */
    public void deleteAOType(IAOType ao_type) throws AOTypeNotFoundException {
        // Throws AOTypeNotFoundException for an unknown id before anything is deleted.
        DBAOType type = type(ao_type.getID());
        // The behaviour ids are read once, when getAllBehaviors builds the iterator, before any of
        // them is deleted.
        for (Iterator it = type.getAllBehaviors(); it.hasNext();) {
            type.deleteBehavior((IAOBehavior) it.next());
        }
        // The type row is deleted only after its behaviours and their grants are gone.
        DBSupport.update(DELETE_TYPE, new Object[] {new Integer(type.getID())});
        CacheUtils.removeCachedObject(AO_TYPE_CACHE, new Integer(type.getID()));
    }

    public int getAllAOTypeCount() {
        // Counts by fetching every type id; nothing here is cached.
        return DBSupport.queryLongs(LOAD_ALL_TYPE_IDS, new Object[0]).length;
    }

    public Iterator getAllAOTypes() {
        return new AOTypeIterator(DBSupport.queryLongs(LOAD_ALL_TYPE_IDS, new Object[0]));
    }

    public IAOType getAOType(int typeId) throws AOTypeNotFoundException {
        return type(typeId);
    }

    public IAOType getAOType(String label) throws AOTypeNotFoundException {
        // The label lookup bypasses the cache; only the id it finds is then loaded through it.
        int id = loadID(LOAD_TYPE_ID, label);
        if (id == EpassObjects.INVALID_OBJECT_TYPE_ID) {
            throw new AOTypeNotFoundException("authorization object type [" + label + "] not found");
        }
        return type(id);
    }

    public IAOBehavior getAOBehavior(int behaviorId) throws AOBehaviorNotFoundException {
        return behavior(behaviorId);
    }

    public IAOBehavior getAOBehavior(String label) throws AOBehaviorNotFoundException {
        int id = loadID(LOAD_BEHAVIOR_ID, label);
        if (id == EpassObjects.INVALID_OBJECT_BEHAVIOR_ID) {
            throw new AOBehaviorNotFoundException("behavior [" + label + "] not found");
        }
        return behavior(id);
    }

    /**
     * The raw manager checks nothing; AuthorizationObjectsManagerProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public String toString() {
        return "DBAuthorizationObjectsManager";
    }

    /**
     * Returns the cached instance when there is one, so changes made through a DBAOType are seen
     * by later callers while it stays cached.
     */
    static DBAOType type(int typeId) throws AOTypeNotFoundException {
        Integer key = new Integer(typeId);
        DBAOType type = (DBAOType) CacheUtils.getCachedObject(AO_TYPE_CACHE, key);
        if (type == null) {
            Object[] row = DBSupport.queryRow(LOAD_TYPE, new Object[] {key});
            if (row == null) {
                throw new AOTypeNotFoundException("authorization object type [" + typeId + "] not found");
            }
            type = new DBAOType(DBSupport.toInt(row[0]), (String) row[1], (String) row[2], (String) row[3],
                row[4] == null ? EpassObjects.INVALID_OBJECT_BEHAVIOR_ID : DBSupport.toInt(row[4]));
            CacheUtils.addExistObjectInCache(AO_TYPE_CACHE, key, type);
        }
        return type;
    }

    /**
     * Works like type, but the row is read by loadBehavior, and a missing row becomes
     * AOBehaviorNotFoundException.
     */
    static DBAOBehavior behavior(int behaviorId) throws AOBehaviorNotFoundException {
        Integer key = new Integer(behaviorId);
        DBAOBehavior behavior = (DBAOBehavior) CacheUtils.getCachedObject(AO_BEHAVIOR_CACHE, key);
        if (behavior == null) {
            behavior = loadBehavior(behaviorId);
            if (behavior == null) {
                throw new AOBehaviorNotFoundException("behavior [" + behaviorId + "] not found");
            }
            CacheUtils.addExistObjectInCache(AO_BEHAVIOR_CACHE, key, behavior);
        }
        return behavior;
    }

    /**
     * @return the behaviour as stored, or null
     */
    static DBAOBehavior loadBehavior(int behaviorId) {
        // Reads the table without the cache; DBAOType.createBehavior uses this to test whether an
        // id is already taken.
        Object[] row = DBSupport.queryRow(LOAD_BEHAVIOR, new Object[] {new Integer(behaviorId)});
        if (row == null) {
            return null;
        }
        return new DBAOBehavior(DBSupport.toInt(row[0]), DBSupport.toInt(row[1]), (String) row[2],
            (String) row[3], (String) row[4]);
    }

    static int loadID(String sql, String label) {
        // Runs a one-column label query, with -1 as the third argument to DBSupport.queryLong, and
        // narrows the long id to int; callers compare the result with the INVALID id constants to
        // spot a missing label.
        return (int) DBSupport.queryLong(sql, new Object[] {label}, -1);
    }
}
