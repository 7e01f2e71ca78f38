/*
 * Each instance wraps one node id of a business hierarchy that lives in a single static LongTree
 * shared by all instances and is loaded once, at class initialization, from a left/right-numbered
 * table. An instance holds only its id and two managers. Structural queries read the shared tree
 * on every call. Each insert, delete and move replaces that tree with the one returned by
 * EpassLongTreeUtils while holding RealBusinessTreeManager.TREE_LOCK, and Business data is fetched
 * from BusinessManager per call.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessTreeManager;
import com.renrirex.epass2.biz.BusinessTreeNode;
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.util.EpassLongTreeUtils;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.util.LongTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business树节点，树结构采用左右分割算法（Modified Preorder Tree Traversal Algorithm）
 * 保存在 t_eps_biz_business_tree 表中，ID为1的节点是虚拟根节点
 */

public class RealBusinessTreeNode implements BusinessTreeNode {
    private long myID;

    private BusinessManager myBusinessManager;
    private BusinessTreeManager myBusinessTreeManager;
    private static Logger ourLogger = Logger.getLogger(RealBusinessTreeNode.class);
    /**
     * Replaced as a whole on every change rather than edited in place; the query methods read it
     * without taking TREE_LOCK.
     */
    protected static LongTree BIZ_TREE;
    protected static EpassLongTreeUtils BIZ_TREE_UTILS = new EpassLongTreeUtils();
    static{
        // Static initializers run in textual order, so BIZ_TREE_UTILS is already assigned here;
        // the id, table and field constants are compile-time constants and are usable even though
        // they are declared below.
        refreshWholeTree();
    }
    protected final static long ROOT_BUSINESS_ID = 1;
    private static final String BUSINESS_TREE_TABLE_NAME = "t_eps_biz_business_tree";
    private static final String NODE_ID_FIELD_NAME = "fBizID";
    private static final String LEFT_ID_FIELD_NAME = "fLeftID";
    private static final String RIGHT_ID_FIELD_NAME = "fRightID";
    /**
     * Sets the table and column mapping on the shared utils before each reload, then swaps in the
     * freshly loaded tree; it does not take TREE_LOCK itself.
     */
    protected static void refreshWholeTree(){
        BIZ_TREE_UTILS.setTableName(BUSINESS_TREE_TABLE_NAME);
        BIZ_TREE_UTILS.setIDFieldName(NODE_ID_FIELD_NAME);
        BIZ_TREE_UTILS.setLeftFieldName(LEFT_ID_FIELD_NAME);
        BIZ_TREE_UTILS.setRightFieldName(RIGHT_ID_FIELD_NAME);
        BIZ_TREE_UTILS.setRootNodeID(ROOT_BUSINESS_ID);
        BIZ_TREE = BIZ_TREE_UTILS.loadRefreshedTree();
    }

    /**
     * Building a node with this constructor inserts id under parent in the shared tree, so it
     * changes shared state; use the three-argument constructor to wrap a node that already exists.
     */
    public RealBusinessTreeNode(long id, long parent,BusinessManager manager,BusinessTreeManager treeManager) {
        myID = id;
        myBusinessManager = manager;
        myBusinessTreeManager = treeManager;
        synchronized(RealBusinessTreeManager.TREE_LOCK){
            // Assigns the static field through this, so the new tree is seen by every instance.
            this.BIZ_TREE = this.BIZ_TREE_UTILS.insertNode(myID,parent);
        }
        //add this node to the tree
    }

    //只包装已存在于树中的节点，不修改树
    public RealBusinessTreeNode(long id,BusinessManager manager,BusinessTreeManager treeManager) {
        myID = id;
        myBusinessManager = manager;
        myBusinessTreeManager = treeManager;
    }


    public BusinessTreeNode createSubBusinessTreeNode(Business biz){
        // Refuses a Business already in the tree; otherwise the inserting constructor adds it as a
        // child of this node.
        if(myBusinessTreeManager.isBusinessTreeNode(biz)){
//          已经是树中的节点，不能创建子节点
            ourLogger.error("Can not create Sub Business[id:"+biz.getID()+",label:"+biz.getLabel()+
            "] since it is already in business tree.");
            throw new BusinessDomainException("Can not create Sub Business[id:"+biz.getID()+",label:"+biz.getLabel()+
            "] since it is already in business tree.");
        }
        else{
            return new RealBusinessTreeNode(biz.getID(),myID,myBusinessManager,myBusinessTreeManager);
        }
    }
    /**
     * The lock is on this node only; the replacement of BIZ_TREE runs under the lock shared with
     * the tree manager and all other nodes.
     */
    public synchronized void deleteSubBusinessTreeNode(BusinessTreeNode bTreeNode){
        // Only a direct child of this node may be deleted through it.
        if(bTreeNode.getParentBusinessID()!=myID){
            ourLogger.error("Can not delete sub Business Tree Node[id:"+bTreeNode.getID()+
            ",label:"+bTreeNode.getLabel()+"] since the node is not a sub node.");
            throw new BusinessDomainException("Can not delete sub Business Tree Node["+bTreeNode.getID()+
            ",label:"+bTreeNode.getLabel()+"] since the node is not a sub node.");
        }
        else{
            //首先递归删除它的所有子节点（实际上是该节点的子树）
            if(bTreeNode.containsSubBusiness()){
                ourLogger.info("Delete sub business tree node[id:"+bTreeNode.getID()+",label:"+bTreeNode.getLabel()+
                "] recursively");
                // Children are removed before the node itself: each child deletes its own subtree
                // through the same method, so leaves go first. For 5 → 7 → 9, deleting 5 removes
                // 9, then 7, then 5. The iterator comes from an id list built beforehand, so the
                // deletions do not disturb the loop.
                Iterator it = bTreeNode.getAllSubBusinessTreeNodes();
                while(it.hasNext()){
                    BusinessTreeNode node = (BusinessTreeNode)it.next();
                    bTreeNode.deleteSubBusinessTreeNode(node);
                }
            }
            synchronized(RealBusinessTreeManager.TREE_LOCK){
                // The node itself is removed last, after its whole subtree.
                BIZ_TREE = BIZ_TREE_UTILS.deleteNode(bTreeNode.getID());
            }
        }
    }
    public Iterator getAllSubBusinessTreeNodes(){

        // The ids are read once, so the returned iterator is a snapshot and does not follow later
        // tree changes.
        long[] ids = getAllSubBusinessIDs();
        List nodeList = new ArrayList();
        for(int i = 0;i<ids.length;i++){
            // Uses the non-inserting constructor, so wrapping children leaves the tree unchanged.
            nodeList.add(new RealBusinessTreeNode(ids[i],myBusinessManager,myBusinessTreeManager));
        }
        return nodeList.iterator();

    }
    public Iterator getAllRecursiveSubBusinessTreeNodes(){
        // Covers every descendant, in the order getRecursiveChildren returns them.
        long[] ids = getAllRecursiveSubBusinessIDs();
        List nodeList = new ArrayList();
        for(int i=0;i<ids.length;i++){
            nodeList.add(new RealBusinessTreeNode(ids[i],myBusinessManager,myBusinessTreeManager));
        }
        return nodeList.iterator();

    }
    public boolean containsSubBusiness(){
        return getAllSubBusinessIDs().length>0;
    }
    public BusinessTreeNode getParentBusinessTreeNode(){
        long id = getParentBusinessID();
        // A top-level node's parent is the virtual root, which is not wrapped; callers such as
        // getLevel rely on this exception to stop.
        if(id==ROOT_BUSINESS_ID){
            ourLogger.error("Can not get parent of Top Business Tree Node[id:"+myID+",label:"+getLabel()+"].");
            throw new BusinessDomainException("Can not get parent of Top Business Tree Node[id:"+myID+",label:"+
            getLabel()+"].");
        }
        else{
            return new RealBusinessTreeNode(id, myBusinessManager,myBusinessTreeManager);
        }
    }

    public synchronized void moveSubBusinessTreeNode(BusinessTreeNode subNode,
    BusinessTreeNode newParent){
        // The node being moved must be a direct child of this node.
        if(subNode.getParentBusinessID()!=this.myID){
            ourLogger.error("Can not move sub Business Tree Node[id:"+subNode.getID()+",label:"+
            subNode.getLabel()+"] to Node[id:"+newParent.getID()+",label:"+newParent.getLabel()+
            "][not a sub node].");
            throw new BusinessDomainException("Can not move sub Business Tree Node[id:"+subNode.getID()+",label:"+
            subNode.getLabel()+"] to Node[id:"+newParent.getID()+",label:"+newParent.getLabel()+
            "][not a sub node].");
        }
        // contains counts the node itself, so this rejects moving a node under itself or under any
        // of its descendants, either of which would create a cycle.
        if(subNode.contains(newParent)){
            ourLogger.error("Can not move sub Business Tree Node[id:"+subNode.getID()+",label:"+
            subNode.getLabel()+"] to Node[id:"+newParent.getID()+",label:"+newParent.getLabel()+
            "][can not move to a sub node].");
            throw new BusinessDomainException("Can not move sub Business Tree Node[id:"+subNode.getID()+",label:"+
            subNode.getLabel()+"] to Node[id:"+newParent.getID()+",label:"+newParent.getLabel()+
            "][can not move to a sub node].");
        }
        ourLogger.info("perform move operation from [id:"+subNode.getID()+",label:"+subNode.getLabel()+"] to ["+
        "id:"+newParent.getID()+",label:"+newParent.getLabel()+"].");

        synchronized(RealBusinessTreeManager.TREE_LOCK){
            BIZ_TREE = BIZ_TREE_UTILS.moveNode(subNode.getID(),newParent.getID());
        }

    }
    public boolean contains(BusinessTreeNode node){
        long[] bizIDs = this.getAllRecursiveSubBusinessIDs();
        LongList ids = new LongList(bizIDs);
        // Adding this node's own id makes node.contains(node) true. For node 3 with descendants 4
        // and 5, ids 3, 4 and 5 all match.
        ids.add(myID);

        return ids.contains(node.getID());
    }
    public Iterator getAllRecursiveSubBusinesses(){
        long[] ids = getAllRecursiveSubBusinessIDs();
        List bizList = new ArrayList();
        for(int i = 0;i<ids.length;i++){
            // Business objects come from the manager one per id, in id-array order.
            bizList.add(myBusinessManager.getBusiness(ids[i]));
        }
        return bizList.iterator();

    }

    public Iterator getAllSubBusinesses(){
        long[] ids = getAllSubBusinessIDs();
        List bizList = new ArrayList();
        for(int i = 0;i<ids.length;i++){
            bizList.add(myBusinessManager.getBusiness(ids[i]));
        }
        return bizList.iterator();
    }

    public Business getParentBusiness(){

        long id = getParentBusinessID();
        // Same rule as getParentBusinessTreeNode: a top-level node has no parent Business.
        if(id==ROOT_BUSINESS_ID){
            ourLogger.error("Can not get parent of Top Business[id:"+myID+",label:"+getLabel()+"].");
            throw new BusinessDomainException("Can not get parent of Top Business["+myID+",label:"+
            getLabel()+"].");
        }
        else{
            return myBusinessManager.getBusiness(id);
        }
    }

    public long getParentBusinessID(){
        return BIZ_TREE.getParent(myID);
    }
    public boolean isSubBusinessOf(Business biz){
        long parent_id = BIZ_TREE.getParent(myID);

        // Compares the direct parent only, not higher ancestors.
        return (parent_id==biz.getID());
    }
    public boolean isSubBusinessTreeNodeOf(BusinessTreeNode bTreeNode){
        long parent_id = BIZ_TREE.getParent(myID);

        return (parent_id==bTreeNode.getID());
    }
    public boolean isRootNode(){
        long parent_id = BIZ_TREE.getParent(myID);

        // True for top-level nodes, whose parent is the virtual root id 1.
        return (parent_id==ROOT_BUSINESS_ID);
    }
    public long getID(){
        return myID;
    }

    public long[] getAllSubBusinessIDs(){

        return BIZ_TREE.getChildren(myID);
    }
    public long[] getAllRecursiveSubBusinessIDs(){

        return BIZ_TREE.getRecursiveChildren(myID);
    }
    public Business getBusiness(){
        // The virtual root has no Business record behind it.
        if(myID==ROOT_BUSINESS_ID){
            ourLogger.error("Can not get Business of Virtual Business Root");
            throw new BusinessDomainException("Can not get Business of Virtual Business Root");
        }
        else{
            return myBusinessManager.getBusiness(myID);
        }
    }
    public synchronized void deleteAllSubBusinessTreeNodes() {
        // Removes every direct child together with its subtree, while this node stays in the tree.
        Iterator it = this.getAllSubBusinessTreeNodes();
        while(it.hasNext()){
            BusinessTreeNode node = (BusinessTreeNode)it.next();
            deleteSubBusinessTreeNode(node);
        }
    }
    public String getDisplayName(){
        if(myID==ROOT_BUSINESS_ID){
            ourLogger.info("Trying to get DisplayName of Vritual Root BusinessTreeNode.");
            // The virtual root has no Business, so an empty name is returned instead of a lookup.
            return "";
        }
        else{
            return myBusinessManager.getBusiness(myID).getDisplayName();
        }
    }
    public String getLabel(){
        if(myID==ROOT_BUSINESS_ID){
            ourLogger.info("Trying to get label of Vritual Root BusinessTreeNode.");
            return "";
        }
        else{
            return myBusinessManager.getBusiness(myID).getLabel();
        }
    }

    public int getLevel(){
        // Counts ancestors below the virtual root. getParentBusinessTreeNode never returns null
        // here, so the loop ends when it throws at a top-level node. For a node under a top-level
        // node: the first step gives level 1, and the next call throws, so the result is 1. A
        // top-level node gives 0.
        int level = 0;
        try{
            BusinessTreeNode parent = this.getParentBusinessTreeNode();
            while(parent!=null){
                level++;
                parent = parent.getParentBusinessTreeNode();
            }
            return level;
        }catch(Exception e){
            // Any exception, including one from a manager lookup, ends the walk and returns the
            // count reached so far.
            return level;
        }
    }
}
