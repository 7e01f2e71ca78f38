/*
 * Manages the extend modules and attributes on the database. Each lookup tries its cache first,
 * keyed by the id's decimal string or by the label. On a miss it loads the row and adds the result
 * to the cache. Adding a module validates the values, checks for an id or label clash and inserts,
 * all under ExtendAttributeFactory's module structure lock. It then reads the module back through
 * findModule. Deleting a module removes its attributes one by one through DBExtendModule, then the
 * row and both cache entries under the same lock. The static finders and checkManualID are shared
 * with DBExtendModule and DBExtendAttribute, which is why they are package-visible.
 */
package com.renrirex.epass2.extend.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendAttributeNotFoundException;
import com.renrirex.epass2.extend.ExtendModuleAlreadyExistsException;
import com.renrirex.epass2.extend.ExtendModuleIterator;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * The extend modules and attributes on the database (t_eps_extend_module, t_eps_extend_attribute).
 * The module of an object kind has the id of its object type; module 17 holds the private
 * attributes of single objects. Modules are cached in "extModuleCache" under their id, labels in
 * "extModuleIDCache", attributes in "extAttrCache". The manager keeps no state of its own.
 */
public class DBExtendAttributeManager implements IExtendAttributeManager {
    /**
     * Package-visible so that DBExtendModule and DBExtendAttribute replace or drop their own
     * entries in the same caches.
     */
    static final String MODULE_CACHE = CacheScaleManager.EXTEND_MODULE_CACHE_NAME;
    static final String MODULE_ID_CACHE = CacheScaleManager.EXTEND_MODULE_ID_CACHE_NAME;
    static final String ATTRIBUTE_CACHE = CacheScaleManager.EXTEND_ATTRIBUTE_CACHE_NAME;

    private static final String LOAD_MODULE = "SELECT fModuleID, fLabel, fName, fDesc FROM t_eps_extend_module WHERE fModuleID=?";
    private static final String LOAD_MODULE_ID = "SELECT fModuleID FROM t_eps_extend_module WHERE fLabel=?";
    private static final String LOAD_MODULE_IDS = "SELECT fModuleID FROM t_eps_extend_module ORDER BY fModuleID";
    private static final String INSERT_MODULE = "INSERT INTO t_eps_extend_module (fModuleID, fLabel, fName, fDesc) VALUES (?,?,?,?)";
    private static final String DELETE_MODULE = "DELETE FROM t_eps_extend_module WHERE fModuleID=?";
    private static final String LOAD_ATTRIBUTE = "SELECT fAttrID, fModuleID, fTypeManagerID, fName, fIsUnique"
        + " FROM t_eps_extend_attribute WHERE fAttrID=?";

    public DBExtendAttributeManager() {
    }

    /**
     * The arguments are label, name and description.
     */
    public IExtendModule addExtendModule(String label, String name, String desc) throws ExtendModuleAlreadyExistsException {
        // The long sequence value is narrowed to int, because module ids are ints.
        return insertModule((int) SequenceManager.nextID(EpassObjects.EXTEND_MODULE_TYPE_ID), label, name, desc);
    }

    /**
     * Adds a module with a manual id (below SequenceManager.MAX_MANUAL_SET_ID); the arguments after
     * the id are label, name and description.
     */
    public IExtendModule addExtendModule(int id, String label, String name, String desc)
            throws ExtendModuleAlreadyExistsException {
        // Checked before any validation or write, so an id that is too large fails with
        // IllegalArgumentException and nothing changes.
        checkManualID(id);
        return insertModule(id, label, name, desc);
    }

    /**
     * Deletes the attributes of the module (their delete monitors may refuse), then the module.
     */
    public void deleteExtendModule(IExtendModule ext_module) throws ExtendAttributeException {
        // Re-read by id, so the deletion works on the raw DBExtendModule whatever object was
        // passed in.
        DBExtendModule db_module = findModule(ext_module.getID());
        // Attributes are deleted one at a time. If one deletion throws, the loop stops: the
        // attributes already deleted stay gone, and the module row and the rest remain.
        for (Iterator it = db_module.getAllExtendAttributes(); it.hasNext();) {
            db_module.deleteExtendAttribute((IExtendAttribute) it.next());
        }
        // Taken with the same lock as insertModule, so within this JVM a concurrent add cannot run
        // between the row delete and the cache eviction.
        synchronized (ExtendAttributeFactory.EXTEND_MODULE_STRUCTURE_LOCK) {
            DBSupport.update(DELETE_MODULE, new Object[] {Integer.valueOf(db_module.getID())});
            CacheUtils.removeCachedObject(MODULE_CACHE, String.valueOf(db_module.getID()));
            // The label entry must go too; otherwise getExtendModuleID would keep returning the
            // deleted id for that label.
            CacheUtils.removeCachedObject(MODULE_ID_CACHE, db_module.getLabel());
        }
    }

    public IExtendAttribute getExtendAttribute(long id) throws ExtendAttributeNotFoundException {
        return findAttribute(id);
    }

    public IExtendModule getExtendModule(int id) throws ExtendModuleNotFoundException {
        return findModule(id);
    }

    public IExtendModule getExtendModule(String label) throws ExtendModuleNotFoundException {
        return findModule(getExtendModuleID(label));
    }

    public int getExtendModuleID(String label) throws ExtendModuleNotFoundException {
        // A cache hit returns without touching the database, and the cached long is narrowed back
        // to int.
        CacheableLong cached = (CacheableLong) CacheUtils.getCachedObject(MODULE_ID_CACHE, label);
        if (cached != null) {
            return (int) cached.getValue();
        }
        // -1 is the default when no row matches, so it is read as not found.
        long id = DBSupport.queryLong(LOAD_MODULE_ID, new Object[] {label}, -1);
        if (id == -1) {
            throw new ExtendModuleNotFoundException("extend module [" + label + "] not found");
        }
        // Only ids that were found are cached, so an unknown label is queried again on every call.
        CacheUtils.addExistObjectInCache(MODULE_ID_CACHE, label, new CacheableLong(Long.valueOf(id)));
        return (int) id;
    }

    /**
     * @return module 17, which holds the private attributes of single objects
     * @throws IllegalStateException when the module has not been set up
     */
    public IExtendModule getCustomExtendModule() {
        try {
            return findModule(EpassObjects.CUSTOM_EXTEND_ATTRIBUTE_TYPE_ID);
        } catch (ExtendModuleNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public Iterator getAllExtendModules() {
        // The id list is read once, at this call, in ascending order.
        return new ExtendModuleIterator(getAllExtendModulesID());
    }

    public int getAllExtendModulesCount() {
        // Counts by loading every id, so each call is one full query of the module table.
        return getAllExtendModulesID().length;
    }

    public int[] getAllExtendModulesID() {
        // Ids come back ascending, as LOAD_MODULE_IDS orders them, and each is narrowed to int.
        long[] ids = DBSupport.queryLongs(LOAD_MODULE_IDS, new Object[0]);
        int[] module_ids = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            module_ids[i] = (int) ids[i];
        }
        return module_ids;
    }

    /**
     * The raw manager checks nothing; ExtendAttributeManagerProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public String toString() {
        return "DBExtendAttributeManager";
    }

    /**
     * Looks in the cache first under the decimal id, for example key "17" for module 17. On a miss
     * it loads the row and adds the new module to the cache, so later calls can be served from
     * there.
     */
    static DBExtendModule findModule(int id) throws ExtendModuleNotFoundException {
        String key = String.valueOf(id);
        DBExtendModule module = (DBExtendModule) CacheUtils.getCachedObject(MODULE_CACHE, key);
        if (module == null) {
            Object[] row = DBSupport.queryRow(LOAD_MODULE, new Object[] {Integer.valueOf(id)});
            // A null row is treated as not found and becomes the checked exception.
            if (row == null) {
                throw new ExtendModuleNotFoundException("extend module [" + id + "] not found");
            }
            module = new DBExtendModule(row);
            CacheUtils.addExistObjectInCache(MODULE_CACHE, key, module);
        }
        return module;
    }

    /**
     * Works like findModule, keyed by the decimal string of the attribute id.
     */
    static DBExtendAttribute findAttribute(long id) throws ExtendAttributeNotFoundException {
        String key = String.valueOf(id);
        DBExtendAttribute attr = (DBExtendAttribute) CacheUtils.getCachedObject(ATTRIBUTE_CACHE, key);
        if (attr == null) {
            Object[] row = DBSupport.queryRow(LOAD_ATTRIBUTE, new Object[] {Long.valueOf(id)});
            if (row == null) {
                throw new ExtendAttributeNotFoundException("extend attribute [" + id + "] not found");
            }
            attr = new DBExtendAttribute(row);
            CacheUtils.addExistObjectInCache(ATTRIBUTE_CACHE, key, attr);
        }
        return attr;
    }

    /**
     * Takes a long so both int module ids and long attribute ids can be checked. An id equal to
     * the limit is refused too.
     */
    static void checkManualID(long id) {
        if (id >= SequenceManager.MAX_MANUAL_SET_ID) {
            throw new IllegalArgumentException("a manual id must be below " + SequenceManager.MAX_MANUAL_SET_ID + ": " + id);
        }
    }

    private IExtendModule insertModule(int id, String label, String name, String desc)
            throws ExtendModuleAlreadyExistsException {
        // Normalized before the clash check, so the label that is compared and stored is the
        // validated one.
        label = ValidityManager.getExtendModuleLabel(label);
        name = ValidityManager.getExtendModuleName(name);
        desc = ValidityManager.getExtendModuleDesc(desc);
        // The check and the insert share one lock with deleteExtendModule, so two adds within this
        // JVM cannot both pass the check with the same id or label.
        synchronized (ExtendAttributeFactory.EXTEND_MODULE_STRUCTURE_LOCK) {
            // One query catches both clashes: an id already in use, or a label already used by
            // another module.
            if (DBSupport.queryLongs("SELECT fModuleID FROM t_eps_extend_module WHERE fModuleID=? OR fLabel=?",
                    new Object[] {Integer.valueOf(id), label}).length > 0) {
                throw new ExtendModuleAlreadyExistsException("extend module [" + id + ", " + label + "] already exists");
            }
            DBSupport.update(INSERT_MODULE, new Object[] {Integer.valueOf(id), label, name, desc});
        }
        try {
            // Read back through findModule, so the caller gets the cached instance built from the
            // stored row. A miss right after the insert is unexpected and becomes
            // IllegalStateException.
            return findModule(id);
        } catch (ExtendModuleNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
