/*
 * Database-backed application system: an instance holds the columns of one t_eps_app_system row
 * and is kept in the object cache, while parents, children and depth are read each time from the
 * nested-set columns through EpassLongTreeUtils. Static helpers (find, create, childOf, setLocked,
 * setChildIndex, moveChild, loadTree) do the lookups and tree edits, and those that read or change
 * the tree take STRUCTURE_LOCK. Resources, modules and template trees are found by querying their
 * own tables on fAppSystemID; the recursive listings query this system first, then each descendant
 * in tree order. Each setter writes its column first, then the field, then puts the object back in
 * the cache through changed.
 */
package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.appsystem.AppSystemAlreadyExistsException;
import com.renrirex.epass2.appsystem.AppSystemException;
import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemIterator;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.ElementIterator;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.ModuleAlreadyExistsException;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.appsystem.ModuleIterator;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.appsystem.ResourceAlreadyExistsException;
import com.renrirex.epass2.appsystem.ResourceException;
import com.renrirex.epass2.appsystem.ResourceIterator;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.appsystem.TmplTreeException;
import com.renrirex.epass2.appsystem.TmplTreeIterator;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.EpassTables;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.base.database.DBExtendableObject;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.monitor.appsystem.ModuleDeleteMonitor;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.util.EpassLongTreeUtils;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.util.LongTree;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * An application system, one row of the nested-set tree t_eps_app_system under the virtual root
 * (id 1); the top application systems are the children of the root. Its resources, modules and
 * template trees name it in their rows. Objects are cached in "asCache" under their id, labels in
 * "asIDCache".
 */
public class DBAppSystem extends DBExtendableObject implements IAppSystem, ICacheable {
    /**
     * Objects are keyed by the decimal string of their id; ID_CACHE maps a label to a
     * CacheableLong id.
     */
    static final String CACHE = CacheScaleManager.AS_CACHE_NAME;
    static final String ID_CACHE = CacheScaleManager.AS_ID_CACHE_NAME;

    /**
     * Serializes the changes of the application-system tree with its reads.
     */
    static final Object STRUCTURE_LOCK = new Object();

    /**
     * The condition fAppSystemID<>1 keeps the virtual root out, so find reports the root as not
     * found; existingID handles the root separately for that reason.
     */
    private static final String LOAD = "SELECT fAppSystemID, fLabel, fName, fDesc, fEntry, fStateID, fIsLocked"
        + " FROM t_eps_app_system WHERE fAppSystemID=? AND fAppSystemID<>1";
    static final String LOAD_ID = "SELECT fAppSystemID FROM t_eps_app_system WHERE fLabel=? AND fAppSystemID<>1";
    /**
     * fLeft and fRight start at 0; create places the node through updateNewNodeLeftRight before it
     * releases STRUCTURE_LOCK, so loadTree never reads the row unplaced.
     */
    private static final String INSERT = "INSERT INTO t_eps_app_system"
        + " (fAppSystemID, fLeft, fRight, fLabel, fName, fDesc) VALUES (?,0,0,?,?,?)";
    /**
     * Resources are ordered by fIndex, ties by id; setSubResourceIndex rewrites fIndex as 0 to n-1
     * for every resource of the system.
     */
    private static final String LOAD_RESOURCE_IDS =
        "SELECT fResID FROM t_eps_resource WHERE fAppSystemID=? ORDER BY fIndex, fResID";
    private static final String SET_RESOURCE_INDEX =
        "UPDATE t_eps_resource SET fIndex=? WHERE fAppSystemID=? AND fResID=?";
    /**
     * Modules and template trees have no index column and are listed by id.
     */
    private static final String LOAD_MODULE_IDS =
        "SELECT fModuleID FROM t_eps_module WHERE fAppSystemID=? ORDER BY fModuleID";
    private static final String LOAD_TREE_IDS =
        "SELECT fTmplTreeID FROM t_eps_tmpl_tree WHERE fAppSystemID=? ORDER BY fTmplTreeID";
    private static final String LOAD_TREE_IDS_OF_TYPE =
        "SELECT fTmplTreeID FROM t_eps_tmpl_tree WHERE fAppSystemID=? AND fTreeType=? ORDER BY fTmplTreeID";
    private static final String LOAD_CUSTOM_TREE_IDS = "SELECT fTmplTreeID FROM t_eps_tmpl_tree"
        + " WHERE fAppSystemID=? AND fTreeType=? AND fOwnerID=? ORDER BY fTmplTreeID";
    /**
     * The display selection is per user: a tree is listed when t_eps_tmpl_tree_display holds a row
     * for that tree and user.
     */
    private static final String LOAD_DISPLAY_TREE_IDS = "SELECT t.fTmplTreeID FROM t_eps_tmpl_tree t, t_eps_tmpl_tree_display d"
        + " WHERE t.fTmplTreeID=d.fTmplTreeID AND t.fAppSystemID=? AND d.fUserID=? ORDER BY t.fTmplTreeID";
    private static final String IS_DISPLAY_TREE =
        "SELECT fTmplTreeID FROM t_eps_tmpl_tree_display WHERE fTmplTreeID=? AND fUserID=?";
    private static final String INSERT_DISPLAY_TREE =
        "INSERT INTO t_eps_tmpl_tree_display (fTmplTreeID, fUserID) VALUES (?,?)";
    private static final String DELETE_DISPLAY_TREE =
        "DELETE FROM t_eps_tmpl_tree_display WHERE fTmplTreeID=? AND fUserID=?";
    /**
     * More than one tree of a system can carry fIsDefault=1, so this returns a list.
     */
    private static final String LOAD_DEFAULT_TREE_IDS =
        "SELECT fTmplTreeID FROM t_eps_tmpl_tree WHERE fAppSystemID=? AND fIsDefault=1 ORDER BY fTmplTreeID";
    private static final String SET_DEFAULT_TREE =
        "UPDATE t_eps_tmpl_tree SET fIsDefault=? WHERE fTmplTreeID=? AND fAppSystemID=?";

    private long myID;
    private String myLabel;
    private String myName;
    private String myDesc;
    private String myEntry;
    /**
     * -1 stands for "no state"; setState keeps the column NULL in that case.
     */
    private long myStateID;
    private boolean myLocked;

    /**
     * The array must follow the column order of LOAD: id, label, name, desc, entry, state, lock
     * flag.
     */
    private DBAppSystem(Object[] row) {
        super(EpassObjects.APP_SYSTEM_TYPE_ID);
        myID = DBSupport.toLong(row[0]);
        myLabel = (String) row[1];
        myName = (String) row[2];
        myDesc = (String) row[3];
        myEntry = (String) row[4];
        myStateID = DBSupport.toLong(row[5]);
        // Only a stored value of 1 counts as locked; any other value reads as unlocked.
        myLocked = DBSupport.toLong(row[6]) == 1;
    }

    /**
     * @return the application system with the id; the virtual root is not one of them
     */
    static DBAppSystem find(long id) throws AppSystemNotFoundException {
        String key = String.valueOf(id);
        // A cache hit returns the shared cached object, so changes made through one caller's
        // reference are seen by every later find.
        DBAppSystem app_system = (DBAppSystem) CacheUtils.getCachedObject(CACHE, key);
        if (app_system == null) {
            Object[] row = DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)});
            if (row == null) {
                throw new AppSystemNotFoundException("app system [" + id + "] not found");
            }
            app_system = new DBAppSystem(row);
            CacheUtils.addExistObjectInCache(CACHE, key, app_system);
        }
        return app_system;
    }

    /**
     * Inserts an application system as the last child of the parent (the root for a top one).
     */
    static DBAppSystem create(long id, boolean manual_id, long parent_id, String label, String name, String desc)
            throws AppSystemAlreadyExistsException {
        // The label, name and desc that are checked and stored are those that ValidityManager
        // returns, not the arguments as given.
        label = ValidityManager.getAppSystemLabel(label);
        name = ValidityManager.getAppSystemName(name);
        desc = ValidityManager.getAppSystemDesc(desc);
        // Only caller-chosen ids are checked against the sequence range; ids taken from
        // SequenceManager are not.
        if (manual_id) {
            DBAppSupport.checkManualID(id);
        }
        synchronized (STRUCTURE_LOCK) {
            // The duplicate check on label or id runs inside the lock, so no other create in this
            // process can insert between the check and the insert.
            if (DBSupport.queryLong("SELECT fAppSystemID FROM t_eps_app_system WHERE fLabel=? OR fAppSystemID=?",
                    new Object[] {label, DBSupport.id(id)}, -1) != -1) {
                throw new AppSystemAlreadyExistsException("app system [" + id + ", " + label + "] already exists");
            }
            DBSupport.update(INSERT, new Object[] {DBSupport.id(id), label, name, desc});
            treeUtils().updateNewNodeLeftRight(id, parent_id);
        }
        // Created outside the lock, after the row and its place in the tree exist.
        DBAppSupport.createPermsManager(EpassObjects.APP_SYSTEM_TYPE_ID, id, label);
        // The row is read back so the object also holds the columns INSERT does not set, such as
        // fEntry, fStateID and fIsLocked.
        DBAppSystem app_system = new DBAppSystem(DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)}));
        // Both caches get the new object, so lookups by id and by label find it without a query.
        DBAppSupport.cacheNew(CACHE, ID_CACHE, id, label, app_system);
        return app_system;
    }

    static LongTree loadTree() {
        // Holding STRUCTURE_LOCK keeps a tree read from overlapping an insert, move or delete made
        // through this class.
        synchronized (STRUCTURE_LOCK) {
            return treeUtils().loadRefreshedTree();
        }
    }

    private static EpassLongTreeUtils treeUtils() {
        // A new configured instance on each call, pointed at the application-system table with the
        // virtual root as root.
        EpassLongTreeUtils utils = new EpassLongTreeUtils();
        utils.setTableName(EpassTables.AS_STRUCTURE_TREE_TABLE_NAME);
        utils.setIDFieldName(EpassTables.AS_ID_FIELD_NAME);
        utils.setLeftFieldName(EpassTables.AS_LEFT_FIELD_NAME);
        utils.setRightFieldName(EpassTables.AS_RIGHT_FIELD_NAME);
        utils.setRootNodeID(EpassObjects.ROOT_APP_SYSTEM_ID);
        return utils;
    }

    /**
     * @return the id of an application system or of the virtual root, checked to exist
     */
    static long existingID(IAppSystem app_system) throws AppSystemNotFoundException {
        // The root has no loadable row, so it is accepted here by id; this lets moveChild make a
        // system a top one.
        if (app_system.getID() == EpassObjects.ROOT_APP_SYSTEM_ID) {
            return EpassObjects.ROOT_APP_SYSTEM_ID;
        }
        return find(app_system.getID()).getID();
    }

    /**
     * @throws AppSystemNotFoundException when the other system is not a child of the parent
     */
    static DBAppSystem childOf(long parent_id, IAppSystem child) throws AppSystemNotFoundException {
        DBAppSystem db_child = find(child.getID());
        // Only a direct child passes: a grandchild of parent_id has a different parent and is
        // rejected.
        if (loadTree().getParent(db_child.getID()) != parent_id) {
            throw new AppSystemNotFoundException("app system [" + db_child.getLabel()
                + "] is not a sub app system of [" + parent_id + "]");
        }
        return db_child;
    }

    static void setLocked(long parent_id, IAppSystem child, boolean locked) throws AppSystemNotFoundException {
        DBAppSystem db_child = childOf(parent_id, child);
        // Writes the flag through the statement AppSystemFactory provides, then the field, then
        // refreshes the cache entry.
        DBSupport.update(AppSystemFactory.SET_APP_SYSTEM_LOCK_FLAG,
            new Object[] {DBSupport.flag(locked), DBSupport.id(db_child.getID())});
        db_child.myLocked = locked;
        db_child.changed();
    }

    static void setChildIndex(long parent_id, IAppSystem child, int index)
            throws AppSystemNotFoundException, InvalidNewIndexException {
        // The child is checked before the lock is taken; the index is then checked against the
        // sibling count read inside the lock. With 3 children, 0 to 2 are valid and 3 throws.
        DBAppSystem db_child = childOf(parent_id, child);
        synchronized (STRUCTURE_LOCK) {
            EpassLongTreeUtils utils = treeUtils();
            if (index < 0 || index >= utils.loadRefreshedTree().getChildren(parent_id).length) {
                throw new InvalidNewIndexException("invalid index [" + index + "] for app system [" + db_child.getLabel() + "]");
            }
            utils.setNodeNewIndex(db_child.getID(), index);
        }
    }

    static void moveChild(long parent_id, IAppSystem child, IAppSystem new_parent) throws AppSystemNotFoundException {
        DBAppSystem db_child = childOf(parent_id, child);
        // The new parent goes through existingID, so it may be the virtual root but otherwise must
        // have a row.
        long new_parent_id = existingID(new_parent);
        synchronized (STRUCTURE_LOCK) {
            treeUtils().moveNode(db_child.getID(), new_parent_id);
        }
    }

    /**
     * Removes the application system once its delete monitors have agreed: its template trees,
     * extend values, sort rows, permissions manager and its row.
     */
    void remove() {
        // Template trees go first, through an iterator that skips any tree it can no longer load;
        // the tree node is deleted only after the extend values, sort index and permissions
        // manager, and the caches are cleared last.
        for (Iterator it = new TmplTreeIterator(getAllTmplTreeIDs()); it.hasNext();) {
            ((DBTmplTree) it.next()).remove();
        }
        deleteAllProperties();
        // The sort index is keyed as "<type id>.<system id>".
        SortUtils.flushIndex(EpassObjects.APP_SYSTEM_TYPE_ID + "." + myID);
        DBAppSupport.destroyPermsManager(EpassObjects.APP_SYSTEM_TYPE_ID, myID);
        synchronized (STRUCTURE_LOCK) {
            treeUtils().deleteNode(myID);
        }
        DBAppSupport.uncache(CACHE, ID_CACHE, myID, myLabel);
    }

    public long getID() {
        return myID;
    }

    /**
     * @return the place of this system among the children of its parent, 0 first
     */
    public int getChildIndex() {
        // The siblings come from the current tree; when this id is no longer among its parent's
        // children the result is INVALID_INDEX.
        LongTree tree = loadTree();
        long[] siblings = tree.getChildren(tree.getParent(myID));
        for (int i = 0; i < siblings.length; i++) {
            if (siblings[i] == myID) {
                return i;
            }
        }
        return EpassObjects.INVALID_INDEX;
    }

    public String getLabel() {
        return myLabel;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        myName = update("fName", ValidityManager.getAppSystemName(name));
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        myDesc = update("fDesc", ValidityManager.getAppSystemDesc(desc));
        changed();
    }

    public String getEntry() {
        return myEntry;
    }

    public void setEntry(String entry) {
        myEntry = update("fEntry", ValidityManager.getAppSystemEntry(entry));
        changed();
    }

    /**
     * @return the state type, or null when none is set
     */
    public IType getState() {
        // The -1 sentinel and a type that cannot be found both give null.
        if (myStateID == -1) {
            return null;
        }
        try {
            return TypeManagerFactory.getInstance().getType(myStateID);
        } catch (TypeNotFoundException e) {
            return null;
        }
    }

    public void setState(IType state) {
        // A null state is written as SQL NULL and kept as -1 in the field, so getState answers
        // null without a query.
        DBSupport.update("UPDATE t_eps_app_system SET fStateID=? WHERE fAppSystemID=?",
            new Object[] {state == null ? null : DBSupport.id(state.getID()), DBSupport.id(myID)});
        myStateID = state == null ? -1 : state.getID();
        changed();
    }

    public boolean isLocked() {
        return myLocked;
    }

    /**
     * @return the parent, or null for a top application system
     */
    public IAppSystem getParent() {
        long parent_id = loadTree().getParent(myID);
        // Both the virtual root and no parent at all give null; a parent whose row cannot be
        // loaded gives null too.
        if (parent_id == EpassObjects.ROOT_APP_SYSTEM_ID || parent_id == LongTree.NO_PARENT) {
            return null;
        }
        try {
            return find(parent_id);
        } catch (AppSystemNotFoundException e) {
            return null;
        }
    }

    /**
     * @return 1 for a top application system, one more for each level below
     */
    public int getAppSystemDepth() {
        LongTree tree = loadTree();
        int depth = 0;
        // Counts every ancestor including the virtual root: for a top system the loop sees only
        // the root, giving 1; its child sees its parent and the root, giving 2.
        for (long id = tree.getParent(myID); id != LongTree.NO_PARENT; id = tree.getParent(id)) {
            depth++;
        }
        return depth;
    }

    public boolean isTopAppSystem() {
        return loadTree().getParent(myID) == EpassObjects.ROOT_APP_SYSTEM_ID;
    }

    /**
     * The arguments are label, name and description.
     */
    public IAppSystem createSubAppSystem(String label, String name, String desc) throws AppSystemAlreadyExistsException {
        // Takes the next id from the sequence and skips the manual-id check; the overload below
        // checks the caller's id against the sequence range.
        return create(SequenceManager.nextID(EpassObjects.APP_SYSTEM_TYPE_ID), false, myID, label, name, desc);
    }

    public IAppSystem createSubAppSystem(long id, String label, String name, String desc)
            throws AppSystemAlreadyExistsException {
        return create(id, true, myID, label, name, desc);
    }

    /**
     * Asks the sub app system delete monitors first; they clean up or refuse.
     */
    public void deleteSubAppSystem(IAppSystem sub_app_system) throws AppSystemException {
        DBAppSystem db_sub = childOf(myID, sub_app_system);
        // A monitor that refuses throws here, so remove is never reached and nothing is deleted.
        SubAppSystemDeleteMonitor.queryAll(db_sub);
        db_sub.remove();
    }

    public void lockSubAppSystem(IAppSystem sub_app_system) throws AppSystemNotFoundException {
        setLocked(myID, sub_app_system, true);
    }

    public void unlockSubAppSystem(IAppSystem sub_app_system) throws AppSystemNotFoundException {
        setLocked(myID, sub_app_system, false);
    }

    public void setSubAppSystemIndex(IAppSystem sub_app_system, int index)
            throws AppSystemNotFoundException, InvalidNewIndexException {
        setChildIndex(myID, sub_app_system, index);
    }

    /**
     * Moves a sub application system under another one, or under the virtual root (id 1), where
     * it becomes a top application system.
     */
    public void moveSubAppSystem(IAppSystem sub_app_system, IAppSystem new_parent) throws AppSystemNotFoundException {
        moveChild(myID, sub_app_system, new_parent);
    }

    public int getAllSubAppSystemCount() {
        return getAllSubAppSystemIDs().length;
    }

    public Iterator getAllSubAppSystems() {
        return new AppSystemIterator(getAllSubAppSystemIDs());
    }

    public Iterator getSubAppSystems(int start, int count) {
        return new AppSystemIterator(getSubAppSystemIDs(start, count));
    }

    public long[] getAllSubAppSystemIDs() {
        // Direct children only, in the order the tree holds them.
        return loadTree().getChildren(myID);
    }

    public long[] getSubAppSystemIDs(int start, int count) {
        return DBSupport.range(getAllSubAppSystemIDs(), start, count);
    }

    public int getAllRecursiveSubAppSystemCount() {
        return getAllRecursiveSubAppSystemIDs().length;
    }

    public Iterator getAllRecursiveSubAppSystems() {
        return new AppSystemIterator(getAllRecursiveSubAppSystemIDs());
    }

    public Iterator getRecursiveSubAppSystems(int start, int count) {
        return new AppSystemIterator(getRecursiveSubAppSystemIDs(start, count));
    }

    /**
     * @return the ids of all systems below this one, each before its own subs
     */
    public long[] getAllRecursiveSubAppSystemIDs() {
        // Each call loads the whole tree again; every recursive listing below builds on this one.
        return loadTree().getRecursiveChildren(myID);
    }

    public long[] getRecursiveSubAppSystemIDs(int start, int count) {
        return DBSupport.range(getAllRecursiveSubAppSystemIDs(), start, count);
    }

    public boolean isSubAppSystemOf(IAppSystem app_system) {
        // Compares the parent id only, so passing an object whose id is the root's gives true for
        // every top system.
        return loadTree().getParent(myID) == app_system.getID();
    }

    public boolean isRecursiveSubAppSystemOf(IAppSystem app_system) {
        LongTree tree = loadTree();
        // Walks up to the top, the virtual root included, so a sub system is any number of levels
        // below.
        for (long id = tree.getParent(myID); id != LongTree.NO_PARENT; id = tree.getParent(id)) {
            if (id == app_system.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The arguments are label, display name, description, type and access entry.
     */
    public IResource createResource(String label, String display_name, String desc, IType type, String access_entry)
            throws ResourceAlreadyExistsException {
        // Sequence id without the manual-id check; the next overload passes a caller-chosen id
        // with the check.
        return DBResource.create(SequenceManager.nextID(EpassObjects.RESOURCE_TYPE_ID), false, myID, label,
            display_name, desc, type, access_entry);
    }

    public IResource createResource(long id, String label, String display_name, String desc, IType type,
                                    String access_entry) throws ResourceAlreadyExistsException {
        return DBResource.create(id, true, myID, label, display_name, desc, type, access_entry);
    }

    public IResource createResource(String label, String display_name, String desc, String access_entry)
            throws ResourceAlreadyExistsException {
        // The type stays null when no type is given.
        return createResource(label, display_name, desc, null, access_entry);
    }

    /**
     * Asks the resource delete monitors first; they clean up or refuse.
     */
    public void deleteResource(IResource resource) throws ResourceException {
        // Loads the resource and refuses it unless its row names this system.
        DBResource db_resource = ownResource(resource);
        ResourceDeleteMonitor.queryAll(db_resource);
        db_resource.remove();
    }

    public void lockResource(IResource resource) throws ResourceNotFoundException {
        ownResource(resource).setLocked(true);
    }

    public void unlockResource(IResource resource) throws ResourceNotFoundException {
        ownResource(resource).setLocked(false);
    }

    /**
     * Moves a resource of this system to the end of the resources of another system.
     */
    public void moveResource(IResource resource, IAppSystem new_app_system)
            throws ResourceNotFoundException, AppSystemNotFoundException {
        DBResource db_resource = ownResource(resource);
        // find rejects the virtual root, so a resource cannot be moved to it.
        db_resource.moveTo(find(new_app_system.getID()).getID());
    }

    public void setSubResourceIndex(IResource resource, int index)
            throws ResourceNotFoundException, InvalidNewIndexException {
        DBResource db_resource = ownResource(resource);
        // Example: resources {10, 20, 30} with 30 moved to index 0: moveTo drops 30, leaving {10,
        // 20}, and puts it at place 0, giving {30, 10, 20}; writeOrder then sets fIndex 0, 1 and 2
        // on these rows.
        long[] ids = getAllResourceIDs();
        if (index < 0 || index >= ids.length) {
            throw new InvalidNewIndexException("invalid index [" + index + "] for resource [" + db_resource.getLabel() + "]");
        }
        DBAppSupport.writeOrder(SET_RESOURCE_INDEX, myID, DBAppSupport.moveTo(ids, db_resource.getID(), index));
    }

    public Iterator getAllResources() {
        return new ResourceIterator(getAllResourceIDs());
    }

    public Iterator getResources(int start, int count) {
        return new ResourceIterator(getResourceIDs(start, count));
    }

    public int getAllResourceCount() {
        return getAllResourceIDs().length;
    }

    public long[] getAllResourceIDs() {
        return DBSupport.queryLongs(LOAD_RESOURCE_IDS, new Object[] {DBSupport.id(myID)});
    }

    public long[] getResourceIDs(int start, int count) {
        return DBSupport.range(getAllResourceIDs(), start, count);
    }

    public Iterator getAllRecursiveResources() {
        return new ResourceIterator(getAllRecursiveResourceIDs());
    }

    public Iterator getRecursiveResources(int start, int count) {
        return new ResourceIterator(getRecursiveResourceIDs(start, count));
    }

    public int getAllRecursiveResourceCount() {
        return getAllRecursiveResourceIDs().length;
    }

    /**
     * @return the resources of this system, then those of each system below it
     */
    public long[] getAllRecursiveResourceIDs() {
        // One query per system: this one first, then each descendant in the order
        // getAllRecursiveSubAppSystemIDs gives.
        return collect(LOAD_RESOURCE_IDS, DBAppSupport.concat(myID, getAllRecursiveSubAppSystemIDs()));
    }

    public long[] getRecursiveResourceIDs(int start, int count) {
        return DBSupport.range(getAllRecursiveResourceIDs(), start, count);
    }

    public Iterator getAllRecursiveElements() {
        return new ElementIterator(getAllRecursiveElementIDs());
    }

    public Iterator getRecursiveElements(int start, int count) {
        return new ElementIterator(getRecursiveElementIDs(start, count));
    }

    public int getAllRecursiveElementCount() {
        return getAllRecursiveElementIDs().length;
    }

    public long[] getAllRecursiveElementIDs() {
        // Elements are queried one resource at a time, in the order of the recursive resource
        // list.
        return collect(DBResource.LOAD_ELEMENT_IDS, getAllRecursiveResourceIDs());
    }

    public long[] getRecursiveElementIDs(int start, int count) {
        return DBSupport.range(getAllRecursiveElementIDs(), start, count);
    }

    /**
     * The arguments are id, label and name.
     */
    public IModule createModule(long id, String label, String name) throws ModuleAlreadyExistsException {
        // No description means an empty string, not null.
        return createModule(id, label, name, "");
    }

    public IModule createModule(long id, String label, String name, String desc) throws ModuleAlreadyExistsException {
        // The id is caller-chosen, so DBModule.create is told it is manual; the label-only
        // overloads take it from the sequence.
        return DBModule.create(id, true, myID, label, name, desc);
    }

    public IModule createModule(String label, String name) throws ModuleAlreadyExistsException {
        return createModule(label, name, "");
    }

    public IModule createModule(String label, String name, String desc) throws ModuleAlreadyExistsException {
        return DBModule.create(SequenceManager.nextID(EpassObjects.MODULE_TYPE_ID), false, myID, label, name, desc);
    }

    /**
     * Asks the module delete monitors first; they clean up or refuse.
     */
    public void deleteModule(IModule module) throws ModuleException {
        DBModule db_module = DBModule.find(module.getID());
        // Checked here rather than through a helper; a module of another system is reported as not
        // found.
        if (db_module.getAppSystemID() != myID) {
            throw new ModuleNotFoundException("module [" + db_module.getLabel() + "] is not in app system [" + myLabel + "]");
        }
        ModuleDeleteMonitor.queryAll(db_module);
        db_module.remove();
    }

    public Iterator getAllModules() {
        return new ModuleIterator(getAllModuleIDs());
    }

    public Iterator getModules(int start, int count) {
        return new ModuleIterator(getModuleIDs(start, count));
    }

    public long[] getAllModuleIDs() {
        return DBSupport.queryLongs(LOAD_MODULE_IDS, new Object[] {DBSupport.id(myID)});
    }

    public long[] getModuleIDs(int start, int count) {
        return DBSupport.range(getAllModuleIDs(), start, count);
    }

    public long[] getAllRecursiveModuleIDs() {
        return collect(LOAD_MODULE_IDS, DBAppSupport.concat(myID, getAllRecursiveSubAppSystemIDs()));
    }

    public long[] getRecursiveModuleIDs(int start, int count) {
        return DBSupport.range(getAllRecursiveModuleIDs(), start, count);
    }

    public int getAllModuleCount() {
        return getAllModuleIDs().length;
    }

    public Iterator getAllRecursiveModules() {
        return new ModuleIterator(getAllRecursiveModuleIDs());
    }

    public Iterator getRecursiveModules(int start, int count) {
        return new ModuleIterator(getRecursiveModuleIDs(start, count));
    }

    public int getAllRecursiveModuleCount() {
        return getAllRecursiveModuleIDs().length;
    }

    /**
     * The arguments are label, name and description.
     */
    public ITmplTree createCommonTmplTree(String label, String name, String desc) throws TmplTreeException {
        // A common tree has no owner; a custom tree belongs to the given user.
        return DBTmplTree.create(myID, label, name, desc, AppSystemFactory.COMMON_TEMPLATE_TREE, null);
    }

    public ITmplTree createCustomTmplTree(String label, String name, String desc, IUser owner)
            throws TmplTreeException {
        return DBTmplTree.create(myID, label, name, desc, AppSystemFactory.CUSTOM_TEMPLATE_TREE, owner);
    }

    public void deleteCommonTmplTree(ITmplTree tree) throws TmplTreeException {
        ownTree(tree, AppSystemFactory.COMMON_TEMPLATE_TREE).remove();
    }

    public void deleteCustomTmplTree(ITmplTree tree) throws TmplTreeException {
        ownTree(tree, AppSystemFactory.CUSTOM_TEMPLATE_TREE).remove();
    }

    public ITmplTree cloneCommonTmplTree(ITmplTree tree, String label) throws TmplTreeException {
        // ownTree refuses a tree of another system or of the other type, so a custom tree cannot
        // be cloned as a common one through this method.
        DBTmplTree source = ownTree(tree, AppSystemFactory.COMMON_TEMPLATE_TREE);
        return source.cloneAs(label, AppSystemFactory.COMMON_TEMPLATE_TREE, null);
    }

    public ITmplTree cloneCustomTmplTree(ITmplTree tree, String label) throws TmplTreeException {
        DBTmplTree source = ownTree(tree, AppSystemFactory.CUSTOM_TEMPLATE_TREE);
        // The clone keeps the owner of the source tree.
        return source.cloneAs(label, AppSystemFactory.CUSTOM_TEMPLATE_TREE, source.getOwner());
    }

    public ITmplTree cloneCommonTmplTreeToCustom(ITmplTree tree, IUser creator, String label) throws TmplTreeException {
        DBTmplTree source = ownTree(tree, AppSystemFactory.COMMON_TEMPLATE_TREE);
        // The clone belongs to the creator given.
        return source.cloneAs(label, AppSystemFactory.CUSTOM_TEMPLATE_TREE, creator);
    }

    public ITmplTree cloneCustomTmplTreeToCommon(ITmplTree tree, String label) throws TmplTreeException {
        DBTmplTree source = ownTree(tree, AppSystemFactory.CUSTOM_TEMPLATE_TREE);
        // The clone is common and has no owner.
        return source.cloneAs(label, AppSystemFactory.COMMON_TEMPLATE_TREE, null);
    }

    public Iterator getAllTmplTrees() {
        return new TmplTreeIterator(getAllTmplTreeIDs());
    }

    public int getAllTmplTreeCount() {
        return getAllTmplTreeIDs().length;
    }

    public long[] getAllTmplTreeIDs() {
        return DBSupport.queryLongs(LOAD_TREE_IDS, new Object[] {DBSupport.id(myID)});
    }

    public Iterator getAllCommonTmplTrees() {
        return new TmplTreeIterator(getAllCommonTmplTreeIDs());
    }

    public int getAllCommonTmplTreeCount() {
        return getAllCommonTmplTreeIDs().length;
    }

    public long[] getAllCommonTmplTreeIDs() {
        return DBSupport.queryLongs(LOAD_TREE_IDS_OF_TYPE,
            new Object[] {DBSupport.id(myID), Integer.valueOf(AppSystemFactory.COMMON_TEMPLATE_TREE)});
    }

    public Iterator getAllCustomTmplTrees(IUser user) {
        return new TmplTreeIterator(getAllCustomTmplTreeIDs(user));
    }

    public int getAllCustomTmplTreeCount(IUser user) {
        return getAllCustomTmplTreeIDs(user).length;
    }

    public long[] getAllCustomTmplTreeIDs(IUser user) {
        // Only the custom trees this user owns in this system, not those of other users.
        return DBSupport.queryLongs(LOAD_CUSTOM_TREE_IDS, new Object[] {DBSupport.id(myID),
            Integer.valueOf(AppSystemFactory.CUSTOM_TEMPLATE_TREE), DBSupport.id(user.getID())});
    }

    public Iterator getSelectedDisplayTmplTrees(IUser user) {
        return new TmplTreeIterator(getSelectedDisplayTmplTreeIDs(user));
    }

    public long[] getSelectedDisplayTmplTreeIDs(IUser user) {
        return DBSupport.queryLongs(LOAD_DISPLAY_TREE_IDS, new Object[] {DBSupport.id(myID), DBSupport.id(user.getID())});
    }

    public int getSelectedDisplayTmplTreeCount(IUser user) {
        return getSelectedDisplayTmplTreeIDs(user).length;
    }

    public boolean isTmplTreeSelectedForDisplay(ITmplTree tree, IUser user) {
        // True when a display row exists for the tree and user; the system is not part of this
        // query.
        return DBSupport.queryLongs(IS_DISPLAY_TREE,
            new Object[] {DBSupport.id(tree.getID()), DBSupport.id(user.getID())}).length > 0;
    }

    public void selectDisplayTmplTree(ITmplTree tree, IUser user, boolean selected) {
        Object[] key = new Object[] {DBSupport.id(tree.getID()), DBSupport.id(user.getID())};
        // The check and the write share one lock, so selecting twice inserts one row and
        // deselecting an unselected tree deletes nothing.
        synchronized (AppSystemFactory.TMPL_TREE_STRUCTURE_LOCK) {
            if (selected == isTmplTreeSelectedForDisplay(tree, user)) {
                return;
            }
            DBSupport.update(selected ? INSERT_DISPLAY_TREE : DELETE_DISPLAY_TREE, key);
        }
    }

    public Iterator getDefaultTmplTrees() {
        return new TmplTreeIterator(getDefaultTmplTreeIDs());
    }

    public long[] getDefaultTmplTreeIDs() {
        return DBSupport.queryLongs(LOAD_DEFAULT_TREE_IDS, new Object[] {DBSupport.id(myID)});
    }

    public int getDefaultTmplTreeCount() {
        return getDefaultTmplTreeIDs().length;
    }

    /**
     * A tree of another application system is left alone.
     */
    public void selectTmplTreeDefault(ITmplTree tree) {
        // Other default trees stay default; this sets only the given tree's flag.
        DBSupport.update(SET_DEFAULT_TREE, new Object[] {DBSupport.flag(true), DBSupport.id(tree.getID()), DBSupport.id(myID)});
    }

    public void deselectTmplTreeDefault(ITmplTree tree) {
        DBSupport.update(SET_DEFAULT_TREE, new Object[] {DBSupport.flag(false), DBSupport.id(tree.getID()), DBSupport.id(myID)});
    }

    public boolean isTmplTreeDefault(ITmplTree tree) {
        // Reads the default list from the database on each call and compares ids.
        long[] ids = getDefaultTmplTreeIDs();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == tree.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The raw object checks nothing; AppSystemProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public Permissions getPermissions(IAuthenToken token) {
        return DBAppSupport.getPermissions(EpassObjects.APP_SYSTEM_TYPE_ID, myID, token);
    }

    public IPermissionsManager getPermissionsManager() {
        return DBAppSupport.getPermsManager(EpassObjects.APP_SYSTEM_TYPE_ID, myID);
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 6 + CacheSizes.sizeOflong() * 2 + CacheSizes.sizeOfboolean();
    }

    public boolean equals(Object obj) {
        // Any IAppSystem with the same id counts as equal, whatever its class.
        return (obj instanceof IAppSystem) && ((IAppSystem) obj).getID() == myID;
    }

    public String toString() {
        return myLabel;
    }

    private DBResource ownResource(IResource resource) throws ResourceNotFoundException {
        DBResource db_resource = DBResource.find(resource.getID());
        if (db_resource.getAppSystemID() != myID) {
            throw new ResourceNotFoundException("resource [" + db_resource.getLabel() + "] is not in app system [" + myLabel + "]");
        }
        return db_resource;
    }

    private DBTmplTree ownTree(ITmplTree tree, int tree_type) throws TmplTreeException {
        DBTmplTree db_tree = DBTmplTree.find(tree.getID());
        // Both the owning system and the tree type must match, or the tree is refused.
        if (db_tree.getAppSystemID() != myID || db_tree.getTreeType() != tree_type) {
            throw new TmplTreeException("template tree [" + db_tree.getLabel() + "] is not a "
                + (tree_type == AppSystemFactory.COMMON_TEMPLATE_TREE ? "common" : "custom")
                + " template tree of app system [" + myLabel + "]");
        }
        return db_tree;
    }

    /**
     * @return the ids the query gives for each of the owners, in turn
     */
    private static long[] collect(String sql, long[] owners) {
        // Results keep the order of the owners, then the order each query returns.
        LongList ids = new LongList();
        for (int i = 0; i < owners.length; i++) {
            ids.add(DBSupport.queryLongs(sql, new Object[] {DBSupport.id(owners[i])}));
        }
        return ids.toArray();
    }

    private String update(String column, String value) {
        // The row is written before the field changes, so an update that throws leaves the object
        // unchanged; the value is returned so setters write and assign in one step.
        DBSupport.update("UPDATE t_eps_app_system SET " + column + "=? WHERE fAppSystemID=?",
            new Object[] {value, DBSupport.id(myID)});
        return value;
    }

    private void changed() {
        // The cached entry is replaced with this object, so later find calls return the new
        // values.
        CacheUtils.replaceObjectInCache(CACHE, String.valueOf(myID), this);
    }
}
