/*
 * Database-backed resource of an application system, mapped to one row of t_eps_resource that also
 * carries a position index within its system. find and create use the resource cache in front of
 * the table; create and moveTo compute the next index and write it under one class-wide lock, so
 * each resource is appended at the end of its system. Elements are created, deleted and locked
 * through this class, which passes its own id into DBElement and rejects elements belonging to
 * another resource. Setters write the column, then the field, then replace the cached object.
 * static type resolves type ids for both resources and elements.
 */
package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.ElementAlreadyExistsException;
import com.renrirex.epass2.appsystem.ElementException;
import com.renrirex.epass2.appsystem.ElementIterator;
import com.renrirex.epass2.appsystem.ElementNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceAlreadyExistsException;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.appsystem.ResourceProxy;
import com.renrirex.epass2.authorization.AOBehaviorParamManager;
import com.renrirex.epass2.authorization.AOBehaviorParamNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.base.database.DBExtendableObject;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.monitor.resource.ElementDeleteMonitor;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * A resource of an application system, one row of t_eps_resource, kept in the order of its index
 * column within the system. Labels (the URIs of web resources) are unique. Objects are cached in
 * "resCache" under their id, labels in "resIDCache".
 */
public class DBResource extends DBExtendableObject implements IResource, ICacheable {
    static final String CACHE = CacheScaleManager.RES_CACHE_NAME;
    static final String ID_CACHE = CacheScaleManager.RES_ID_CACHE_NAME;
    /**
     * Maps a label to a resource id; it is package-visible.
     */
    static final String LOAD_ID = "SELECT fResID FROM t_eps_resource WHERE fLabel=?";
    /**
     * Lists this resource's elements in ascending id order.
     */
    static final String LOAD_ELEMENT_IDS = "SELECT fElementID FROM t_eps_element WHERE fResID=? ORDER BY fElementID";

    /**
     * Guards the uniqueness check and insert in create and the index computation in moveTo, so
     * within this JVM two appends to the same system cannot read the same next index.
     */
    private static final Object STRUCTURE_LOCK = new Object();

    /**
     * The column order here fixes the row indexes the constructor reads, 0 through 7.
     */
    private static final String LOAD = "SELECT fResID, fAppSystemID, fLabel, fDisplayName, fDesc, fAccessEntry,"
        + " fTypeID, fIsLocked FROM t_eps_resource WHERE fResID=?";
    /**
     * fIsLocked is not inserted, which is why create reloads the row after inserting it.
     */
    private static final String INSERT = "INSERT INTO t_eps_resource (fResID, fAppSystemID, fLabel, fDisplayName,"
        + " fDesc, fAccessEntry, fTypeID, fIndex) VALUES (?,?,?,?,?,?,?,?)";
    /**
     * Gives one past the highest index in the system, e.g. 5 when indexes 0 through 4 exist, and 0
     * for a system with no resources.
     */
    private static final String NEXT_INDEX =
        "SELECT COALESCE(MAX(fIndex)+1, 0) FROM t_eps_resource WHERE fAppSystemID=?";
    /**
     * Changes the system and the index together, so a moved resource never keeps a position from
     * its old system.
     */
    private static final String MOVE = "UPDATE t_eps_resource SET fAppSystemID=?, fIndex=? WHERE fResID=?";
    private static final String DELETE = "DELETE FROM t_eps_resource WHERE fResID=?";

    private long myID;
    private long myAppSystemID;
    private String myLabel;
    private String myDisplayName;
    private String myDesc;
    private String myAccessEntry;
    private long myTypeID;
    private boolean myLocked;

    /**
     * row must follow LOAD's column order. The lock flag is true only for the value 1.
     */
    private DBResource(Object[] row) {
        super(EpassObjects.RESOURCE_TYPE_ID);
        myID = DBSupport.toLong(row[0]);
        myAppSystemID = DBSupport.toLong(row[1]);
        myLabel = (String) row[2];
        myDisplayName = (String) row[3];
        myDesc = (String) row[4];
        myAccessEntry = (String) row[5];
        myTypeID = DBSupport.toLong(row[6]);
        myLocked = DBSupport.toLong(row[7]) == 1;
    }

    /**
     * The cache key is the decimal id, e.g. 42 gives "42". A missing row raises
     * ResourceNotFoundException and nothing is cached.
     */
    static DBResource find(long id) throws ResourceNotFoundException {
        String key = String.valueOf(id);
        DBResource resource = (DBResource) CacheUtils.getCachedObject(CACHE, key);
        if (resource == null) {
            Object[] row = DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)});
            if (row == null) {
                throw new ResourceNotFoundException("resource [" + id + "] not found");
            }
            resource = new DBResource(row);
            CacheUtils.addExistObjectInCache(CACHE, key, resource);
        }
        return resource;
    }

    /**
     * Inserts a resource at the end of the resources of the application system.
     */
    static DBResource create(long id, boolean manual_id, long app_system_id, String label, String display_name,
                             String desc, IType type, String access_entry) throws ResourceAlreadyExistsException {
        // Normalisation runs before the lock, so the uniqueness check and the insert both use the
        // cleaned values.
        label = ValidityManager.getResourceLabel(label);
        display_name = ValidityManager.getResourceDisplayName(display_name);
        desc = ValidityManager.getResourceDesc(desc);
        access_entry = ValidityManager.getResourceAccessEntry(access_entry);
        // manual_id marks an id supplied by the caller, which DBAppSupport.checkManualID vets;
        // generated ids skip it.
        if (manual_id) {
            DBAppSupport.checkManualID(id);
        }
        synchronized (STRUCTURE_LOCK) {
            // One query catches a clash on either the label or the id; -1 is the default when no
            // row matches.
            if (DBSupport.queryLong("SELECT fResID FROM t_eps_resource WHERE fLabel=? OR fResID=?",
                    new Object[] {label, DBSupport.id(id)}, -1) != -1) {
                throw new ResourceAlreadyExistsException("resource [" + id + ", " + label + "] already exists");
            }
            // The next index is read inside the same lock as the insert; the default 0 covers a
            // query that returns no row, and the long is narrowed to int.
            DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(app_system_id), label,
                display_name, desc, access_entry, type == null ? null : DBSupport.id(type.getID()),
                Integer.valueOf((int) DBSupport.queryLong(NEXT_INDEX, new Object[] {DBSupport.id(app_system_id)}, 0))});
        }
        // Runs after the lock is released, once the row exists.
        DBAppSupport.createPermsManager(EpassObjects.RESOURCE_TYPE_ID, id, label);
        // The object is built from the reloaded row rather than from the arguments.
        DBResource resource = new DBResource(DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)}));
        DBAppSupport.cacheNew(CACHE, ID_CACHE, id, label, resource);
        return resource;
    }

    long getAppSystemID() {
        return myAppSystemID;
    }

    void setLocked(boolean locked) {
        // The database is written before the field and the cache, so a failed update leaves memory
        // unchanged.
        DBSupport.update(AppSystemFactory.SET_RES_LOCK_FLAG, new Object[] {DBSupport.flag(locked), DBSupport.id(myID)});
        myLocked = locked;
        changed();
    }

    /**
     * Appends the resource at the end of the target system's order, using the same index rule as
     * create.
     */
    void moveTo(long app_system_id) {
        synchronized (STRUCTURE_LOCK) {
            Integer index = Integer.valueOf((int) DBSupport.queryLong(NEXT_INDEX,
                new Object[] {DBSupport.id(app_system_id)}, 0));
            DBSupport.update(MOVE, new Object[] {DBSupport.id(app_system_id), index, DBSupport.id(myID)});
        }
        // The field and the cache change only after the row has been updated.
        myAppSystemID = app_system_id;
        changed();
    }

    /**
     * Removes the resource once its delete monitors have agreed: its extend values, sort rows,
     * permissions manager and its row.
     */
    void remove() {
        deleteAllProperties();
        SortUtils.flushIndex(EpassObjects.RESOURCE_TYPE_ID + "." + myID);
        // Also flushes the "resource." + id sort index, the same key DBElement.remove uses for its
        // resource's index.
        SortUtils.flushIndex("resource." + myID);
        DBAppSupport.destroyPermsManager(EpassObjects.RESOURCE_TYPE_ID, myID);
        DBSupport.update(DELETE, new Object[] {DBSupport.id(myID)});
        // Uncaching comes last, after the row is deleted.
        DBAppSupport.uncache(CACHE, ID_CACHE, myID, myLabel);
    }

    public long getID() {
        return myID;
    }

    public IAppSystem getAppSystem() {
        try {
            return DBAppSystem.find(myAppSystemID);
        } catch (AppSystemNotFoundException e) {
            // A resource whose system row cannot be found is treated as an inconsistent state, not
            // as a checked error.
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
        myDisplayName = update("fDisplayName", ValidityManager.getResourceDisplayName(display_name));
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        myDesc = update("fDesc", ValidityManager.getResourceDesc(desc));
        changed();
    }

    /**
     * @return the type, or null when none is set
     */
    public IType getType() {
        // -1 and unknown type ids both come back as null.
        return type(myTypeID);
    }

    public void setType(IType type) {
        DBSupport.update("UPDATE t_eps_resource SET fTypeID=? WHERE fResID=?",
            new Object[] {type == null ? null : DBSupport.id(type.getID()), DBSupport.id(myID)});
        // -1 is the in-memory marker for no type, the value type treats as none.
        myTypeID = type == null ? -1 : type.getID();
        changed();
    }

    public String getAccessEntry() {
        return myAccessEntry;
    }

    public void setAccessEntry(String access_entry) {
        // The access entry goes through its own ValidityManager rule, the same one create applies.
        myAccessEntry = update("fAccessEntry", ValidityManager.getResourceAccessEntry(access_entry));
        changed();
    }

    /**
     * The arguments are label, display name, description and type.
     */
    public IElement createElement(String label, String display_name, String desc, IType type)
            throws ElementAlreadyExistsException {
        // The id comes from the element sequence, so manual_id is false and checkManualID is
        // skipped.
        return DBElement.create(SequenceManager.nextID(EpassObjects.ELEMENT_TYPE_ID), false, myID, label,
            display_name, desc, type);
    }

    public IElement createElement(String label, String display_name, String desc) throws ElementAlreadyExistsException {
        return createElement(label, display_name, desc, null);
    }

    public IElement createElement(long id, String label, String display_name, String desc, IType type)
            throws ElementAlreadyExistsException {
        // A caller-supplied id; DBElement.create vets it because manual_id is true.
        return DBElement.create(id, true, myID, label, display_name, desc, type);
    }

    /**
     * Asks the element delete monitors first; they clean up or refuse.
     */
    public void deleteElement(IElement element) throws ElementException {
        // The element must belong to this resource; ownElement rejects it otherwise.
        DBElement db_element = ownElement(element);
        // remove runs only if every monitor returns normally.
        ElementDeleteMonitor.queryAll(db_element);
        db_element.remove();
    }

    public void lockElement(IElement element) throws ElementNotFoundException {
        // Goes through ownElement, so an element from another resource is reported as not found.
        ownElement(element).setLocked(true);
    }

    public void unlockElement(IElement element) throws ElementNotFoundException {
        ownElement(element).setLocked(false);
    }

    public Iterator getAllElements() {
        // The iterator is built from an id snapshot taken now.
        return new ElementIterator(getAllElementIDs());
    }

    public Iterator getElements(int start, int count) {
        return new ElementIterator(getElementIDs(start, count));
    }

    public long[] getAllElementIDs() {
        return DBSupport.queryLongs(LOAD_ELEMENT_IDS, new Object[] {DBSupport.id(myID)});
    }

    public long[] getElementIDs(int start, int count) {
        // All element ids are loaded and then sliced, so the cost grows with the total number of
        // elements.
        return DBSupport.range(getAllElementIDs(), start, count);
    }

    public int getAllElementCount() {
        // Counts by loading every element id; there is no COUNT query.
        return getAllElementIDs().length;
    }

    /**
     * The raw resource adds no condition; ResourceProxy checks the administration behaviour.
     */
    public boolean canAdmin() {
        return true;
    }

    /**
     * A locked resource can not be accessed; ResourceProxy also checks the access behaviour.
     */
    public boolean canAccess() {
        return !myLocked;
    }

    /**
     * The raw resource knows no user to give values for; ResourceProxy answers this.
     */
    public Object[] getAccessParamValues(String param_label) {
        // Always an empty array here.
        return new Object[0];
    }

    /**
     * @return the type of the access (402) parameter with the label
     */
    public ITypeManager getAccessParamType(String param_label) {
        try {
            // Looks up the behaviour parameter manager that this resource's permissions manager
            // holds for ResourceProxy.RES_ACCESS_B_ID, finds the parameter by label in it, and
            // returns its declared type.
            return AOBehaviorParamManager.getManagerInstance().getAOBehaviorParam(
                getPermissionsManager().getBehaviorParamManager(ResourceProxy.RES_ACCESS_B_ID), param_label).getParamType();
        } catch (AOBehaviorParamNotFoundException e) {
            // The checked not-found exception becomes an unchecked one that carries the parameter
            // label and the resource label.
            throw new IllegalArgumentException("no access parameter [" + param_label + "] on resource [" + myLabel + "]");
        }
    }

    public boolean isLocked() {
        return myLocked;
    }

    /**
     * The raw object checks nothing; ResourceProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public Permissions getPermissions(IAuthenToken token) {
        return DBAppSupport.getPermissions(EpassObjects.RESOURCE_TYPE_ID, myID, token);
    }

    public IPermissionsManager getPermissionsManager() {
        return DBAppSupport.getPermsManager(EpassObjects.RESOURCE_TYPE_ID, myID);
    }

    public int getCachedSize() {
        // A size estimate for the cache, built from six object units, three longs and one boolean.
        return CacheSizes.sizeOfObject() * 6 + CacheSizes.sizeOflong() * 3 + CacheSizes.sizeOfboolean();
    }

    public boolean equals(Object obj) {
        // Equality is by id against any IResource, so a proxy with the same id compares equal.
        return (obj instanceof IResource) && ((IResource) obj).getID() == myID;
    }

    public String toString() {
        return myLabel;
    }

    /**
     * @return the type with the id, or null for none
     */
    static IType type(long type_id) {
        // -1 is the stored marker for no type, as the setType methods of both this class and
        // DBElement write it.
        if (type_id == -1) {
            return null;
        }
        try {
            return TypeManagerFactory.getInstance().getType(type_id);
        } catch (TypeNotFoundException e) {
            // A type id the type manager no longer knows is reported as no type rather than as an
            // error.
            return null;
        }
    }

    private DBElement ownElement(IElement element) throws ElementNotFoundException {
        DBElement db_element = DBElement.find(element.getID());
        // An element of another resource is reported as not found here rather than acted on, e.g.
        // an element of resource 3 passed to resource 5.
        if (db_element.getResourceID() != myID) {
            throw new ElementNotFoundException("element [" + db_element.getLabel() + "] is not in resource [" + myLabel + "]");
        }
        return db_element;
    }

    /**
     * column is concatenated into the SQL; within this class it is only ever "fDisplayName",
     * "fDesc" or "fAccessEntry".
     */
    private String update(String column, String value) {
        DBSupport.update("UPDATE t_eps_resource SET " + column + "=? WHERE fResID=?", new Object[] {value, DBSupport.id(myID)});
        return value;
    }

    private void changed() {
        // Keeps the cached object current after every setter and after moveTo.
        CacheUtils.replaceObjectInCache(CACHE, String.valueOf(myID), this);
    }
}
