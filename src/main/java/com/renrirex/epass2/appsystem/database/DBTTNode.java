/*
 * Stores and edits the nodes of template trees: each node is a row whose left/right numbers place
 * it in a nested-set tree shared by all nodes of the same template tree, and its ordered resource
 * leaves sit in a separate table. Nodes are loaded through find, which reads the cache before the
 * database. loadTree and every tree-shape change run under the process-wide
 * TT_NODE_STRUCTURE_LOCK, each through a fresh EpassLongTreeUtils bound to the node's tree and
 * root id. Copying, removal and import all start from the subtree id list taken from loadTree.
 * Name or description edits write the column first and then replace the shared cached instance.
 */
package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.LeafNotFoundException;
import com.renrirex.epass2.appsystem.ResourceIterator;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.appsystem.TTNodeIterator;
import com.renrirex.epass2.appsystem.TTNodeNotFoundException;
import com.renrirex.epass2.appsystem.TmplTreeException;
import com.renrirex.epass2.appsystem.TmplTreeNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.EpassTables;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.database.DBExtendableObject;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.util.EpassLongTreeUtils;
import com.renrirex.epass2.util.LongTree;
import com.renrirex.epass2.util.UniqueLongList;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A node of a template tree, one row of the nested-set table t_eps_node_structure_tree (one tree
 * per template tree). Its resource leaves are in t_eps_tree_node_leaf, in display order. A node
 * made by importing an application system remembers that system. Nodes have no permissions
 * manager of their own: they answer with their tree's. Objects are cached in "treeNodeCache".
 */
public class DBTTNode extends DBExtendableObject implements ITTNode, ICacheable {
    /**
     * Cache region shared by find, changed and removeSubtree; entries are keyed by the node id
     * written as a decimal string.
     */
    static final String CACHE = CacheScaleManager.TTNODE_CACHE_NAME;

    private static final String LOAD = "SELECT fTTNodeID, fTmplTreeID, fName, fDesc, fAppSystemID"
        + " FROM t_eps_node_structure_tree WHERE fTTNodeID=?";
    private static final String INSERT = "INSERT INTO t_eps_node_structure_tree"
        + " (fTTNodeID, fTmplTreeID, fLeft, fRight, fName, fDesc, fAppSystemID) VALUES (?,?,?,?,?,?,?)";
    /**
     * Ties in fIndex are broken by resource id, so the order read back stays stable.
     */
    private static final String LOAD_LEAF_IDS =
        "SELECT fResID FROM t_eps_tree_node_leaf WHERE fTTNodeID=? ORDER BY fIndex, fResID";
    /**
     * Appends after the current last leaf: the new fIndex is one more than the node's highest, so
     * with indexes 0, 1 and 2 the new leaf gets 3. A node with no leaves gets 0, because MAX over
     * no rows is NULL. The node id is bound twice, once for the row and once for the subquery.
     */
    private static final String INSERT_LEAF = "INSERT INTO t_eps_tree_node_leaf (fTTNodeID, fResID, fIndex)"
        + " SELECT ?, ?, COALESCE(MAX(fIndex)+1, 0) FROM t_eps_tree_node_leaf WHERE fTTNodeID=?";
    private static final String DELETE_LEAF = "DELETE FROM t_eps_tree_node_leaf WHERE fTTNodeID=? AND fResID=?";
    private static final String DELETE_LEAVES = "DELETE FROM t_eps_tree_node_leaf WHERE fTTNodeID=?";
    private static final String SET_LEAF_INDEX = "UPDATE t_eps_tree_node_leaf SET fIndex=? WHERE fTTNodeID=? AND fResID=?";

    private long myID;
    private long myTreeID;
    private String myName;
    private String myDesc;
    /**
     * Read from a nullable column; createChild writes NULL when it is given -1.
     */
    private long myAppSystemID;

    private DBTTNode(Object[] row) {
        super(EpassObjects.TTNODE_TYPE_ID);
        myID = DBSupport.toLong(row[0]);
        myTreeID = DBSupport.toLong(row[1]);
        myName = (String) row[2];
        myDesc = (String) row[3];
        myAppSystemID = DBSupport.toLong(row[4]);
    }

    /**
     * Returns the shared cached instance when there is one, so all callers see the same object and
     * the edits made through setName and setDesc. Otherwise it loads the row and caches it; a
     * missing row throws and nothing is cached.
     */
    static DBTTNode find(long id) throws TTNodeNotFoundException {
        String key = String.valueOf(id);
        DBTTNode node = (DBTTNode) CacheUtils.getCachedObject(CACHE, key);
        if (node == null) {
            Object[] row = DBSupport.queryRow(LOAD, new Object[] {DBSupport.id(id)});
            if (row == null) {
                throw new TTNodeNotFoundException("template tree node [" + id + "] not found");
            }
            node = new DBTTNode(row);
            CacheUtils.addExistObjectInCache(CACHE, key, node);
        }
        return node;
    }

    /**
     * @return the node, which the caller knows to exist
     */
    static DBTTNode node(long id) {
        try {
            return find(id);
        } catch (TTNodeNotFoundException e) {
            // Turns a lookup that should not fail into an unchecked error, so callers holding ids
            // taken from the tree need no checked exception.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Inserts the root node of a new tree.
     */
    static void createRoot(long tree_id, String name, String desc) {
        // The first node of a tree spans the numbers 1 and 2, the nested-set form of a single node
        // with nothing below it; it has no application system.
        DBSupport.update(INSERT, new Object[] {DBSupport.id(SequenceManager.nextID(EpassObjects.TTNODE_TYPE_ID)),
            DBSupport.id(tree_id), Integer.valueOf(1), Integer.valueOf(2), ValidityManager.getTTNodeName(name),
            ValidityManager.getTTNodeDesc(desc), null});
    }

    static LongTree loadTree(long tree_id) {
        // Reading under the same lock as the structural writers keeps a reader from seeing
        // left/right numbers halfway through a move or insert.
        synchronized (AppSystemFactory.TT_NODE_STRUCTURE_LOCK) {
            return treeUtils(tree_id).loadRefreshedTree();
        }
    }

    /**
     * A new helper per call, bound to this tree's rows and its root id; the root id comes from the
     * tree lookup, so a missing tree surfaces here as IllegalStateException.
     */
    private static EpassLongTreeUtils treeUtils(long tree_id) {
        EpassLongTreeUtils utils = new EpassLongTreeUtils();
        utils.setTableName(EpassTables.TTNODE_STRUCTURE_TREE_TABLE_NAME);
        utils.setIDFieldName(EpassTables.TTNODE_ID_FIELD_NAME);
        utils.setLeftFieldName(EpassTables.TTNODE_LEFT_FIELD_NAME);
        utils.setRightFieldName(EpassTables.TTNODE_RIGHT_FIELD_NAME);
        utils.setTreeIDFieldName(EpassTables.TTNODE_TREE_ID_FIELD_NAME);
        utils.setTreeID(tree_id);
        utils.setRootNodeID(tree(tree_id).getRootID());
        return utils;
    }

    private static DBTmplTree tree(long tree_id) {
        try {
            return DBTmplTree.find(tree_id);
        } catch (TmplTreeNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    long getTreeID() {
        return myTreeID;
    }

    /**
     * Inserts a node as the last sub node of this one.
     *
     * @param app_system_id the application system the node stands for, or -1
     */
    private DBTTNode createChild(String name, String desc, long app_system_id) {
        name = ValidityManager.getTTNodeName(name);
        desc = ValidityManager.getTTNodeDesc(desc);
        // The id is taken outside the lock; only the insert and the renumbering must happen
        // together.
        long id = SequenceManager.nextID(EpassObjects.TTNODE_TYPE_ID);
        synchronized (AppSystemFactory.TT_NODE_STRUCTURE_LOCK) {
            // The row goes in with placeholder left/right values of 0 and then gets its real place
            // under this node. Both steps hold the lock, so no other structure change sees the
            // placeholders.
            DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(myTreeID), Integer.valueOf(0),
                Integer.valueOf(0), name, desc, app_system_id == -1 ? null : DBSupport.id(app_system_id)});
            treeUtils(myTreeID).updateNewNodeLeftRight(id, myID);
        }
        // Goes through find, so the new row is loaded and cached.
        return node(id);
    }

    /**
     * Copies another node with the nodes below it (names, descriptions and leaves) as a new sub node
     * of this one. The source is read in full before anything is written, so it may lie above this
     * node.
     *
     * @return the copy of the source node
     */
    DBTTNode copySubtree(DBTTNode source) {
        LongTree tree = loadTree(source.myTreeID);
        // The subtree root comes first, then the nodes below it. The loop below needs each node's
        // parent to appear earlier in this list, because the parent's copy is looked up in copies.
        long[] ids = DBAppSupport.concat(source.myID, tree.getRecursiveChildren(source.myID));
        DBTTNode[] sources = new DBTTNode[ids.length];
        for (int i = 0; i < ids.length; i++) {
            sources[i] = node(ids[i]);
        }
        Map copies = new HashMap();
        for (int i = 0; i < sources.length; i++) {
            // Worked case: source S has children A and B, and C sits under A, listed as S, A, C,
            // B. S is copied under this node, A and B under the copy of S, and C under the copy of
            // A. Each createChild appends, so siblings keep their order.
            DBTTNode parent = (i == 0) ? this : (DBTTNode) copies.get(Long.valueOf(tree.getParent(ids[i])));
            // The copy keeps the source's application system link, so a later import into its
            // parent reuses it instead of adding a second node.
            DBTTNode copy = parent.createChild(sources[i].myName, sources[i].myDesc, sources[i].myAppSystemID);
            copy.copyLeavesFrom(sources[i]);
            copies.put(Long.valueOf(ids[i]), copy);
        }
        return (DBTTNode) copies.get(Long.valueOf(source.myID));
    }

    void copyLeavesFrom(DBTTNode source) {
        // Leaves arrive in display order and each one is appended, so the copy keeps that order;
        // resources already present are skipped by addLeaf.
        long[] leaves = source.getAllResourceLeafIDs();
        for (int i = 0; i < leaves.length; i++) {
            addLeaf(leaves[i]);
        }
    }

    /**
     * Removes this node and the nodes below it, with their leaves, extend values and sort rows.
     */
    void removeSubtree() {
        // The id list is taken while the nodes are still in the structure, before deleteNode
        // renumbers it.
        long[] ids = DBAppSupport.concat(myID, loadTree(myTreeID).getRecursiveChildren(myID));
        for (int i = 0; i < ids.length; i++) {
            DBTTNode node = node(ids[i]);
            // Per-node data is removed first, while each node can still be loaded through node().
            node.deleteAllProperties();
            SortUtils.flushIndex(EpassObjects.TTNODE_TYPE_ID + "." + node.myID);
            DBSupport.update(DELETE_LEAVES, new Object[] {DBSupport.id(node.myID)});
        }
        synchronized (AppSystemFactory.TT_NODE_STRUCTURE_LOCK) {
            treeUtils(myTreeID).deleteNode(myID);
        }
        // Cache entries are dropped last, so the node() calls above still resolve.
        for (int i = 0; i < ids.length; i++) {
            CacheUtils.removeCachedObject(CACHE, String.valueOf(ids[i]));
        }
    }

    public long getID() {
        return myID;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        // Writes the column first, then replaces the cached entry so later find calls return this
        // updated instance.
        myName = update("fName", ValidityManager.getTTNodeName(name));
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        myDesc = update("fDesc", ValidityManager.getTTNodeDesc(desc));
        changed();
    }

    /**
     * @return the parent node, or null for the root node
     */
    public ITTNode getParentNode() {
        // Each call reloads the whole tree under the lock; LongTree.NO_PARENT marks the root.
        long parent_id = loadTree(myTreeID).getParent(myID);
        return parent_id == LongTree.NO_PARENT ? null : node(parent_id);
    }

    public ITmplTree getTmplTree() {
        return tree(myTreeID);
    }

    public boolean isRootNode() {
        // Compared with the root id the tree row was loaded with: the smallest node id of the
        // tree.
        return tree(myTreeID).getRootID() == myID;
    }

    public ITTNode createSubTTNode(String name, String desc) throws TmplTreeException {
        return createChild(name, desc, -1);
    }

    /**
     * Deletes a sub node with the nodes below it.
     */
    public void deleteSubTTNode(ITTNode sub_node) throws TmplTreeException {
        // subNode refuses any node that is not a direct child, so only this node's own sub nodes
        // can be deleted here.
        subNode(sub_node).removeSubtree();
    }

    /**
     * Copies the node (of this or another tree) with the nodes below it as a new sub node.
     */
    public ITTNode cloneTTNode(ITTNode node) throws TmplTreeException {
        // The source may belong to another tree; copySubtree reads its nodes from that tree's
        // structure.
        return copySubtree(find(node.getID()));
    }

    /**
     * Makes or finds the sub node standing for the application system, hangs the system's
     * resources under it as leaves and imports the sub systems below it in turn.
     */
    public ITTNode importAppSystemStructure(IAppSystem app_system) throws TmplTreeException {
        DBAppSystem db_app_system;
        try {
            db_app_system = DBAppSystem.find(app_system.getID());
        } catch (AppSystemNotFoundException e) {
            throw new TmplTreeException(e.getMessage());
        }
        DBTTNode imported = null;
        long[] children = getAllSubTTNodeIDs();
        // Looks for an existing direct child made from the same system. The first match is reused,
        // so a repeated import refreshes that node instead of adding a second one.
        for (int i = 0; i < children.length && imported == null; i++) {
            if (node(children[i]).myAppSystemID == db_app_system.getID()) {
                imported = node(children[i]);
            }
        }
        if (imported == null) {
            imported = createChild(db_app_system.getName(), db_app_system.getDesc(), db_app_system.getID());
        }
        // Runs for new and reused nodes alike; addLeaf skips resources already hung there, so a
        // repeated import adds no duplicate leaves.
        imported.importContents(db_app_system);
        return imported;
    }

    /**
     * Imports the structure of the tree's application system into this node: its resources become
     * leaves of this node and its sub systems sub nodes.
     */
    public void importAllAppSystemStructure() throws TmplTreeException {
        try {
            // Resources and sub systems go straight into this node, not into a new child node.
            importContents(DBAppSystem.find(tree(myTreeID).getAppSystemID()));
        } catch (AppSystemNotFoundException e) {
            throw new TmplTreeException(e.getMessage());
        }
    }

    private void importContents(DBAppSystem app_system) throws TmplTreeException {
        long[] resources = app_system.getAllResourceIDs();
        for (int i = 0; i < resources.length; i++) {
            addLeaf(resources[i]);
        }
        // Each sub system is imported through this node, so it becomes or reuses a direct child of
        // it, and the recursion continues down the system tree.
        for (Iterator it = app_system.getAllSubAppSystems(); it.hasNext();) {
            importAppSystemStructure((IAppSystem) it.next());
        }
    }

    public int getAllSubTTNodeCount() {
        return getAllSubTTNodeIDs().length;
    }

    public Iterator getAllSubTTNodes() {
        return new TTNodeIterator(getAllSubTTNodeIDs());
    }

    public long[] getAllSubTTNodeIDs() {
        // Direct children only, in sibling order, from a freshly loaded tree.
        return loadTree(myTreeID).getChildren(myID);
    }

    public Iterator getSubTTNodes(int start, int count) {
        return new TTNodeIterator(getSubTTNodeIDs(start, count));
    }

    public long[] getSubTTNodeIDs(int start, int count) {
        // Paging is done on the full array, so each page still loads the whole tree.
        return DBSupport.range(getAllSubTTNodeIDs(), start, count);
    }

    public int getAllRecursiveSubTTNodeCount() {
        return getAllRecursiveSubTTNodeIDs().length;
    }

    public Iterator getAllRecursiveSubTTNodes() {
        return new TTNodeIterator(getAllRecursiveSubTTNodeIDs());
    }

    public long[] getAllRecursiveSubTTNodeIDs() {
        return loadTree(myTreeID).getRecursiveChildren(myID);
    }

    public Iterator getRecursiveSubTTNodes(int start, int count) {
        return new TTNodeIterator(getRecursiveSubTTNodeIDs(start, count));
    }

    public long[] getRecursiveSubTTNodeIDs(int start, int count) {
        return DBSupport.range(getAllRecursiveSubTTNodeIDs(), start, count);
    }

    public void setSubTTNodeIndex(ITTNode sub_node, int index) throws TmplTreeException, InvalidNewIndexException {
        DBTTNode db_sub = subNode(sub_node);
        synchronized (AppSystemFactory.TT_NODE_STRUCTURE_LOCK) {
            EpassLongTreeUtils utils = treeUtils(myTreeID);
            // Valid places run from 0 to the child count minus one: with three children, 0, 1 and
            // 2 are accepted and 3 is refused. The count is read through the same helper and under
            // the same lock as the move.
            if (index < 0 || index >= utils.loadRefreshedTree().getChildren(myID).length) {
                throw new InvalidNewIndexException("invalid index [" + index + "] for node [" + db_sub.getID() + "]");
            }
            utils.setNodeNewIndex(db_sub.getID(), index);
        }
    }

    /**
     * Hangs the resource under this node as its last leaf; a leaf already there stays where it is.
     */
    public void addResourceLeaf(IResource resource) {
        try {
            // The resource is looked up first, so an unknown resource is refused as an illegal
            // argument before anything is written.
            addLeaf(DBResource.find(resource.getID()).getID());
        } catch (ResourceNotFoundException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public void removeResourceLeaf(IResource leaf) throws LeafNotFoundException {
        // A delete count of 0 means the resource was not a leaf here. The remaining leaves keep
        // their fIndex values, and LOAD_LEAF_IDS still orders them correctly across the gap.
        if (DBSupport.update(DELETE_LEAF, new Object[] {DBSupport.id(myID), DBSupport.id(leaf.getID())}) == 0) {
            throw leafNotFound(leaf);
        }
    }

    public boolean isResourceLeaf(IResource resource) {
        return indexOf(getAllResourceLeafIDs(), resource.getID()) != -1;
    }

    /**
     * @return whether the resource is a leaf of this node or of a node below it
     */
    public boolean isRecursiveResourceLeaf(IResource resource) {
        return indexOf(getAllRecursiveResourceLeafIDs(), resource.getID()) != -1;
    }

    public int getAllResourceLeavesCount() {
        return getAllResourceLeafIDs().length;
    }

    public Iterator getAllResourceLeaves() {
        return new ResourceIterator(getAllResourceLeafIDs());
    }

    public long[] getAllResourceLeafIDs() {
        // Read from the database on every call; leaf lists are not cached.
        return DBSupport.queryLongs(LOAD_LEAF_IDS, new Object[] {DBSupport.id(myID)});
    }

    public Iterator getResourceLeaves(int start, int count) {
        return new ResourceIterator(getResourceLeafIDs(start, count));
    }

    public long[] getResourceLeafIDs(int start, int count) {
        return DBSupport.range(getAllResourceLeafIDs(), start, count);
    }

    public int getAllRecursiveResourceLeavesCount() {
        return getAllRecursiveResourceLeafIDs().length;
    }

    public Iterator getAllRecursiveResourceLeaves() {
        return new ResourceIterator(getAllRecursiveResourceLeafIDs());
    }

    /**
     * @return the leaves of this node, then those of the nodes below it, each resource once
     */
    public long[] getAllRecursiveResourceLeafIDs() {
        UniqueLongList leaves = new UniqueLongList();
        // One leaf query per node in the subtree, this node first.
        long[] nodes = DBAppSupport.concat(myID, getAllRecursiveSubTTNodeIDs());
        for (int i = 0; i < nodes.length; i++) {
            long[] ids = DBSupport.queryLongs(LOAD_LEAF_IDS, new Object[] {DBSupport.id(nodes[i])});
            for (int j = 0; j < ids.length; j++) {
                leaves.add(ids[j]);
            }
        }
        return leaves.toArray();
    }

    public void moveLeafUp(IResource leaf) throws LeafNotFoundException {
        // For the first leaf this asks for place -1, which moveLeaf keeps within the leaves.
        moveLeaf(leaf, getLeafIndex(leaf) - 1);
    }

    public void moveLeafDown(IResource leaf) throws LeafNotFoundException {
        moveLeaf(leaf, getLeafIndex(leaf) + 1);
    }

    public void moveLeafTop(IResource leaf) throws LeafNotFoundException {
        moveLeaf(leaf, 0);
    }

    public void moveLeafBottom(IResource leaf) throws LeafNotFoundException {
        // Integer.MAX_VALUE asks for a place after every leaf, which moveLeaf brings back to the
        // last place.
        moveLeaf(leaf, Integer.MAX_VALUE);
    }

    /**
     * @return the place of this node among the sub nodes of its parent, 0 first (0 for the root)
     */
    public long getDisplayIndex() {
        LongTree tree = loadTree(myTreeID);
        long parent_id = tree.getParent(myID);
        // getChildren gives siblings in display order, so the position found is the display index;
        // for the second of three siblings it is 1.
        return parent_id == LongTree.NO_PARENT ? 0 : indexOf(tree.getChildren(parent_id), myID);
    }

    public long getSubNodeDisplayIndex(ITTNode node) throws TmplTreeException {
        // Only direct children count; a deeper node gets TTNodeNotFoundException.
        int index = indexOf(getAllSubTTNodeIDs(), node.getID());
        if (index == -1) {
            throw new TTNodeNotFoundException("node [" + node.getID() + "] is not a sub node of node [" + myID + "]");
        }
        return index;
    }

    /**
     * @return 1 for the root node, one more for each level below
     */
    public int getTTNodeDepth() {
        LongTree tree = loadTree(myTreeID);
        // Worked case: for a child of the root, the loop steps once to the root and then meets
        // NO_PARENT, giving 2.
        int depth = 1;
        for (long id = tree.getParent(myID); id != LongTree.NO_PARENT; id = tree.getParent(id)) {
            depth++;
        }
        return depth;
    }

    public long getLeafDisplayIndex(IResource leaf) throws LeafNotFoundException {
        return getLeafIndex(leaf);
    }

    /**
     * Moves a sub node of this one, with the nodes below it, under another node of the same tree.
     */
    public void moveSubNode(ITTNode child_node, ITTNode parent_node) throws TmplTreeException {
        DBTTNode db_child = subNode(child_node);
        // The new parent may be anywhere in the same tree; a node of another tree is refused
        // before any change.
        DBTTNode db_parent = find(parent_node.getID());
        if (db_parent.myTreeID != myTreeID) {
            throw new TmplTreeException("node [" + db_parent.getID() + "] is not in the tree of node [" + myID + "]");
        }
        try {
            synchronized (AppSystemFactory.TT_NODE_STRUCTURE_LOCK) {
                treeUtils(myTreeID).moveNode(db_child.getID(), db_parent.getID());
            }
        } catch (IllegalArgumentException e) {
            throw new TmplTreeException(e.getMessage());
        }
    }

    public boolean isRecursiveSubNodeOf(ITTNode node) {
        LongTree tree = loadTree(myTreeID);
        // Walks the ancestors from the parent upward, so a node is never its own recursive sub
        // node and a node of another tree never matches.
        for (long id = tree.getParent(myID); id != LongTree.NO_PARENT; id = tree.getParent(id)) {
            if (id == node.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The raw object checks nothing; TTNodeProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    /**
     * @return the permissions of the token's user on this node's tree
     */
    public Permissions getPermissions(IAuthenToken token) {
        return DBAppSupport.getPermissions(EpassObjects.TMPL_TREE_TYPE_ID, myTreeID, token);
    }

    public IPermissionsManager getPermissionsManager() {
        return DBAppSupport.getPermsManager(EpassObjects.TMPL_TREE_TYPE_ID, myTreeID);
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 3 + CacheSizes.sizeOflong() * 3;
    }

    public boolean equals(Object obj) {
        // Matches any ITTNode with the same id, so a wrapper and this raw object compare equal.
        return (obj instanceof ITTNode) && ((ITTNode) obj).getID() == myID;
    }

    public String toString() {
        return myName;
    }

    private DBTTNode subNode(ITTNode sub_node) throws TmplTreeException {
        DBTTNode db_sub = find(sub_node.getID());
        // Direct-child test: the sub node's parent in this tree must be this node.
        if (loadTree(myTreeID).getParent(db_sub.getID()) != myID) {
            throw new TTNodeNotFoundException("node [" + db_sub.getID() + "] is not a sub node of node [" + myID + "]");
        }
        return db_sub;
    }

    private void addLeaf(long resource_id) {
        synchronized (AppSystemFactory.TT_NODE_STRUCTURE_LOCK) {
            // The check and the insert share the lock, so two threads adding the same resource
            // cannot both pass the check.
            if (indexOf(getAllResourceLeafIDs(), resource_id) == -1) {
                Long id = DBSupport.id(myID);
                DBSupport.update(INSERT_LEAF, new Object[] {id, DBSupport.id(resource_id), id});
            }
        }
    }

    private int getLeafIndex(IResource leaf) throws LeafNotFoundException {
        // The place is the position in display order, 0 first, not the stored fIndex, which can
        // have gaps after removals.
        int index = indexOf(getAllResourceLeafIDs(), leaf.getID());
        if (index == -1) {
            throw leafNotFound(leaf);
        }
        return index;
    }

    /**
     * Moves a leaf to the given place, kept within the leaves.
     */
    private void moveLeaf(IResource leaf, int index) throws LeafNotFoundException {
        // Called only for its check: an unknown leaf throws before the order is rewritten.
        getLeafIndex(leaf);
        // The whole leaf order is recomputed from the current list and written back through
        // SET_LEAF_INDEX.
        DBAppSupport.writeOrder(SET_LEAF_INDEX, myID, DBAppSupport.moveTo(getAllResourceLeafIDs(), leaf.getID(), index));
    }

    private LeafNotFoundException leafNotFound(IResource leaf) {
        return new LeafNotFoundException("resource [" + leaf.getID() + "] is not a leaf of node [" + myID + "]");
    }

    /**
     * Linear search for the first position, or -1 when the id is absent.
     */
    private static int indexOf(long[] ids, long id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    private String update(String column, String value) {
        // The column name is spliced into the SQL text; callers here pass only fName and fDesc.
        DBSupport.update("UPDATE t_eps_node_structure_tree SET " + column + "=? WHERE fTTNodeID=?",
            new Object[] {value, DBSupport.id(myID)});
        return value;
    }

    private void changed() {
        // Replaces the entry rather than removing it, so the next find returns this instance
        // without a reload.
        CacheUtils.replaceObjectInCache(CACHE, String.valueOf(myID), this);
    }
}
