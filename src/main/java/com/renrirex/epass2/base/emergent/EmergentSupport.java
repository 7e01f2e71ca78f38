package com.renrirex.epass2.base.emergent;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.cache.CacheFactory;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * What the emergent managers share. The system is in emergent state when neither the application
 * database nor its first backup can be used (exception.ApplicationDataErrorHandler). The emergent
 * managers then hand out, by id or label, the objects the server still holds in the caches that
 * the database managers fill; an object not held there is not found. Lists, counts and relations
 * need the database, so they are refused, as is every change.
 */
public final class EmergentSupport {

    private EmergentSupport() {
    }

    /**
     * @param idCacheName a cache of label to id (CacheableLong), as the database managers keep
     * @return the id held under the label, or EpassObjects.INVALID_OBJECT_ID
     */
    public static long heldID(String idCacheName, String label) {
        CacheableLong id = (CacheableLong) CacheUtils.getCachedObject(idCacheName, label);
        return id == null ? EpassObjects.INVALID_OBJECT_ID : id.getValue();
    }

    /**
     * @return the objects held in the cache (a copy), to be searched where the key is not known
     */
    public static Collection heldObjects(String cacheName) {
        Map cache = (Map) CacheFactory.getCache(cacheName);
        return cache == null ? Collections.EMPTY_LIST : cache.values();
    }

    /**
     * @param where "class: method" of the refused call
     * @return the refusal of a call that needs the database
     */
    public static UnsupportedOperationException refuse(String where) {
        return new UnsupportedOperationException(EpassStringsManager.getInstance().getUnsupportedOperation()
            + " < " + where + " >");
    }
}
