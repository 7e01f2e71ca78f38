/*
 * Answers lookups of application systems, resources, elements, modules, template trees and
 * template-tree nodes from whatever the caches hold, and refuses every other operation with the
 * exception that EmergentSupport.refuse builds. A lookup by label takes two steps.
 * EmergentSupport.heldID first maps the label to an id through a label cache, and a result of
 * EpassObjects.INVALID_OBJECT_ID becomes the type's not-found exception. The id is then looked up
 * in the object cache, where a missing entry raises the same exception with the id in its message.
 * The manager keeps no fields, so every answer reflects the cache contents at the moment of the
 * call.
 */
package com.renrirex.epass2.appsystem.emergent;

import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.ElementNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.appsystem.TTNodeNotFoundException;
import com.renrirex.epass2.appsystem.TmplTreeNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.emergent.EmergentSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.Iterator;

/**
 * The application system manager of the emergent state: the application systems, resources,
 * elements, modules, template trees and template-tree nodes the server holds in the caches of the
 * database classes (id to object in "asCache", "resCache", "elemCache", "moduleCache",
 * "tmplTreeCache", "treeNodeCache"; label to id in "asIDCache", "resIDCache", "elemIDCache",
 * "moduleIDCache", "tmplTreeIDCache"). Everything else is refused (see EmergentSupport).
 */
public class EmergentAppSystemManager implements IAppSystemManager {

    /**
     * Has nothing to initialise, since every lookup reads the caches directly.
     */
    public EmergentAppSystemManager() {
    }

    public IAppSystem createTopAppSystem(String label, String name, String desc) {
        // The throw in front of the refuse call lets the method end without a return value. Every
        // refused operation in this class follows this pattern and passes its own method name in
        // the message.
        throw EmergentSupport.refuse("EmergentAppSystemManager: createTopAppSystem");
    }

    /**
     * The overload that takes an explicit id is refused as well, so no top application system can
     * be created in emergent state.
     */
    public IAppSystem createTopAppSystem(long id, String label, String name, String desc) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: createTopAppSystem");
    }

    public void deleteTopAppSystem(IAppSystem topAppSystem) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: deleteTopAppSystem");
    }

    public void lockTopAppSystem(IAppSystem topAppSystem) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: lockTopAppSystem");
    }

    public void unlockTopAppSystem(IAppSystem topAppSystem) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: unlockTopAppSystem");
    }

    public void setTopAppSystemIndex(IAppSystem topAppSystem, int index) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: setTopAppSystemIndex");
    }

    public void moveTopAppSystem(IAppSystem topAppSystem, IAppSystem newParent) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: moveTopAppSystem");
    }

    /**
     * Counting, listing and paging are all refused, so callers in emergent state can reach objects
     * only by id or label.
     */
    public int getAllTopAppSystemCount() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllTopAppSystemCount");
    }

    public long[] getAllTopAppSystemIDs() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllTopAppSystemIDs");
    }

    /**
     * The index range is never examined; the call is refused whatever the bounds.
     */
    public long[] getTopAppSystemIDs(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getTopAppSystemIDs");
    }

    public Iterator getAllTopAppSystems() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllTopAppSystems");
    }

    public Iterator getTopAppSystems(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getTopAppSystems");
    }

    public Iterator getAllAppSystems() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllAppSystems");
    }

    public Iterator getAllResources() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllResources");
    }

    public Iterator getAllElements() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllElements");
    }

    public Iterator getAllModules() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllModules");
    }

    public Iterator getAppSystems(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAppSystems");
    }

    public Iterator getResources(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getResources");
    }

    public Iterator getElements(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getElements");
    }

    public Iterator getModules(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getModules");
    }

    public long[] getAllAppSystemIDs() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllAppSystemIDs");
    }

    public long[] getAllResourceIDs() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllResourceIDs");
    }

    public long[] getAllElementIDs() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllElementIDs");
    }

    public long[] getAllModuleIDs() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllModuleIDs");
    }

    public long[] getAppSystemIDs(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAppSystemIDs");
    }

    public long[] getResourceIDs(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getResourceIDs");
    }

    public long[] getElementIDs(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getElementIDs");
    }

    public long[] getModuleIDs(int startIndex, int endIndex) {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getModuleIDs");
    }

    public int getAllAppSystemCount() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllAppSystemCount");
    }

    public int getAllResourceCount() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllResourceCount");
    }

    public int getAllElementCount() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllElementCount");
    }

    public int getAllModuleCount() {
        throw EmergentSupport.refuse("EmergentAppSystemManager: getAllModuleCount");
    }

    public IAppSystem getAppSystem(long id) throws AppSystemNotFoundException {
        // The cache key is the decimal string of the id, so id 42 is looked up as "42". A null
        // result, meaning nothing is held under that key, is turned into
        // AppSystemNotFoundException.
        IAppSystem held = (IAppSystem) CacheUtils.getCachedObject(CacheScaleManager.AS_CACHE_NAME, String.valueOf(id));
        if (held == null) {
            throw new AppSystemNotFoundException("application system [" + id + "] not held in emergent state");
        }
        return held;
    }

    public IAppSystem getAppSystem(String label) throws AppSystemNotFoundException {
        // The label is resolved first, so an unknown label fails inside getAppSystemID with the
        // label in the message. A label whose id is held but whose object is not fails here with
        // the id in the message instead.
        return getAppSystem(getAppSystemID(label));
    }

    public long getAppSystemID(String label) throws AppSystemNotFoundException {
        // The INVALID_OBJECT_ID returned by heldID is the only sign of a missing label; it is
        // never passed on to the id lookup.
        long id = EmergentSupport.heldID(CacheScaleManager.AS_ID_CACHE_NAME, label);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new AppSystemNotFoundException("application system [" + label + "] not held in emergent state");
        }
        return id;
    }

    public IResource getResource(long id) throws ResourceNotFoundException {
        // Works like getAppSystem(long) but reads the resource cache, with the same string key
        // form and the same null check.
        IResource held = (IResource) CacheUtils.getCachedObject(CacheScaleManager.RES_CACHE_NAME, String.valueOf(id));
        if (held == null) {
            throw new ResourceNotFoundException("resource [" + id + "] not held in emergent state");
        }
        return held;
    }

    public IResource getResource(String label) throws ResourceNotFoundException {
        return getResource(getResourceID(label));
    }

    public long getResourceID(String label) throws ResourceNotFoundException {
        // Works like getAppSystemID but reads the resource label cache.
        long id = EmergentSupport.heldID(CacheScaleManager.RES_ID_CACHE_NAME, label);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new ResourceNotFoundException("resource [" + label + "] not held in emergent state");
        }
        return id;
    }

    public IElement getElement(long id) throws ElementNotFoundException {
        // Works like the other id lookups but reads the element cache, and an absent entry raises
        // ElementNotFoundException.
        IElement held = (IElement) CacheUtils.getCachedObject(CacheScaleManager.ELEM_CACHE_NAME, String.valueOf(id));
        if (held == null) {
            throw new ElementNotFoundException("element [" + id + "] not held in emergent state");
        }
        return held;
    }

    public IElement getElement(String label) throws ElementNotFoundException {
        return getElement(getElementID(label));
    }

    public long getElementID(String label) throws ElementNotFoundException {
        long id = EmergentSupport.heldID(CacheScaleManager.ELEM_ID_CACHE_NAME, label);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new ElementNotFoundException("element [" + label + "] not held in emergent state");
        }
        return id;
    }

    public IModule getModule(long id) throws ModuleNotFoundException {
        // Works like the other id lookups but reads the module cache.
        IModule held = (IModule) CacheUtils.getCachedObject(CacheScaleManager.MODULE_CACHE_NAME, String.valueOf(id));
        if (held == null) {
            throw new ModuleNotFoundException("module [" + id + "] not held in emergent state");
        }
        return held;
    }

    public IModule getModule(String label) throws ModuleNotFoundException {
        return getModule(getModuleID(label));
    }

    public long getModuleID(String label) throws ModuleNotFoundException {
        long id = EmergentSupport.heldID(CacheScaleManager.MODULE_ID_CACHE_NAME, label);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new ModuleNotFoundException("module [" + label + "] not held in emergent state");
        }
        return id;
    }

    public ITmplTree getTmplTree(long id) throws TmplTreeNotFoundException {
        // Works like the other id lookups but reads the template-tree cache.
        ITmplTree held = (ITmplTree) CacheUtils.getCachedObject(CacheScaleManager.TMPL_TREE_CACHE_NAME, String.valueOf(id));
        if (held == null) {
            throw new TmplTreeNotFoundException("template tree [" + id + "] not held in emergent state");
        }
        return held;
    }

    public ITmplTree getTmplTree(String label) throws TmplTreeNotFoundException {
        return getTmplTree(getTmplTreeID(label));
    }

    public long getTmplTreeID(String label) throws TmplTreeNotFoundException {
        // A template tree's label resolves through its own label cache. Template-tree nodes have
        // no label lookup in this class.
        long id = EmergentSupport.heldID(CacheScaleManager.TMPL_TREE_ID_CACHE_NAME, label);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new TmplTreeNotFoundException("template tree [" + label + "] not held in emergent state");
        }
        return id;
    }

    public ITTNode getTTNode(long id) throws TTNodeNotFoundException {
        // Nodes can only be reached by id, from the node cache.
        ITTNode held = (ITTNode) CacheUtils.getCachedObject(CacheScaleManager.TTNODE_CACHE_NAME, String.valueOf(id));
        if (held == null) {
            throw new TTNodeNotFoundException("template tree node [" + id + "] not held in emergent state");
        }
        return held;
    }

    public Iterator getResourceModules(IResource resource) {
        // Refused, so the link from a resource to its modules cannot be followed in emergent
        // state.
        throw EmergentSupport.refuse("EmergentAppSystemManager: getResourceModules");
    }

    /**
     * Nothing may be managed in emergent state.
     */
    public boolean isAuthorized(int behaviourID) {
        // Returns false for any behaviourID, including unknown ones, without consulting any cache.
        return false;
    }

    public String getRootAppSystemLabel() {
        // Returns the fixed root label whether or not the root application system is cached.
        return EpassObjects.ROOT_APP_SYSTEM_LABEL;
    }

    public String toString() {
        return "EmergentAppSystemManager";
    }
}
