/*
 * Manages application systems and their resources, elements, modules and template trees by
 * delegating to the DB* classes of this package, DBAppSupport and DBSupport. Top application
 * systems are the children of EpassObjects.ROOT_APP_SYSTEM_ID, so every top-level operation passes
 * the root as the parent to a DBAppSystem static method. Label lookups resolve a label to an id
 * first and then load the object by that id. Listing methods fetch the full id array and then
 * slice it or wrap it in an iterator. Creation notifies the create listeners, and deletion asks
 * the delete monitors before removing.
 */
package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.appsystem.AppSystemAlreadyExistsException;
import com.renrirex.epass2.appsystem.AppSystemException;
import com.renrirex.epass2.appsystem.AppSystemIterator;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.ElementIterator;
import com.renrirex.epass2.appsystem.ElementNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.ModuleIterator;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.appsystem.ResourceIterator;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.appsystem.TTNodeNotFoundException;
import com.renrirex.epass2.appsystem.TmplTreeNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.listener.asManager.TopAppSystemCreateListener;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;

import java.util.Iterator;

/**
 * The application systems on the database, with their resources, elements, modules and template
 * trees (the DB* classes of this package). The manager keeps no state of its own: the objects are
 * cached by the DB* classes, so a new manager made by a reload works at once.
 */
public class DBAppSystemManager implements IAppSystemManager {
    /**
     * Rows with id 1 are excluded, and ordering by fLeft gives the tree order that
     * getAllAppSystemIDs documents.
     */
    private static final String ALL_APP_SYSTEM_IDS =
        "SELECT fAppSystemID FROM t_eps_app_system WHERE fAppSystemID<>1 ORDER BY fLeft";
    /**
     * The resource, element and module queries order by id, so start/count slices stay consistent
     * between calls while the table is unchanged.
     */
    private static final String ALL_RESOURCE_IDS = "SELECT fResID FROM t_eps_resource ORDER BY fResID";
    private static final String ALL_ELEMENT_IDS = "SELECT fElementID FROM t_eps_element ORDER BY fElementID";
    private static final String ALL_MODULE_IDS = "SELECT fModuleID FROM t_eps_module ORDER BY fModuleID";

    /**
     * There are no fields, so a new instance needs no setup.
     */
    public DBAppSystemManager() {
    }

    /**
     * The arguments are label, name and description. The top-application-system-created listeners
     * are told of the new system.
     */
    public IAppSystem createTopAppSystem(String label, String name, String desc) throws AppSystemAlreadyExistsException {
        // The id comes from the sequence for the app system type, and the flag is false. The
        // overload that takes a caller's id passes true. If DBAppSystem.create throws, createdTop
        // is never reached, so no listener hears about a failed creation.
        return createdTop(DBAppSystem.create(SequenceManager.nextID(EpassObjects.APP_SYSTEM_TYPE_ID), false,
            EpassObjects.ROOT_APP_SYSTEM_ID, label, name, desc));
    }

    /**
     * Creates a top application system with a manual id (below SequenceManager.MAX_MANUAL_SET_ID).
     */
    public IAppSystem createTopAppSystem(long id, String label, String name, String desc)
            throws AppSystemAlreadyExistsException {
        // The parent is the root, as in the sequence-id overload, which makes the new system a top
        // application system.
        return createdTop(DBAppSystem.create(id, true, EpassObjects.ROOT_APP_SYSTEM_ID, label, name, desc));
    }

    /**
     * Asks the top app system delete monitors first; they clean up or refuse.
     */
    public void deleteTopAppSystem(IAppSystem top_app_system) throws AppSystemException {
        // The system is resolved with the root as its parent before anything else, so the monitors
        // and remove both work on the DB object and not on the caller's IAppSystem.
        DBAppSystem db_top = DBAppSystem.childOf(EpassObjects.ROOT_APP_SYSTEM_ID, top_app_system);
        // The monitors run before removal. If one throws, the exception propagates, remove is
        // never reached and the system stays in the database.
        TopAppSystemDeleteMonitor.queryAll(db_top);
        db_top.remove();
    }

    public void lockTopAppSystem(IAppSystem top_app_system) throws AppSystemNotFoundException {
        // Locking and unlocking share setLocked with the root as the parent and differ only in the
        // boolean flag.
        DBAppSystem.setLocked(EpassObjects.ROOT_APP_SYSTEM_ID, top_app_system, true);
    }

    public void unlockTopAppSystem(IAppSystem top_app_system) throws AppSystemNotFoundException {
        DBAppSystem.setLocked(EpassObjects.ROOT_APP_SYSTEM_ID, top_app_system, false);
    }

    public void setTopAppSystemIndex(IAppSystem top_app_system, int index)
            throws AppSystemNotFoundException, InvalidNewIndexException {
        // The new index is checked by setChildIndex, which can reject it with
        // InvalidNewIndexException.
        DBAppSystem.setChildIndex(EpassObjects.ROOT_APP_SYSTEM_ID, top_app_system, index);
    }

    /**
     * Moves a top application system under another one, where it becomes a sub application system.
     */
    public void moveTopAppSystem(IAppSystem top_app_system, IAppSystem new_parent) throws AppSystemNotFoundException {
        // The root is passed as the current parent and new_parent as the destination.
        DBAppSystem.moveChild(EpassObjects.ROOT_APP_SYSTEM_ID, top_app_system, new_parent);
    }

    public int getAllTopAppSystemCount() {
        // The count is the length of the full child list, so each call rebuilds that list.
        return getAllTopAppSystemIDs().length;
    }

    public long[] getAllTopAppSystemIDs() {
        // Top systems come from the tree that DBAppSystem.loadTree returns, not from
        // ALL_APP_SYSTEM_IDS. The top count and the all-systems count therefore come from
        // different sources.
        return DBAppSystem.loadTree().getChildren(EpassObjects.ROOT_APP_SYSTEM_ID);
    }

    public long[] getTopAppSystemIDs(int start, int count) {
        // Paging loads every top id and then slices with DBSupport.range, so the cost does not
        // shrink with a small count.
        return DBSupport.range(getAllTopAppSystemIDs(), start, count);
    }

    public Iterator getAllTopAppSystems() {
        // The iterator receives only ids. The objects are produced by the iterator as it is
        // walked.
        return new AppSystemIterator(getAllTopAppSystemIDs());
    }

    public Iterator getTopAppSystems(int start, int count) {
        return new AppSystemIterator(getTopAppSystemIDs(start, count));
    }

    public Iterator getAllAppSystems() {
        return new AppSystemIterator(getAllAppSystemIDs());
    }

    public Iterator getAllResources() {
        return new ResourceIterator(getAllResourceIDs());
    }

    public Iterator getAllElements() {
        return new ElementIterator(getAllElementIDs());
    }

    public Iterator getAllModules() {
        return new ModuleIterator(getAllModuleIDs());
    }

    /**
     * The paged iterators reuse the matching get*IDs(start, count) slices, so their order is the
     * order of the full query.
     */
    public Iterator getAppSystems(int start, int count) {
        return new AppSystemIterator(getAppSystemIDs(start, count));
    }

    public Iterator getResources(int start, int count) {
        return new ResourceIterator(getResourceIDs(start, count));
    }

    public Iterator getElements(int start, int count) {
        return new ElementIterator(getElementIDs(start, count));
    }

    public Iterator getModules(int start, int count) {
        return new ModuleIterator(getModuleIDs(start, count));
    }

    /**
     * @return all application systems in tree order, each before its sub systems
     */
    public long[] getAllAppSystemIDs() {
        // An empty parameter array is passed because the query has no placeholders.
        return DBSupport.queryLongs(ALL_APP_SYSTEM_IDS, new Object[0]);
    }

    public long[] getAllResourceIDs() {
        return DBSupport.queryLongs(ALL_RESOURCE_IDS, new Object[0]);
    }

    public long[] getAllElementIDs() {
        return DBSupport.queryLongs(ALL_ELEMENT_IDS, new Object[0]);
    }

    public long[] getAllModuleIDs() {
        return DBSupport.queryLongs(ALL_MODULE_IDS, new Object[0]);
    }

    /**
     * Each paged call re-runs the full query and slices the result, so two pages read at different
     * times can overlap or skip rows if the table changes between them.
     */
    public long[] getAppSystemIDs(int start, int count) {
        return DBSupport.range(getAllAppSystemIDs(), start, count);
    }

    public long[] getResourceIDs(int start, int count) {
        return DBSupport.range(getAllResourceIDs(), start, count);
    }

    public long[] getElementIDs(int start, int count) {
        return DBSupport.range(getAllElementIDs(), start, count);
    }

    public long[] getModuleIDs(int start, int count) {
        return DBSupport.range(getAllModuleIDs(), start, count);
    }

    public int getAllAppSystemCount() {
        // The count is taken from the same full query, so it agrees with getAllAppSystemIDs at the
        // moment of the call.
        return getAllAppSystemIDs().length;
    }

    public int getAllResourceCount() {
        return getAllResourceIDs().length;
    }

    public int getAllElementCount() {
        return getAllElementIDs().length;
    }

    public int getAllModuleCount() {
        return getAllModuleIDs().length;
    }

    public IAppSystem getAppSystem(long id) throws AppSystemNotFoundException {
        return DBAppSystem.find(id);
    }

    public IAppSystem getAppSystem(String label) throws AppSystemNotFoundException {
        // The label is resolved to an id first, so an unknown label fails in getAppSystemID before
        // find is called.
        return DBAppSystem.find(getAppSystemID(label));
    }

    public long getAppSystemID(String label) throws AppSystemNotFoundException {
        // The label is resolved through DBAppSystem.ID_CACHE and DBAppSystem.LOAD_ID. A result of
        // -1 means not found and is turned into the typed exception, so callers never receive -1.
        long id = DBAppSupport.labelToID(DBAppSystem.ID_CACHE, label, DBAppSystem.LOAD_ID);
        if (id == -1) {
            throw new AppSystemNotFoundException("app system [" + label + "] not found");
        }
        return id;
    }

    public IResource getResource(long id) throws ResourceNotFoundException {
        return DBResource.find(id);
    }

    /**
     * @param label the label of the resource, for web resources its URI
     */
    public IResource getResource(String label) throws ResourceNotFoundException {
        // This follows the same label-then-id path as app systems, using the resource cache and
        // load query.
        return DBResource.find(getResourceID(label));
    }

    public long getResourceID(String label) throws ResourceNotFoundException {
        // This uses the same -1 not-found convention as getAppSystemID, with the resource cache
        // and query.
        long id = DBAppSupport.labelToID(DBResource.ID_CACHE, label, DBResource.LOAD_ID);
        if (id == -1) {
            throw new ResourceNotFoundException("resource [" + label + "] not found");
        }
        return id;
    }

    public IElement getElement(long id) throws ElementNotFoundException {
        return DBElement.find(id);
    }

    public IElement getElement(String label) throws ElementNotFoundException {
        return DBElement.find(getElementID(label));
    }

    public long getElementID(String label) throws ElementNotFoundException {
        // This uses the same -1 not-found convention, with the element cache and query.
        long id = DBAppSupport.labelToID(DBElement.ID_CACHE, label, DBElement.LOAD_ID);
        if (id == -1) {
            throw new ElementNotFoundException("element [" + label + "] not found");
        }
        return id;
    }

    public IModule getModule(long id) throws ModuleNotFoundException {
        return DBModule.find(id);
    }

    public IModule getModule(String label) throws ModuleNotFoundException {
        return DBModule.find(getModuleID(label));
    }

    public long getModuleID(String label) throws ModuleNotFoundException {
        // This uses the same -1 not-found convention, with the module cache and query.
        long id = DBAppSupport.labelToID(DBModule.ID_CACHE, label, DBModule.LOAD_ID);
        if (id == -1) {
            throw new ModuleNotFoundException("module [" + label + "] not found");
        }
        return id;
    }

    public ITmplTree getTmplTree(long id) throws TmplTreeNotFoundException {
        return DBTmplTree.find(id);
    }

    public ITmplTree getTmplTree(String label) throws TmplTreeNotFoundException {
        return DBTmplTree.find(getTmplTreeID(label));
    }

    public long getTmplTreeID(String label) throws TmplTreeNotFoundException {
        // This uses the same -1 not-found convention, with the template tree cache and query.
        long id = DBAppSupport.labelToID(DBTmplTree.ID_CACHE, label, DBTmplTree.LOAD_ID);
        if (id == -1) {
            throw new TmplTreeNotFoundException("template tree [" + label + "] not found");
        }
        return id;
    }

    public ITTNode getTTNode(long id) throws TTNodeNotFoundException {
        // Template tree nodes can be fetched only by id; this manager has no label lookup for
        // them.
        return DBTTNode.find(id);
    }

    /**
     * @return the modules the resource is linked into
     */
    public Iterator getResourceModules(IResource resource) {
        // The query takes one parameter, the resource id converted by DBSupport.id. The module ids
        // it returns are wrapped in a ModuleIterator like the other listings.
        return new ModuleIterator(DBSupport.queryLongs(DBModule.LOAD_RESOURCE_MODULE_IDS,
            new Object[] {DBSupport.id(resource.getID())}));
    }

    /**
     * The raw manager checks nothing; AppSystemManagerProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        // Returns true for every behavior id without looking at it.
        return true;
    }

    public String getRootAppSystemLabel() {
        return EpassObjects.ROOT_APP_SYSTEM_LABEL;
    }

    public String toString() {
        return "DBAppSystemManager";
    }

    private IAppSystem createdTop(IAppSystem top) {
        // The listeners are called after the system has been created, so they receive an object
        // that already exists in the database, and the same object is returned to the caller.
        TopAppSystemCreateListener.fireAll(top);
        return top;
    }
}
