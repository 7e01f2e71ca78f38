/*
 * Stores template trees and keeps each tree row together with its node structure, display rows,
 * extend values, sort rows and permissions manager. create checks the application system and the
 * label, then inserts the root node before the tree row. The LOAD query takes the smallest node id
 * of the tree as its root id, so reading the tree back finds that root. Node work is handed to
 * DBTTNode, which in turn looks the tree up through find to get the root id; cloneAs and remove
 * build on that. Both caches are filled by create and cleared by remove.
 */
package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.TTNodeIterator;
import com.renrirex.epass2.appsystem.TmplTreeAlreadyExistsException;
import com.renrirex.epass2.appsystem.TmplTreeException;
import com.renrirex.epass2.appsystem.TmplTreeNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.base.database.DBExtendableObject;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * A template tree of an application system, one row of t_eps_tmpl_tree: common (type 1) or custom
 * (type 2, owned by a user). Its nodes form a nested-set tree in t_eps_node_structure_tree whose
 * root, made with the tree, has the smallest node id. Labels are unique. Objects are cached in
 * "tmplTreeCache" under their id, labels in "tmplTreeIDCache".
 */
public class DBTmplTree extends DBExtendableObject implements ITmplTree, ICacheable {
    static final String CACHE = CacheScaleManager.TMPL_TREE_CACHE_NAME;
    /**
     * Maps a label to its tree id; filled together with the object cache on create and cleared
     * with it on remove.
     */
    static final String ID_CACHE = CacheScaleManager.TMPL_TREE_ID_CACHE_NAME;
    /**
     * Label lookup that create uses to refuse a label already taken.
     */
    static final String LOAD_ID = "SELECT fTmplTreeID FROM t_eps_tmpl_tree WHERE fLabel=?";

    /**
     * The last column is the root id: the smallest node id stored for the tree.
     */
    private static final String LOAD = "SELECT t.fTmplTreeID, t.fAppSystemID, t.fLabel, t.fName, t.fDesc, t.fTreeType,"
        + " t.fOwnerID, (SELECT MIN(n.fTTNodeID) FROM t_eps_node_structure_tree n WHERE n.fTmplTreeID=t.fTmplTreeID)"
        + " FROM t_eps_tmpl_tree t WHERE t.fTmplTreeID=?";
    private static final String INSERT = "INSERT INTO t_eps_tmpl_tree (fTmplTreeID, fAppSystemID, fLabel, fName, fDesc,"
        + " fTreeType, fOwnerID) VALUES (?,?,?,?,?,?,?)";
    private static final String DELETE = "DELETE FROM t_eps_tmpl_tree WHERE fTmplTreeID=?";
    private static final String DELETE_DISPLAYS = "DELETE FROM t_eps_tmpl_tree_display WHERE fTmplTreeID=?";

    private long myID;
    private long myAppSystemID;
    private String myLabel;
    private String myName;
    private String myDesc;
    private int myTreeType;
    private long myOwnerID;
    private long myRootID;

    private DBTmplTree(Object[] row) {
        super(EpassObjects.TMPL_TREE_TYPE_ID);
        myID = DBSupport.toLong(row[0]);
        myAppSystemID = DBSupport.toLong(row[1]);
        myLabel = (String) row[2];
        myName = (String) row[3];
        myDesc = (String) row[4];
        myTreeType = (int) DBSupport.toLong(row[5]);
        myOwnerID = DBSupport.toLong(row[6]);
        myRootID = DBSupport.toLong(row[7]);
    }

    /**
     * Same pattern as the node lookup: cache first, then the row, which is then cached; callers
     * share the instance.
     */
    static DBTmplTree find(long id) throws TmplTreeNotFoundException {
        String key = String.valueOf(id);
        DBTmplTree tree = (DBTmplTree) CacheUtils.getCachedObject(CACHE, key);
        if (tree == null) {
            Object[] row = DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)});
            if (row == null) {
                throw new TmplTreeNotFoundException("template tree [" + id + "] not found");
            }
            tree = new DBTmplTree(row);
            CacheUtils.addExistObjectInCache(CACHE, key, tree);
        }
        return tree;
    }

    /**
     * Inserts a tree and its root node, which takes the tree's name and description. Trees belong
     * to top application systems only: the resource delete monitor cleans the trees of those.
     *
     * @param owner the owner of a custom tree, null for a common one
     */
    static DBTmplTree create(long app_system_id, String label, String name, String desc, int tree_type, IUser owner)
            throws TmplTreeException {
        // Only systems whose parent is the root system qualify; a deeper sub system is refused
        // before any validation or write.
        if (DBAppSystem.loadTree().getParent(app_system_id) != EpassObjects.ROOT_APP_SYSTEM_ID) {
            throw new TmplTreeException("app system [" + app_system_id + "] is not a top app system");
        }
        label = ValidityManager.getTmplTreeLabel(label);
        name = ValidityManager.getTmplTreeName(name);
        desc = ValidityManager.getTmplTreeDesc(desc);
        long id = SequenceManager.nextID(EpassObjects.TMPL_TREE_TYPE_ID);
        synchronized (AppSystemFactory.TMPL_TREE_STRUCTURE_LOCK) {
            // The label check and both inserts share the lock, so two creations with the same
            // label in this process cannot both pass; -1 is the value returned when no row is
            // found.
            if (DBSupport.queryLong(LOAD_ID, new Object[] {label}, -1) != -1) {
                throw new TmplTreeAlreadyExistsException("template tree [" + label + "] already exists");
            }
            DBTTNode.createRoot(id, name, desc);
            DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(app_system_id), label, name,
                desc, Integer.valueOf(tree_type), owner == null ? null : DBSupport.id(owner.getID())});
        }
        // The permissions manager is made outside the lock, after both rows exist.
        DBAppSupport.createPermsManager(EpassObjects.TMPL_TREE_TYPE_ID, id, label);
        // Reading the row back fills the root id from the node table.
        DBTmplTree tree = new DBTmplTree(DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)}));
        // Caches the object under its id and the label under ID_CACHE.
        DBAppSupport.cacheNew(CACHE, ID_CACHE, id, label, tree);
        return tree;
    }

    long getAppSystemID() {
        return myAppSystemID;
    }

    int getTreeType() {
        return myTreeType;
    }

    long getRootID() {
        return myRootID;
    }

    /**
     * @return a copy of this tree (nodes and leaves) in the same application system
     */
    DBTmplTree cloneAs(String label, int tree_type, IUser owner) throws TmplTreeException {
        // The copy's root takes the tree's name and description from create, not the name and
        // description of the source root node.
        DBTmplTree copy = create(myAppSystemID, label, myName, myDesc, tree_type, owner);
        DBTTNode root = DBTTNode.find(myRootID);
        DBTTNode copy_root = DBTTNode.find(copy.getRootID());
        // The source root's leaves go straight onto the root that create already made, instead of
        // the root being copied as a child.
        copy_root.copyLeavesFrom(root);
        long[] children = root.getAllSubTTNodeIDs();
        // Each top-level subtree is appended in the source's child order, so sibling order is
        // kept: with children A and B, the copy gets A's copy first, then B's.
        for (int i = 0; i < children.length; i++) {
            copy_root.copySubtree(DBTTNode.find(children[i]));
        }
        return copy;
    }

    /**
     * Removes the tree: its nodes with their leaves and extend values, its display selections,
     * extend values, sort rows, permissions manager and its row.
     */
    void remove() {
        synchronized (AppSystemFactory.TMPL_TREE_STRUCTURE_LOCK) {
            // Nodes go first: removeSubtree resolves the root id through find, which must still
            // reach this tree.
            DBTTNode.node(myRootID).removeSubtree();
            deleteAllProperties();
            SortUtils.flushIndex(EpassObjects.TMPL_TREE_TYPE_ID + "." + myID);
            DBAppSupport.destroyPermsManager(EpassObjects.TMPL_TREE_TYPE_ID, myID);
            DBSupport.update(DELETE_DISPLAYS, new Object[] {DBSupport.id(myID)});
            // The row is deleted only after everything that refers to it.
            DBSupport.update(DELETE, new Object[] {DBSupport.id(myID)});
            // Both caches are cleared last, still inside the lock.
            DBAppSupport.uncache(CACHE, ID_CACHE, myID, myLabel);
        }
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
        myName = update("fName", ValidityManager.getTmplTreeName(name));
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        myDesc = update("fDesc", ValidityManager.getTmplTreeDesc(desc));
        changed();
    }

    public IAppSystem getAppSystem() {
        try {
            return DBAppSystem.find(myAppSystemID);
        } catch (AppSystemNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public boolean isCommonTmplTree() {
        return myTreeType == AppSystemFactory.COMMON_TEMPLATE_TREE;
    }

    public boolean isCustomTmplTree() {
        return myTreeType == AppSystemFactory.CUSTOM_TEMPLATE_TREE;
    }

    /**
     * @return the owner of a custom tree; null for a common tree
     */
    public IUser getOwner() {
        // -1 is read as no owner.
        if (myOwnerID == -1) {
            return null;
        }
        try {
            return UserFactory.getManagerInstance().getUser(myOwnerID);
        } catch (UserNotFoundException e) {
            // An owner id that no longer resolves to a user also yields null.
            return null;
        }
    }

    public ITTNode getRootTTNode() {
        return DBTTNode.node(myRootID);
    }

    /**
     * Creates a node under the root node.
     */
    public ITTNode createTTNode(String name, String desc) throws TmplTreeException {
        // Delegates to the root node, so the new node is appended as its last child.
        return DBTTNode.find(myRootID).createSubTTNode(name, desc);
    }

    /**
     * Deletes any node of this tree but the root, with the nodes below it.
     */
    public void deleteTTNode(ITTNode node) throws TmplTreeException {
        DBTTNode db_node = DBTTNode.find(node.getID());
        // Refuses nodes of other trees and the root itself.
        if (db_node.getTreeID() != myID || db_node.getID() == myRootID) {
            throw new TmplTreeException("node [" + db_node.getID() + "] is not a sub node of template tree [" + myLabel + "]");
        }
        db_node.removeSubtree();
    }

    public int getAllRecursiveTTNodeCount() {
        return getAllRecursiveTTNodeIDs().length;
    }

    public Iterator getAllRecursiveTTNodes() {
        return new TTNodeIterator(getAllRecursiveTTNodeIDs());
    }

    /**
     * @return the root node and every node below it, each before its sub nodes
     */
    public long[] getAllRecursiveTTNodeIDs() {
        // The root is put first because getRecursiveChildren lists only the nodes below it.
        return DBAppSupport.concat(myRootID, DBTTNode.loadTree(myID).getRecursiveChildren(myRootID));
    }

    public Iterator getRecursiveTTNodes(int start, int count) {
        return new TTNodeIterator(getRecursiveTTNodeIDs(start, count));
    }

    public long[] getRecursiveTTNodeIDs(int start, int count) {
        // Paging happens after the full list is built, so each page still loads the whole tree.
        return DBSupport.range(getAllRecursiveTTNodeIDs(), start, count);
    }

    /**
     * The raw object checks nothing; TmplTreeProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public Permissions getPermissions(IAuthenToken token) {
        return DBAppSupport.getPermissions(EpassObjects.TMPL_TREE_TYPE_ID, myID, token);
    }

    public IPermissionsManager getPermissionsManager() {
        return DBAppSupport.getPermsManager(EpassObjects.TMPL_TREE_TYPE_ID, myID);
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 4 + CacheSizes.sizeOflong() * 4 + CacheSizes.sizeOfint();
    }

    public boolean equals(Object obj) {
        // Equal to any ITmplTree with the same id, such as a wrapper of this object.
        return (obj instanceof ITmplTree) && ((ITmplTree) obj).getID() == myID;
    }

    public String toString() {
        return myLabel;
    }

    private String update(String column, String value) {
        // The column name is spliced into the SQL text; callers here pass only fName and fDesc.
        DBSupport.update("UPDATE t_eps_tmpl_tree SET " + column + "=? WHERE fTmplTreeID=?", new Object[] {value, DBSupport.id(myID)});
        return value;
    }

    private void changed() {
        // Only the object cache is refreshed; the label, which ID_CACHE is keyed on, has no setter
        // here.
        CacheUtils.replaceObjectInCache(CACHE, String.valueOf(myID), this);
    }
}
