/*
 * Database-backed element of a resource, mapped to one row of t_eps_element. find looks in the
 * element cache first; on a miss it loads the row by id and adds the new object to the cache.
 * create normalises its inputs, checks label and id uniqueness under a class-wide lock, inserts
 * the row, sets up a permissions manager, then reloads and caches the row. Each setter writes the
 * database first, then the field, then replaces the cached object so later finds return the
 * updated state. remove clears dependent data before deleting the row and dropping both cache
 * entries.
 */
package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.ElementAlreadyExistsException;
import com.renrirex.epass2.appsystem.ElementNotFoundException;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.database.DBExtendableObject;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.validity.ValidityManager;


/**
 * An element of a resource, one row of t_eps_element; labels are unique. Objects are cached in
 * "elemCache" under their id, labels in "elemIDCache".
 */
public class DBElement extends DBExtendableObject implements IElement, ICacheable {
    static final String CACHE = CacheScaleManager.ELEM_CACHE_NAME;
    static final String ID_CACHE = CacheScaleManager.ELEM_ID_CACHE_NAME;
    /**
     * Maps a label to an element id; it is package-visible.
     */
    static final String LOAD_ID = "SELECT fElementID FROM t_eps_element WHERE fLabel=?";

    /**
     * Static, so it serialises the check-then-insert in create across all threads of this JVM;
     * without it, two concurrent creates with the same label or id could both pass the existence
     * check.
     */
    private static final Object STRUCTURE_LOCK = new Object();

    /**
     * The column order here fixes the row indexes the constructor reads, 0 through 6.
     */
    private static final String LOAD = "SELECT fElementID, fResID, fLabel, fDisplayName, fDesc, fTypeID, fIsLocked"
        + " FROM t_eps_element WHERE fElementID=?";
    /**
     * fIsLocked is not inserted, which is why create reloads the row after inserting it.
     */
    private static final String INSERT = "INSERT INTO t_eps_element (fElementID, fResID, fLabel, fDisplayName, fDesc,"
        + " fTypeID) VALUES (?,?,?,?,?,?)";
    private static final String DELETE = "DELETE FROM t_eps_element WHERE fElementID=?";

    private long myID;
    private long myResourceID;
    private String myLabel;
    private String myDisplayName;
    private String myDesc;
    private long myTypeID;
    private boolean myLocked;

    /**
     * row must follow LOAD's column order. The lock flag is true only for the value 1, so 0 or any
     * other number reads as unlocked.
     */
    private DBElement(Object[] row) {
        super(EpassObjects.ELEMENT_TYPE_ID);
        myID = DBSupport.toLong(row[0]);
        myResourceID = DBSupport.toLong(row[1]);
        myLabel = (String) row[2];
        myDisplayName = (String) row[3];
        myDesc = (String) row[4];
        myTypeID = DBSupport.toLong(row[5]);
        myLocked = DBSupport.toLong(row[6]) == 1;
    }

    /**
     * The cache key is the decimal id, e.g. 42 gives "42"; changed() replaces entries under the
     * same key. A missing row raises ElementNotFoundException and nothing is cached.
     */
    static DBElement find(long id) throws ElementNotFoundException {
        String key = String.valueOf(id);
        DBElement element = (DBElement) CacheUtils.getCachedObject(CACHE, key);
        if (element == null) {
            Object[] row = DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)});
            if (row == null) {
                throw new ElementNotFoundException("element [" + id + "] not found");
            }
            element = new DBElement(row);
            CacheUtils.addExistObjectInCache(CACHE, key, element);
        }
        return element;
    }

    /**
     * manual_id marks an id supplied by the caller, which DBAppSupport.checkManualID vets;
     * generated ids skip that check. The inputs pass through ValidityManager first, so the
     * uniqueness check and the insert both use the normalised values.
     */
    static DBElement create(long id, boolean manual_id, long resource_id, String label, String display_name,
                            String desc, IType type) throws ElementAlreadyExistsException {
        label = ValidityManager.getElementLabel(label);
        display_name = ValidityManager.getElementDisplayName(display_name);
        desc = ValidityManager.getElementDesc(desc);
        if (manual_id) {
            DBAppSupport.checkManualID(id);
        }
        synchronized (STRUCTURE_LOCK) {
            // One query catches a clash on either the label or the id; -1 is the default when no
            // row matches.
            if (DBSupport.queryLong("SELECT fElementID FROM t_eps_element WHERE fLabel=? OR fElementID=?",
                    new Object[] {label, DBSupport.id(id)}, -1) != -1) {
                throw new ElementAlreadyExistsException("element [" + id + ", " + label + "] already exists");
            }
            DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(resource_id), label,
                display_name, desc, type == null ? null : DBSupport.id(type.getID())});
        }
        // Runs after the lock is released, once the row exists.
        DBAppSupport.createPermsManager(EpassObjects.ELEMENT_TYPE_ID, id, label);
        // The object is built from the stored row rather than from the arguments, so it holds
        // exactly what the table holds.
        DBElement element = new DBElement(DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)}));
        DBAppSupport.cacheNew(CACHE, ID_CACHE, id, label, element);
        return element;
    }

    long getResourceID() {
        return myResourceID;
    }

    /**
     * The database is written before the field and the cache, so if the update fails the in-memory
     * state is left unchanged.
     */
    void setLocked(boolean locked) {
        DBSupport.update(AppSystemFactory.SET_ELEM_LOCK_FLAG, new Object[] {DBSupport.flag(locked), DBSupport.id(myID)});
        myLocked = locked;
        changed();
    }

    /**
     * Removes the element once its delete monitors have agreed: its extend values, sort rows,
     * permissions manager and its row.
     */
    void remove() {
        deleteAllProperties();
        SortUtils.flushIndex(EpassObjects.ELEMENT_TYPE_ID + "." + myID);
        // The resource's sort index key is "resource." plus the resource id, e.g. "resource.7";
        // this element's id is passed as the second argument.
        SortUtils.flushIndex("resource." + myResourceID, myID);
        DBAppSupport.destroyPermsManager(EpassObjects.ELEMENT_TYPE_ID, myID);
        DBSupport.update(DELETE, new Object[] {DBSupport.id(myID)});
        // Uncaching comes last, after the row is deleted.
        DBAppSupport.uncache(CACHE, ID_CACHE, myID, myLabel);
    }

    public long getID() {
        return myID;
    }

    public IResource getResource() {
        try {
            return DBResource.find(myResourceID);
        } catch (ResourceNotFoundException e) {
            // An element whose resource row cannot be found is treated as an inconsistent state,
            // not as a checked error.
            throw new IllegalStateException(e.getMessage());
        }
    }

    public String getLabel() {
        return myLabel;
    }

    public String getDisplayName() {
        return myDisplayName;
    }

    public void setDisplayName(String display_name) {
        // update returns the validated value, so the field matches what was written to the column.
        myDisplayName = update("fDisplayName", ValidityManager.getElementDisplayName(display_name));
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        myDesc = update("fDesc", ValidityManager.getElementDesc(desc));
        changed();
    }

    /**
     * @return the type, or null when none is set
     */
    public IType getType() {
        // DBResource.type gives null for -1 and for a type id the type manager does not know.
        return DBResource.type(myTypeID);
    }

    public void setType(IType type) {
        DBSupport.update("UPDATE t_eps_element SET fTypeID=? WHERE fElementID=?",
            new Object[] {type == null ? null : DBSupport.id(type.getID()), DBSupport.id(myID)});
        // -1 is the in-memory marker for no type, the same value DBResource.type treats as none.
        myTypeID = type == null ? -1 : type.getID();
        changed();
    }

    /**
     * The raw element adds no condition; ElementProxy checks the administration behaviour.
     */
    public boolean canAdmin() {
        return true;
    }

    /**
     * A locked element can not be accessed; ElementProxy also checks the access behaviour.
     */
    public boolean canAccess() {
        return !myLocked;
    }

    public boolean isLocked() {
        return myLocked;
    }

    /**
     * The raw object checks nothing; ElementProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public Permissions getPermissions(IAuthenToken token) {
        return DBAppSupport.getPermissions(EpassObjects.ELEMENT_TYPE_ID, myID, token);
    }

    public IPermissionsManager getPermissionsManager() {
        return DBAppSupport.getPermsManager(EpassObjects.ELEMENT_TYPE_ID, myID);
    }

    public int getCachedSize() {
        // A size estimate for the cache, built from five object units, three longs and one
        // boolean.
        return CacheSizes.sizeOfObject() * 5 + CacheSizes.sizeOflong() * 3 + CacheSizes.sizeOfboolean();
    }

    public boolean equals(Object obj) {
        // Equality is by id against any IElement, so this object and a proxy with the same id
        // compare equal.
        return (obj instanceof IElement) && ((IElement) obj).getID() == myID;
    }

    public String toString() {
        return myLabel;
    }

    /**
     * column is concatenated into the SQL; within this class it is only ever the literal
     * "fDisplayName" or "fDesc".
     */
    private String update(String column, String value) {
        DBSupport.update("UPDATE t_eps_element SET " + column + "=? WHERE fElementID=?", new Object[] {value, DBSupport.id(myID)});
        return value;
    }

    private void changed() {
        CacheUtils.replaceObjectInCache(CACHE, String.valueOf(myID), this);
    }
}
