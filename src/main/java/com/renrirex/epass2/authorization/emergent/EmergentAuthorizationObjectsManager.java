/*
 * Answers authorization object type and behaviour lookups only from server caches, and refuses all
 * creating, deleting, counting and listing. An id lookup reads one cache entry keyed by an
 * Integer. A label lookup scans the objects EmergentSupport reports as held for that cache and
 * returns the first label match. Misses throw the matching not-found exception, and isAuthorized
 * denies every behaviour.
 */
package com.renrirex.epass2.authorization.emergent;

import com.renrirex.epass2.authorization.AOBehaviorNotFoundException;
import com.renrirex.epass2.authorization.AOTypeNotFoundException;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.base.emergent.EmergentSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.Iterator;

/**
 * The authorization object manager of the emergent state: the object types the server holds in
 * "aotypeCache" and the behaviours in "aobehaviorCache" (Integer id to object), found by id or by
 * label; everything else is refused (see EmergentSupport).
 */
public class EmergentAuthorizationObjectsManager implements IAuthorizationObjectsManager {
    /**
     * The cache names come from CacheScaleManager, so these lookups read the same caches the
     * server fills.
     */
    private static final String AO_TYPE_CACHE = CacheScaleManager.AO_TYPE_CACHE_NAME;
    private static final String AO_BEHAVIOR_CACHE = CacheScaleManager.AO_BEHAVIOR_CACHE_NAME;

    public EmergentAuthorizationObjectsManager() {
    }

    /**
     * EmergentSupport.refuse returns an exception, and throwing it here lets each refused method
     * end without a return value.
     */
    public IAOType createAOType(int typeId, String typeName, String desc) {
        throw EmergentSupport.refuse("EmergentAuthorizationObjectsManager: createAOType");
    }

    public IAOType createAOType(int typeId, String label, String name, String desc) {
        throw EmergentSupport.refuse("EmergentAuthorizationObjectsManager: createAOType");
    }

    public void deleteAOType(IAOType ao_type) {
        throw EmergentSupport.refuse("EmergentAuthorizationObjectsManager: deleteAOType");
    }

    /**
     * Counting and listing types are refused even though label lookups walk the held objects
     * internally.
     */
    public int getAllAOTypeCount() {
        throw EmergentSupport.refuse("EmergentAuthorizationObjectsManager: getAllAOTypeCount");
    }

    public Iterator getAllAOTypes() {
        throw EmergentSupport.refuse("EmergentAuthorizationObjectsManager: getAllAOTypes");
    }

    public IAOType getAOType(int typeId) throws AOTypeNotFoundException {
        // The key must be an Integer: a Long with the same number would not match. A null result
        // means the type is not held.
        IAOType type = (IAOType) CacheUtils.getCachedObject(AO_TYPE_CACHE, new Integer(typeId));
        if (type == null) {
            throw new AOTypeNotFoundException("authorization object type [" + typeId + "] not held in emergent state");
        }
        return type;
    }

    public IAOType getAOType(String label) throws AOTypeNotFoundException {
        // Linear scan; with duplicate labels the first one met wins, and a null label never
        // matches, so it ends in AOTypeNotFoundException.
        for (Iterator it = EmergentSupport.heldObjects(AO_TYPE_CACHE).iterator(); it.hasNext();) {
            IAOType type = (IAOType) it.next();
            if (type.getLabel().equals(label)) {
                return type;
            }
        }
        throw new AOTypeNotFoundException("authorization object type [" + label + "] not held in emergent state");
    }

    public IAOBehavior getAOBehavior(int behaviorId) throws AOBehaviorNotFoundException {
        // The same Integer-keyed lookup as for types, against the behaviour cache.
        IAOBehavior behavior = (IAOBehavior) CacheUtils.getCachedObject(AO_BEHAVIOR_CACHE, new Integer(behaviorId));
        if (behavior == null) {
            throw new AOBehaviorNotFoundException("behavior [" + behaviorId + "] not held in emergent state");
        }
        return behavior;
    }

    public IAOBehavior getAOBehavior(String label) throws AOBehaviorNotFoundException {
        // Same first-match scan as the type label lookup.
        for (Iterator it = EmergentSupport.heldObjects(AO_BEHAVIOR_CACHE).iterator(); it.hasNext();) {
            IAOBehavior behavior = (IAOBehavior) it.next();
            if (behavior.getLabel().equals(label)) {
                return behavior;
            }
        }
        throw new AOBehaviorNotFoundException("behavior [" + label + "] not held in emergent state");
    }

    /**
     * Nothing may be managed in emergent state.
     */
    public boolean isAuthorized(int behavior_id) {
        // Returns false for every behaviour id, so callers checking authorization here never
        // proceed.
        return false;
    }

    public String toString() {
        return "EmergentAuthorizationObjectsManager";
    }
}
