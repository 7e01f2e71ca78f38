/*
 * Serves type manager and type lookups during the emergent state from named server caches, and
 * refuses every other request. A label lookup takes two steps, from the label-to-id cache to the
 * id-to-manager cache, and a miss at either step raises TypeManagerNotFoundException; a type id
 * missing from the type cache raises TypeNotFoundException. Creating, deleting and enumerating
 * managers each throw what EmergentSupport.refuse builds, so callers can read only what the caches
 * already hold.
 */
package com.renrirex.epass2.base.emergent;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeManagerNotFoundException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.category.EpassCategory;

import java.util.Iterator;

/**
 * The type manager factory of the emergent state: the type managers the server holds in
 * "typeManagerCache" (id to manager) and "typeManagerIDCache" (label to id), and the types in
 * "typeCache" (id to type); everything else is refused (see EmergentSupport).
 */
public class EmergentTypeManagerFactory extends TypeManagerFactory {
    private static final String TYPE_MANAGER_CACHE = CacheScaleManager.TYPE_MGR_CACHE_NAME;
    private static final String TYPE_MANAGER_ID_CACHE = CacheScaleManager.TYPE_MGR_ID_CACHE_NAME;
    private static final String TYPE_CACHE = CacheScaleManager.TYPE_CACHE_NAME;

    public EmergentTypeManagerFactory() {
    }

    public ITypeManager createTypeManager(int id, String label, String name, String desc, EpassCategory cate) {
        throw EmergentSupport.refuse("EmergentTypeManagerFactory: createTypeManager");
    }

    public ITypeManager getTypeManager(int type_type) throws TypeManagerNotFoundException {
        // Entries are keyed by the id's decimal text, so 42 becomes "42"; a null from the cache
        // means not held, and it is turned into the checked exception rather than returned.
        ITypeManager manager = (ITypeManager) CacheUtils.getCachedObject(TYPE_MANAGER_CACHE, String.valueOf(type_type));
        if (manager == null) {
            throw new TypeManagerNotFoundException("type manager [" + type_type + "] not held in emergent state");
        }
        return manager;
    }

    public ITypeManager getTypeManager(String label) throws TypeManagerNotFoundException {
        // The label resolves to an id first, so an unknown label fails in getTypeManagerID before
        // the id cache is read.
        return getTypeManager(getTypeManagerID(label));
    }

    public int getTypeManagerID(String label) throws TypeManagerNotFoundException {
        long id = EmergentSupport.heldID(TYPE_MANAGER_ID_CACHE, label);
        // heldID signals a label it does not hold with INVALID_OBJECT_ID instead of null, so that
        // sentinel is the miss test here.
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new TypeManagerNotFoundException("type manager [" + label + "] not held in emergent state");
        }
        return (int) id;
    }

    public IType getType(long id) throws TypeNotFoundException {
        IType type = (IType) CacheUtils.getCachedObject(TYPE_CACHE, String.valueOf(id));
        if (type == null) {
            throw new TypeNotFoundException("type [" + id + "] not held in emergent state");
        }
        return type;
    }

    /**
     * @return the string type manager (5), when held
     */
    public ITypeManager getDefaultTypeManager() {
        // Goes through the id lookup, so a string type manager not held in the cache fails the
        // same way as any other id.
        return getTypeManager(EPASS_EXTEND_TYPE_STRING_ID);
    }

    public int[] getAllTypeManagersID() {
        // Enumeration is refused outright rather than built from the caches; the same holds for
        // the three methods below.
        throw EmergentSupport.refuse("EmergentTypeManagerFactory: getAllTypeManagersID");
    }

    public Iterator getAllTypeManagers() {
        throw EmergentSupport.refuse("EmergentTypeManagerFactory: getAllTypeManagers");
    }

    public int getAllTypeManagersCount() {
        throw EmergentSupport.refuse("EmergentTypeManagerFactory: getAllTypeManagersCount");
    }

    public Iterator getAllEnumerableTypeManagers() {
        throw EmergentSupport.refuse("EmergentTypeManagerFactory: getAllEnumerableTypeManagers");
    }

    public ITypeManager createTypeManager(String label, String name, String desc, EpassCategory cate) {
        throw EmergentSupport.refuse("EmergentTypeManagerFactory: createTypeManager");
    }

    public ITypeManager createTypeManager(String label, String name, String desc, EpassCategory cate,
                                          boolean auto_create_default_type) {
        throw EmergentSupport.refuse("EmergentTypeManagerFactory: createTypeManager");
    }

    public void deleteTypeManager(ITypeManager type_manager) {
        throw EmergentSupport.refuse("EmergentTypeManagerFactory: deleteTypeManager");
    }

    public String toString() {
        return "EmergentTypeManagerFactory";
    }
}
