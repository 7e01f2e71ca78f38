/*
 * Database-backed module of an application system: a row of t_eps_module plus ordered resource
 * links in t_eps_module_resource. find and create follow the same cache-then-database pattern as
 * the other database objects, with a class-wide lock around the uniqueness check and the insert.
 * Link methods query the link table on every call; nothing about links is cached in the object.
 * addResourceLink must first pass ResourceLinkAddMonitor, then inserts under the lock only if the
 * link is absent, assigning the next position index in SQL. Setters write the column, then the
 * field, then replace the cached object.
 */
package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ModuleAlreadyExistsException;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.appsystem.ResourceIterator;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.database.DBExtendableObject;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.monitor.module.ResourceLinkAddMonitor;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * A module (a combination of resources) of an application system, one row of t_eps_module; its
 * resource links are in t_eps_module_resource, in the order they were added. Labels are unique.
 * Objects are cached in "moduleCache" under their id, labels in "moduleIDCache". Modules have no
 * lock.
 */
public class DBModule extends DBExtendableObject implements IModule, ICacheable {
    /**
     * Cache names for module objects and for the label-to-id entries.
     */
    static final String CACHE = CacheScaleManager.MODULE_CACHE_NAME;
    static final String ID_CACHE = CacheScaleManager.MODULE_ID_CACHE_NAME;
    /**
     * Maps a label to a module id; it is package-visible.
     */
    static final String LOAD_ID = "SELECT fModuleID FROM t_eps_module WHERE fLabel=?";
    /**
     * Lists, by ascending module id, the modules that link a given resource.
     */
    static final String LOAD_RESOURCE_MODULE_IDS =
        "SELECT fModuleID FROM t_eps_module_resource WHERE fResID=? ORDER BY fModuleID";

    /**
     * Guards both create's uniqueness check and insert, and addResourceLink's check and insert, so
     * within this JVM neither can interleave with another call of the same kind.
     */
    private static final Object STRUCTURE_LOCK = new Object();

    /**
     * The column order here fixes the row indexes the constructor reads, 0 through 4.
     */
    private static final String LOAD = "SELECT fModuleID, fAppSystemID, fLabel, fName, fDesc FROM t_eps_module"
        + " WHERE fModuleID=?";
    private static final String INSERT = "INSERT INTO t_eps_module (fModuleID, fAppSystemID, fLabel, fName, fDesc)"
        + " VALUES (?,?,?,?,?)";
    private static final String DELETE = "DELETE FROM t_eps_module WHERE fModuleID=?";
    /**
     * Links come back in the order they were added; fResID breaks ties between equal indexes.
     */
    private static final String LOAD_LINK_IDS =
        "SELECT fResID FROM t_eps_module_resource WHERE fModuleID=? ORDER BY fIndex, fResID";
    private static final String IS_LINKED = "SELECT fResID FROM t_eps_module_resource WHERE fModuleID=? AND fResID=?";
    /**
     * The next index is computed inside the insert itself: existing indexes 0, 1, 2 give 3, and a
     * module with no links gets 0 from COALESCE. The module id is bound twice, once as the value
     * and once in the WHERE clause.
     */
    private static final String INSERT_LINK = "INSERT INTO t_eps_module_resource (fModuleID, fResID, fIndex)"
        + " SELECT ?, ?, COALESCE(MAX(fIndex)+1, 0) FROM t_eps_module_resource WHERE fModuleID=?";
    private static final String DELETE_LINK = "DELETE FROM t_eps_module_resource WHERE fModuleID=? AND fResID=?";
    private static final String DELETE_LINKS = "DELETE FROM t_eps_module_resource WHERE fModuleID=?";

    private long myID;
    private long myAppSystemID;
    private String myLabel;
    private String myName;
    private String myDesc;

    /**
     * row must follow LOAD's column order.
     */
    private DBModule(Object[] row) {
        super(EpassObjects.MODULE_TYPE_ID);
        myID = DBSupport.toLong(row[0]);
        myAppSystemID = DBSupport.toLong(row[1]);
        myLabel = (String) row[2];
        myName = (String) row[3];
        myDesc = (String) row[4];
    }

    /**
     * The cache key is the decimal id, e.g. 42 gives "42". A missing row raises
     * ModuleNotFoundException and nothing is cached.
     */
    static DBModule find(long id) throws ModuleNotFoundException {
        String key = String.valueOf(id);
        DBModule module = (DBModule) CacheUtils.getCachedObject(CACHE, key);
        if (module == null) {
            Object[] row = DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)});
            if (row == null) {
                throw new ModuleNotFoundException("module [" + id + "] not found");
            }
            module = new DBModule(row);
            CacheUtils.addExistObjectInCache(CACHE, key, module);
        }
        return module;
    }

    /**
     * manual_id marks an id supplied by the caller, which DBAppSupport.checkManualID vets. The
     * inputs are normalised by ValidityManager before both the uniqueness check and the insert.
     */
    static DBModule create(long id, boolean manual_id, long app_system_id, String label, String name, String desc)
            throws ModuleAlreadyExistsException {
        label = ValidityManager.getModuleLabel(label);
        name = ValidityManager.getModuleName(name);
        desc = ValidityManager.getModuleDesc(desc);
        if (manual_id) {
            DBAppSupport.checkManualID(id);
        }
        synchronized (STRUCTURE_LOCK) {
            // One query catches a clash on either the label or the id; -1 is the default when no
            // row matches.
            if (DBSupport.queryLong("SELECT fModuleID FROM t_eps_module WHERE fLabel=? OR fModuleID=?",
                    new Object[] {label, DBSupport.id(id)}, -1) != -1) {
                throw new ModuleAlreadyExistsException("module [" + id + ", " + label + "] already exists");
            }
            DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(app_system_id), label, name, desc});
        }
        // Runs after the lock is released, once the row exists.
        DBAppSupport.createPermsManager(EpassObjects.MODULE_TYPE_ID, id, label);
        // The object is built from the reloaded row rather than from the arguments.
        DBModule module = new DBModule(DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)}));
        DBAppSupport.cacheNew(CACHE, ID_CACHE, id, label, module);
        return module;
    }

    long getAppSystemID() {
        return myAppSystemID;
    }

    /**
     * Removes the module once its delete monitors have agreed: its links, extend values, sort rows,
     * permissions manager and its row.
     */
    void remove() {
        deleteAllProperties();
        SortUtils.flushIndex(EpassObjects.MODULE_TYPE_ID + "." + myID);
        DBAppSupport.destroyPermsManager(EpassObjects.MODULE_TYPE_ID, myID);
        // Link rows are deleted before the module row, so no links are left pointing at a module
        // id that no longer exists.
        DBSupport.update(DELETE_LINKS, new Object[] {DBSupport.id(myID)});
        DBSupport.update(DELETE, new Object[] {DBSupport.id(myID)});
        // Removes both the object entry and the label entry.
        DBAppSupport.uncache(CACHE, ID_CACHE, myID, myLabel);
    }

    public long getID() {
        return myID;
    }

    public String getLabel() {
        return myLabel;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        myName = update("fName", ValidityManager.getModuleName(name));
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        myDesc = update("fDesc", ValidityManager.getModuleDesc(desc));
        changed();
    }

    public IAppSystem getAppSystem() {
        try {
            return DBAppSystem.find(myAppSystemID);
        } catch (AppSystemNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public Iterator getAllResourceLinks() {
        // The iterator is built from an id snapshot, so links added or removed afterwards are not
        // reflected in it.
        return new ResourceIterator(getAllResourceLinkIDs());
    }

    public Iterator getResourceLinks(int start, int count) {
        return new ResourceIterator(getResourceLinkIDs(start, count));
    }

    public long[] getAllResourceLinkIDs() {
        return DBSupport.queryLongs(LOAD_LINK_IDS, new Object[] {DBSupport.id(myID)});
    }

    public long[] getResourceLinkIDs(int start, int count) {
        // All link ids are loaded and then sliced, so the cost grows with the total number of
        // links, not with count.
        return DBSupport.range(getAllResourceLinkIDs(), start, count);
    }

    public int getAllResourceLinkCount() {
        // Counts by loading every link id; there is no COUNT query.
        return getAllResourceLinkIDs().length;
    }

    /**
     * Asks the resource link add monitors first (by default the resource must be in the module's
     * application system); a resource already linked is left as it is.
     */
    public void addResourceLink(IResource resource) throws ModuleException, ResourceNotFoundException {
        // Reloading by id rejects a resource with no stored row with ResourceNotFoundException
        // before any monitor runs.
        DBResource db_resource = DBResource.find(resource.getID());
        // The monitors are asked before the lock is taken; a refusal stops the method before
        // anything is written.
        ResourceLinkAddMonitor.queryAll(this, db_resource);
        synchronized (STRUCTURE_LOCK) {
            // The presence check and the insert share the lock, so two concurrent adds of the same
            // resource in this JVM cannot produce duplicate link rows.
            if (!hasLinked(db_resource)) {
                Long id = DBSupport.id(myID);
                DBSupport.update(INSERT_LINK, new Object[] {id, DBSupport.id(db_resource.getID()), id});
            }
        }
    }

    /**
     * @throws ResourceNotFoundException when the resource is not linked into this module
     */
    public void removeResourceLink(IResource resource) throws ModuleException, ResourceNotFoundException {
        // The row count decides the outcome: 0 deleted rows means no link existed.
        if (DBSupport.update(DELETE_LINK, new Object[] {DBSupport.id(myID), DBSupport.id(resource.getID())}) == 0) {
            throw new ResourceNotFoundException("resource [" + resource.getID() + "] is not linked into module [" + myLabel + "]");
        }
    }

    public boolean hasLinked(IResource resource) {
        // Any matching row counts as linked.
        return DBSupport.queryLongs(IS_LINKED, new Object[] {DBSupport.id(myID), DBSupport.id(resource.getID())}).length > 0;
    }

    /**
     * The raw module adds no condition; ModuleProxy checks the behaviours.
     */
    public boolean canAdmin() {
        // canAccess and isLocked are fixed as well, since modules have no lock flag.
        return true;
    }

    public boolean canAccess() {
        return true;
    }

    public boolean isLocked() {
        return false;
    }

    /**
     * The raw object checks nothing; ModuleProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public Permissions getPermissions(IAuthenToken token) {
        return DBAppSupport.getPermissions(EpassObjects.MODULE_TYPE_ID, myID, token);
    }

    public IPermissionsManager getPermissionsManager() {
        return DBAppSupport.getPermsManager(EpassObjects.MODULE_TYPE_ID, myID);
    }

    public int getCachedSize() {
        // A size estimate for the cache, built from four object units and two longs.
        return CacheSizes.sizeOfObject() * 4 + CacheSizes.sizeOflong() * 2;
    }

    public boolean equals(Object obj) {
        // Equality is by id against any IModule, so a proxy with the same id compares equal.
        return (obj instanceof IModule) && ((IModule) obj).getID() == myID;
    }

    public String toString() {
        return myLabel;
    }

    /**
     * column is concatenated into the SQL; within this class it is only ever the literal "fName"
     * or "fDesc".
     */
    private String update(String column, String value) {
        DBSupport.update("UPDATE t_eps_module SET " + column + "=? WHERE fModuleID=?", new Object[] {value, DBSupport.id(myID)});
        return value;
    }

    /**
     * Keeps the cached object current after every setter.
     */
    private void changed() {
        CacheUtils.replaceObjectInCache(CACHE, String.valueOf(myID), this);
    }
}
