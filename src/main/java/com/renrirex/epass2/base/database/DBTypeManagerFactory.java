/*
 * Looks up, creates and deletes type managers and resolves types by id, combining the two tables
 * with three caches. getTypeManager checks the fixed adapted ids first, then the manager cache,
 * then loads and caches the row; label lookups first resolve the id through the label cache.
 * Creation validates the text, checks for a duplicate label (and, for manual ids, a duplicate id)
 * and inserts under TYPE_MANAGER_STRUCTURE_LOCK, then reads the manager back. Deletion clears
 * users' references, deletes types and then the manager row, and evicts every related cache entry.
 * loadType and clearUserTypes are shared with DBTypeManager.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.SystemInitialTypeManagerDeletionException;
import com.renrirex.epass2.base.TypeException;
import com.renrirex.epass2.base.TypeManagerAlreadyExistsException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeManagerIterator;
import com.renrirex.epass2.base.TypeManagerNotFoundException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.type.TypeAppSystemManager;
import com.renrirex.epass2.type.TypeElementManager;
import com.renrirex.epass2.type.TypeGroupManager;
import com.renrirex.epass2.type.TypeModuleManager;
import com.renrirex.epass2.type.TypeOrganizationInnerGroupManager;
import com.renrirex.epass2.type.TypeOrganizationManager;
import com.renrirex.epass2.type.TypeResourceManager;
import com.renrirex.epass2.type.TypeUserManager;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type managers, in t_eps_type_type, and their types, in t_eps_type. The ids 100 to 107 are
 * the read-only adapted managers of the type package (users, groups, organizations, application
 * systems, resources, elements, inner groups, modules): setup records them here too, but they are
 * always served by their singletons. Managers are cached in "typeManagerCache" (id),
 * "typeManagerIDCache" (label to id) and types in "typeCache" (id); the factory keeps no state.
 */
public class DBTypeManagerFactory extends TypeManagerFactory {
    /**
     * Package-visible so DBType and DBTypeManager replace and evict entries in these same caches.
     */
    static final String TYPE_MANAGER_CACHE = CacheScaleManager.TYPE_MGR_CACHE_NAME;
    static final String TYPE_MANAGER_ID_CACHE = CacheScaleManager.TYPE_MGR_ID_CACHE_NAME;
    static final String TYPE_CACHE = CacheScaleManager.TYPE_CACHE_NAME;

    private static final String LOAD_TYPE_MANAGER =
        "SELECT " + DBTypeManager.COLUMNS + " FROM t_eps_type_type WHERE fTypeManagerID=?";
    private static final String LOAD_TYPE_MANAGER_ID = "SELECT fTypeManagerID FROM t_eps_type_type WHERE fLabel=?";
    private static final String INSERT_TYPE_MANAGER = "INSERT INTO t_eps_type_type"
        + " (fTypeManagerID, fLabel, fName, fDesc, fCategory) VALUES (?,?,?,?,?)";
    private static final String DELETE_TYPE_MANAGER = "DELETE FROM t_eps_type_type WHERE fTypeManagerID=?";
    private static final String DELETE_TYPES = "DELETE FROM t_eps_type WHERE fTypeManagerID=?";
    private static final String LOAD_TYPE_IDS = "SELECT fTypeID FROM t_eps_type WHERE fTypeManagerID=?";
    /**
     * Clears, in one statement, every user whose type belongs to the manager. It must run before
     * DELETE_TYPES, while the subquery can still find those types.
     */
    private static final String CLEAR_USER_TYPES = "UPDATE t_eps_users SET fUserTypeID=NULL"
        + " WHERE fUserTypeID IN (SELECT fTypeID FROM t_eps_type WHERE fTypeManagerID=?)";
    private static final String LOAD_ALL_TYPE_MANAGER_IDS =
        "SELECT fTypeManagerID FROM t_eps_type_type ORDER BY fTypeManagerID";
    private static final String LOAD_TYPE = "SELECT " + DBType.COLUMNS + " FROM t_eps_type WHERE fTypeID=?";

    public DBTypeManagerFactory() {
    }

    /**
     * Creates a manager with a manual id (below SequenceManager.MAX_MANUAL_SET_ID), without a
     * default member, as setup does for the built-in managers.
     */
    public ITypeManager createTypeManager(int id, String label, String name, String desc, EpassCategory cate)
            throws TypeManagerAlreadyExistsException {
        // Passes check_id true because a caller-chosen id may already be taken; the sequence-based
        // create skips that check.
        DBUserManager.checkManualID(id);
        return insertTypeManager(id, label, name, desc, cate, true);
    }

    public ITypeManager getTypeManager(int type_type) throws TypeManagerNotFoundException {
        // Adapted ids are answered before any cache or database access.
        ITypeManager adapted = getAdaptedTypeManager(type_type);
        if (adapted != null) {
            return adapted;
        }
        String key = String.valueOf(type_type);
        // The cache key is the decimal id string, the same key DBTypeManager.changed writes.
        DBTypeManager manager = (DBTypeManager) CacheUtils.getCachedObject(TYPE_MANAGER_CACHE, key);
        if (manager == null) {
            manager = DBTypeManager.load(LOAD_TYPE_MANAGER, new Integer(type_type));
            if (manager == null) {
                throw new TypeManagerNotFoundException("type manager [" + type_type + "] not found");
            }
            // Only found managers are cached; a missing id is queried again on every call.
            CacheUtils.addExistObjectInCache(TYPE_MANAGER_CACHE, key, manager);
        }
        return manager;
    }

    public ITypeManager getTypeManager(String label) throws TypeManagerNotFoundException {
        return getTypeManager(getTypeManagerID(label));
    }

    public int getTypeManagerID(String label) throws TypeManagerNotFoundException {
        CacheableLong cached = (CacheableLong) CacheUtils.getCachedObject(TYPE_MANAGER_ID_CACHE, label);
        if (cached != null) {
            // The label cache holds the id as a long, so it is narrowed back to the int manager
            // id.
            return (int) cached.getValue();
        }
        long id = loadTypeManagerID(label);
        // loadTypeManagerID returns INVALID_OBJECT_ID when no row has the label, and that miss is
        // not cached.
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new TypeManagerNotFoundException("type manager [" + label + "] not found");
        }
        CacheUtils.addExistObjectInCache(TYPE_MANAGER_ID_CACHE, label, new CacheableLong(new Long(id)));
        return (int) id;
    }

    /**
     * @return the type of any database manager with this id
     */
    public IType getType(long id) throws TypeNotFoundException {
        // Unlike DBTypeManager.getType, no manager membership is checked.
        return loadType(id);
    }

    /**
     * @return the string type manager (5), the one plain values are typed by
     */
    public ITypeManager getDefaultTypeManager() {
        return getTypeManager(EPASS_EXTEND_TYPE_STRING_ID);
    }

    public int[] getAllTypeManagersID() {
        // Ids come back as longs in ascending order and are narrowed to ints one by one; an empty
        // table gives an empty array.
        long[] ids = DBSupport.queryLongs(LOAD_ALL_TYPE_MANAGER_IDS, new Object[0]);
        int[] result = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = (int) ids[i];
        }
        return result;
    }

    public Iterator getAllTypeManagers() {
        return new TypeManagerIterator(getAllTypeManagersID());
    }

    public int getAllTypeManagersCount() {
        // Counts by loading every id, so each call queries the whole table.
        return getAllTypeManagersID().length;
    }

    /**
     * @return the managers whose category is enumerable
     */
    public Iterator getAllEnumerableTypeManagers() {
        List managers = new ArrayList();
        // Filtering happens in memory: every manager from getAllTypeManagers is asked for its
        // category.
        for (Iterator it = getAllTypeManagers(); it.hasNext();) {
            ITypeManager manager = (ITypeManager) it.next();
            if (manager.getCategory().isEnumerable()) {
                managers.add(manager);
            }
        }
        return managers.iterator();
    }

    /**
     * Creates a manager with a default member.
     */
    public ITypeManager createTypeManager(String label, String name, String desc, EpassCategory cate)
            throws TypeManagerAlreadyExistsException {
        return createTypeManager(label, name, desc, cate, true);
    }

    /**
     * @param auto_create_default_type whether to give the new manager a default member
     */
    public ITypeManager createTypeManager(String label, String name, String desc, EpassCategory cate,
                                          boolean auto_create_default_type)
            throws TypeManagerAlreadyExistsException {
        // The sequence value is narrowed to int, the type of manager ids.
        int id = (int) SequenceManager.nextID(EpassObjects.TYPE_MANAGER_ATTRIBUTE_TYPE_ID);
        // check_id is false, so only the label is tested for a duplicate.
        ITypeManager manager = insertTypeManager(id, label, name, desc, cate, false);
        if (auto_create_default_type) {
            EpassStringsManager strings = EpassStringsManager.getInstance();
            // The default member is created with the two-argument createType, which makes it
            // unique. It is set after the insert, since INSERT_TYPE_MANAGER leaves fDefaultTypeID
            // unset.
            manager.setDefaultTypeMember(
                manager.createType(strings.getDefaultCreatedTypeName(), strings.getDefaultCreatedTypeDesc()));
        }
        return manager;
    }

    /**
     * Deletes the manager with its types (users of them are left without a type); system default
     * and adapted managers are refused (SystemInitialTypeManagerDeletionException).
     */
    public void deleteTypeManager(ITypeManager type_manager) throws TypeException {
        // Reloads by id so the check uses the current manager; an unknown id throws
        // TypeManagerNotFoundException.
        ITypeManager manager = getTypeManager(type_manager.getID());
        if (manager.isSystemDefault()) {
            throw new SystemInitialTypeManagerDeletionException(
                EpassStringsManager.getInstance().getSystemInitialTypeManagerDeletionErrorMessage());
        }
        Object[] id = new Object[] {new Integer(manager.getID())};
        synchronized (TYPE_MANAGER_STRUCTURE_LOCK) {
            // Type ids are read before the rows are deleted, because they are needed afterwards to
            // evict each type from the cache.
            long[] type_ids = DBSupport.queryLongs(LOAD_TYPE_IDS, id);
            // Users are cleared first, while the subquery in CLEAR_USER_TYPES can still see this
            // manager's types.
            clearUserTypes(CLEAR_USER_TYPES, id);
            DBSupport.update(DELETE_TYPES, id);
            DBSupport.update(DELETE_TYPE_MANAGER, id);
            for (int i = 0; i < type_ids.length; i++) {
                CacheUtils.removeCachedObject(TYPE_CACHE, String.valueOf(type_ids[i]));
            }
            // Both the id entry and the label entry are evicted, so neither lookup path returns
            // the deleted manager.
            CacheUtils.removeCachedObject(TYPE_MANAGER_CACHE, String.valueOf(manager.getID()));
            CacheUtils.removeCachedObject(TYPE_MANAGER_ID_CACHE, manager.getLabel());
        }
    }

    public String toString() {
        return "DBTypeManagerFactory";
    }

    /**
     * @return the type with this id, from the type cache or the database
     */
    static IType loadType(long id) throws TypeNotFoundException {
        String key = String.valueOf(id);
        DBType type = (DBType) CacheUtils.getCachedObject(TYPE_CACHE, key);
        // On a cache miss the row is loaded and cached; an unknown id throws and caches nothing.
        if (type == null) {
            type = DBType.load(LOAD_TYPE, new Long(id));
            if (type == null) {
                throw new TypeNotFoundException("type [" + id + "] not found");
            }
            CacheUtils.addExistObjectInCache(TYPE_CACHE, key, type);
        }
        return type;
    }

    /**
     * Runs the update that drops deleted types from users and, when it changed a user, empties the
     * user cache.
     */
    static void clearUserTypes(String sql, Object[] params) {
        // update returns the count of changed rows. The whole user cache is emptied, because the
        // statement does not say which users changed; nothing is cleared when no user held the
        // type.
        if (DBSupport.update(sql, params) > 0) {
            CacheUtils.clearCache(DBUserManager.USER_CACHE);
        }
    }

    /**
     * @return the adapted singleton of the id, or null for any other id
     */
    private static ITypeManager getAdaptedTypeManager(int id) {
        // Any id outside the adapted constants returns null, so getTypeManager goes on to the
        // database.
        switch (id) {
            case ADAPTED_USER_TYPE_ID:
                return TypeUserManager.getInstance();
            case ADAPTED_GROUP_TYPE_ID:
                return TypeGroupManager.getInstance();
            case ADAPTED_ORGANIZATION_TYPE_ID:
                return TypeOrganizationManager.getInstance();
            case ADAPTED_APP_SYSTEM_TYPE_ID:
                return TypeAppSystemManager.getInstance();
            case ADAPTED_RESOURCE_TYPE_ID:
                return TypeResourceManager.getInstance();
            case ADAPTED_ELEMENT_TYPE_ID:
                return TypeElementManager.getInstance();
            case ADAPTED_INNER_GROUP_TYPE_ID:
                return TypeOrganizationInnerGroupManager.getInstance();
            case ADAPTED_MODULE_TYPE_ID:
                return TypeModuleManager.getInstance();
            default:
                return null;
        }
    }

    private ITypeManager insertTypeManager(int id, String label, String name, String desc, EpassCategory cate,
                                           boolean check_id) throws TypeManagerAlreadyExistsException {
        // Text is validated before the lock, so only the duplicate check and the insert are
        // serialised.
        label = ValidityManager.getTypeManagerLabel(label);
        name = ValidityManager.getTypeManagerName(name);
        desc = ValidityManager.getTypeManagerDesc(desc);
        String category = ValidityManager.getTypeManagerCate(cate.getIdentity());
        synchronized (TYPE_MANAGER_STRUCTURE_LOCK) {
            // The label check always runs, and the id check only when check_id is true. Either hit
            // throws TypeManagerAlreadyExistsException naming both id and label.
            if (loadTypeManagerID(label) != EpassObjects.INVALID_OBJECT_ID
                    || (check_id && DBTypeManager.load(LOAD_TYPE_MANAGER, new Integer(id)) != null)) {
                throw new TypeManagerAlreadyExistsException("type manager [" + id + ", " + label + "] already exists");
            }
            DBSupport.update(INSERT_TYPE_MANAGER, new Object[] {new Integer(id), label, name, desc, category});
        }
        // Reading back through getTypeManager caches the new manager; this runs after the lock is
        // released.
        return getTypeManager(id);
    }

    private long loadTypeManagerID(String label) {
        // INVALID_OBJECT_ID is returned as the default when no row matches the label.
        return DBSupport.queryLong(LOAD_TYPE_MANAGER_ID, new Object[] {label}, EpassObjects.INVALID_OBJECT_ID);
    }
}
