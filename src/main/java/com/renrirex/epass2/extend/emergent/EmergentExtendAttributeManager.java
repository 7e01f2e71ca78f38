/*
 * Answers lookups of extend modules and attributes from caches alone while the system is in
 * emergent state, and refuses every change and every listing by throwing what
 * EmergentSupport.refuse builds. A lookup by label goes through two caches: the label gives an id,
 * and the id gives the module. Each cache lookup by id uses the decimal text of the id as its key.
 * A miss in getExtendAttribute or getExtendModule is thrown as the interface's checked not-found
 * exception, never returned as null.
 */
package com.renrirex.epass2.extend.emergent;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.emergent.EmergentSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.extend.ExtendAttributeNotFoundException;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.extend.IExtendModule;

import java.util.Iterator;

/**
 * The extend attribute manager of the emergent state: the extend modules the server holds in
 * "extModuleCache" (id to module) and "extModuleIDCache" (label to id), and the attributes in
 * "extAttrCache" (id to attribute); everything else is refused (see EmergentSupport).
 */
public class EmergentExtendAttributeManager implements IExtendAttributeManager {
    private static final String MODULE_CACHE = CacheScaleManager.EXTEND_MODULE_CACHE_NAME;
    private static final String MODULE_ID_CACHE = CacheScaleManager.EXTEND_MODULE_ID_CACHE_NAME;
    private static final String ATTRIBUTE_CACHE = CacheScaleManager.EXTEND_ATTRIBUTE_CACHE_NAME;

    public EmergentExtendAttributeManager() {
    }

    public IExtendModule addExtendModule(String label, String name, String desc) {
        throw EmergentSupport.refuse("EmergentExtendAttributeManager: addExtendModule");
    }

    public IExtendModule addExtendModule(int id, String label, String name, String desc) {
        throw EmergentSupport.refuse("EmergentExtendAttributeManager: addExtendModule");
    }

    public void deleteExtendModule(IExtendModule extModule) {
        throw EmergentSupport.refuse("EmergentExtendAttributeManager: deleteExtendModule");
    }

    public IExtendAttribute getExtendAttribute(long id) throws ExtendAttributeNotFoundException {
        // The key is String.valueOf(id), so the cache must hold each attribute under that same
        // decimal text; id 12 is read under key "12".
        IExtendAttribute attr = (IExtendAttribute) CacheUtils.getCachedObject(ATTRIBUTE_CACHE, String.valueOf(id));
        if (attr == null) {
            throw new ExtendAttributeNotFoundException("extend attribute [" + id + "] not held in emergent state");
        }
        return attr;
    }

    public IExtendModule getExtendModule(int id) throws ExtendModuleNotFoundException {
        IExtendModule module = (IExtendModule) CacheUtils.getCachedObject(MODULE_CACHE, String.valueOf(id));
        if (module == null) {
            throw new ExtendModuleNotFoundException("extend module [" + id + "] not held in emergent state");
        }
        return module;
    }

    public IExtendModule getExtendModule(String label) throws ExtendModuleNotFoundException {
        // Either step can throw ExtendModuleNotFoundException: first when the label is not in the
        // id cache, then when that id has no module in the module cache.
        return getExtendModule(getExtendModuleID(label));
    }

    public int getExtendModuleID(String label) throws ExtendModuleNotFoundException {
        long id = EmergentSupport.heldID(MODULE_ID_CACHE, label);
        // The code takes INVALID_OBJECT_ID as the sign that the label is not held.
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new ExtendModuleNotFoundException("extend module [" + label + "] not held in emergent state");
        }
        // Module ids are ints in this interface, so the long that heldID returns is narrowed here.
        return (int) id;
    }

    /**
     * @return module 17, which holds the private attributes of single objects
     * @throws IllegalStateException when the module is not held
     */
    public IExtendModule getCustomExtendModule() {
        try {
            return getExtendModule(EpassObjects.CUSTOM_EXTEND_ATTRIBUTE_TYPE_ID);
        } catch (ExtendModuleNotFoundException e) {
            // Turns the checked miss into an unchecked one, because this method declares no
            // exception; the message is kept but the cause is not.
            throw new IllegalStateException(e.getMessage());
        }
    }

    public Iterator getAllExtendModules() {
        throw EmergentSupport.refuse("EmergentExtendAttributeManager: getAllExtendModules");
    }

    public int getAllExtendModulesCount() {
        throw EmergentSupport.refuse("EmergentExtendAttributeManager: getAllExtendModulesCount");
    }

    public int[] getAllExtendModulesID() {
        throw EmergentSupport.refuse("EmergentExtendAttributeManager: getAllExtendModulesID");
    }

    /**
     * Nothing may be managed in emergent state.
     */
    public boolean isAuthorized(int behavior_id) {
        // False for every behavior id, whatever its value.
        return false;
    }

    public String toString() {
        return "EmergentExtendAttributeManager";
    }
}
