/*
 * Keeps the single tree of businesses held in RealBusinessTreeNode.BIZ_TREE, where every top
 * business hangs under a virtual root id. Membership is decided by walking all ids below that
 * root. The lookups and mutators use that check to refuse businesses that are, or are not yet, in
 * the tree before they act. Nodes are handed out as fresh RealBusinessTreeNode wrappers built from
 * an id, the BusinessManager and this manager. Both structural changes here replace BIZ_TREE with
 * the tree returned by BIZ_TREE_UTILS, inside TREE_LOCK.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessTreeManager;
import com.renrirex.epass2.biz.BusinessTreeNode;
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * BusinessTreeManager.
 */
public class RealBusinessTreeManager implements BusinessTreeManager
{
	
	/** Logger */
    private static Logger ourLogger =
    	Logger.getLogger(RealBusinessTreeManager.class);
    /** Guards replacement of the shared BIZ_TREE across all instances and tree nodes. */
    static final Object TREE_LOCK = new Object();
    /**
     * Set once in the constructor and passed into every node this manager builds.
     */
    private BusinessManager myBusinessManager;

    /**
     * Creates a new instance of RealBusinessTreeManager.
     */
    public RealBusinessTreeManager(BusinessManager manager)
    {
        myBusinessManager = manager;
    }// RealBusinessTreeManager()

    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.epass2.biz.BusinessTreeManager#createBusinessTree(com.renrirex.epass2.biz.Business)
     */
    public BusinessTreeNode createBusinessTree(Business biz)
    {
    	// Duplicates are refused: a business already anywhere below the virtual root cannot start
    	// a second tree.
    	if (isBusinessTreeNode(biz))
    	{
    		ourLogger.error("Failed to create Business Tree since Business[id:"
    					+ biz.getID() + ",label:" + biz.getLabel()
    					+ "] is already a business tree node!");
            throw new BusinessDomainException("Failed to create Business Tree since Business[id:"
                + biz.getID() + ",label:" + biz.getLabel()
                + "] is already a business tree node!");
    	}
    	
		// ROOT_BUSINESS_ID is the id of the virtual root of all business trees
		return new RealBusinessTreeNode(biz.getID(), RealBusinessTreeNode.ROOT_BUSINESS_ID,
										myBusinessManager, this);
    }// createBusinessTree()

    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.epass2.biz.BusinessTreeManager#getBusinessTreeNode(com.renrirex.epass2.biz.Business)
     */
    public BusinessTreeNode getBusinessTreeNode(Business biz)
    {
    	if (!isBusinessTreeNode(biz))
    	{
    		ourLogger.warn("Failed to get Business Tree Node since Business[id:"
    					+ biz.getID() + ",label:" + biz.getLabel()
    					+ "] is not in a business tree!");
            throw new BusinessDomainException("Failed to get Business Tree Node since Business[id:"
					+ biz.getID() + ",label:" + biz.getLabel()
					+ "] is not in a business tree!");
    	}
    	// A new wrapper is built on each call, so two lookups of the same business give distinct
    	// node objects.
    	return new RealBusinessTreeNode(
    			biz.getID(), myBusinessManager, this);
    }//getBusinessTreeNode()

    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.epass2.biz.BusinessTreeManager#deleteBusinessTree(com.renrirex.epass2.biz.Business)
     */
    public void deleteBusinessTree(Business biz)
    {
    	// Throws first if the business is not in any tree, before the top-business check.
    	BusinessTreeNode node = getBusinessTreeNode(biz);
    	// Only a top business can be deleted as a whole tree; a deeper node throws.
    	if (!node.isRootNode())
    	{
    		ourLogger.error("Failed to delete Business Tree since Business[id:"
					+ biz.getID() + ",label:" + biz.getLabel()
					+ "] is not a Top business!");
            throw new BusinessDomainException("Failed to delete Business Tree since Business[id:"
					+ biz.getID() + ",label:" + biz.getLabel()
					+ "] is not a Top business!");
    	}
    	//delete sub businesses first
    	node.deleteAllSubBusinessTreeNodes();
    	
        // Descendants are removed before the node itself. BIZ_TREE is then replaced by the result
        // of deleteNode under the shared lock, so replacements from other instances and nodes are
        // serialized with this one.
        synchronized (TREE_LOCK)
        {
            RealBusinessTreeNode.BIZ_TREE = RealBusinessTreeNode.BIZ_TREE_UTILS.deleteNode(biz.getID());
        }
    }//deleteBusinessTree()

    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.epass2.biz.BusinessTreeManager#isBusinessTreeNode(com.renrirex.epass2.biz.Business)
     */
    
    public boolean isBusinessTreeNode(Business biz)
    {
    	// Collects ids at every depth below the virtual root, so a business counts wherever it
    	// sits. If top business 11 has child 12, both ids are in the list and both return true.
    	long[] allIDs = RealBusinessTreeNode.BIZ_TREE.getRecursiveChildren(RealBusinessTreeNode.ROOT_BUSINESS_ID);
    	LongList longList = new LongList(allIDs);
    	if (longList.contains(biz.getID()))
    		return true;
    	else return false;
    }//isBusinessTreeNode()
    
    /**
     * The checks run under this instance's lock; the replacement of BIZ_TREE also runs under
     * the lock shared by all instances.
     */
    public synchronized void moveTopBusiness(Business biz, Business newParent)
    {
    	// Both lookups throw unless the business and its new parent are already in the tree.
    	BusinessTreeNode node = getBusinessTreeNode(biz);
    	BusinessTreeNode parentNode = getBusinessTreeNode(newParent);
    	if (!node.isRootNode())
    	{
    		ourLogger.error("Failed to move Top Business Tree since Business[id:"
					+ biz.getID() + ",label:" + biz.getLabel()
					+ "] is not a top business!");
            throw new BusinessDomainException("Failed to move Top Business Tree since Business[id:"
					+ biz.getID() + ",label:" + biz.getLabel()
					+ "] is not a top business!");
    	}
    	else if (node.contains(parentNode))
    	{
    		// A new parent inside the moved tree would make the tree its own ancestor, so it is
    		// refused.
    		ourLogger.error("Failed to move Business Tree since new parent Business[id:"
					+ newParent.getID() + ",label:" + newParent.getLabel()
					+ "] is a child of this business tree!");
            throw new BusinessDomainException("Failed to move Business Tree since new parent Business[id:"
					+ newParent.getID() + ",label:" + newParent.getLabel()
					+ "] is a child of this business tree!");
    	}
    	
    	synchronized (TREE_LOCK)
    	{
    		// Reattaches biz under newParent by id, and the returned tree replaces the shared one.
    		RealBusinessTreeNode.BIZ_TREE = 
        		RealBusinessTreeNode.BIZ_TREE_UTILS.moveNode(biz.getID(), newParent.getID());
    	}
    }

	public Iterator getAllTopBusinessTreeNodes()
	{
		// Wraps the virtual root id in a node so that its sub-node iterator serves as the list of
		// top businesses.
		BusinessTreeNode node =
			new RealBusinessTreeNode(RealBusinessTreeNode.ROOT_BUSINESS_ID, myBusinessManager, this);
		return node.getAllSubBusinessTreeNodes();
	}

	public BusinessTreeNode getVirtualRoot()
	{
		return new RealBusinessTreeNode(RealBusinessTreeNode.ROOT_BUSINESS_ID, myBusinessManager, this);
	}//getVirtualRoot()
}// RealBusinessTreeManager
