/*
 * Before a business is deleted, clears its place in the business tree. Every business under its
 * node is deleted through the shared domain manager, then the node itself goes: the whole tree is
 * dropped if the node is a root, otherwise the node is detached from its parent.
 */
package com.renrirex.epass2.biz;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 该监视器在删除一个业务之前，删除其业务树节点下的所有子业务，并把该节点从业务树中移除
 */
public class AutoDeleteAllSubBusinessesMonitor extends BusinessDeleteMonitor {

    /** The ourLogger. */
    private static Logger ourLogger= Logger.getLogger(AutoDeleteAllSubBusinessesMonitor.class);
    
    /** The my manager. */
    private static BusinessDomainManager myManager = BusinessDomainFactory.getManager();
    
    /**
     * 删除一个业务之前处理其所有的子树
     * @param biz the biz
     */
    public synchronized void queryBeforeDelete(Business biz){
        BusinessTreeNode node = null;
        // Any exception from this lookup is taken to mean the business has no tree node, so no
        // sub-businesses are touched.
        try {
            node = myManager.getBusinessTreeManager().getBusinessTreeNode(biz);
        }
        catch (Exception ex) {
            ourLogger.info("Business["+ biz.getID() +"] is not in a business tree, delete it directly.");         
            return;
        }
        Iterator bizIt = node.getAllSubBusinesses();
        while(bizIt.hasNext()){
            myManager.deleteBusiness((Business)bizIt.next());
        }
        // A root has no parent to detach from, so its entire tree is removed instead.
        if(node.isRootNode()){
            myManager.getBusinessTreeManager().deleteBusinessTree(biz);
        }
        else{
            (node.getParentBusinessTreeNode()).deleteSubBusinessTreeNode(node);
        }
    }

}
