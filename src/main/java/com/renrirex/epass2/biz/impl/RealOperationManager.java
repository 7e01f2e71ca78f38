/*
 * Loads, creates, updates and deletes operations through the operation data loader, and has the
 * BusinessObjectFactory build the Operation objects. Both load paths and the create path attach
 * the list of assigned post IDs to the bean before it reaches the factory. Post links are read
 * here from the post-operation loader, but saving an operation writes only its own fields.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.OperationBean;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.OperationManager;
import com.renrirex.epass2.util.LongList;

public class RealOperationManager implements OperationManager {
    
    public RealOperationManager(DataLoader dataLoader, 
                                   BusinessObjectFactory boFactory){
        myDataLoader = dataLoader;
        myBizObjectFactory = boFactory;
    }
    
    /**
     * Post IDs come from a separate loader and are put on the bean before it goes to the factory.
     */
    public Operation getOperation(long ID) {
        OperationBean bean = 
            myDataLoader.getOperationDataLoader().load(ID);
        if(bean != null){
            long [] post_ids = 
                myDataLoader.getPostOperationDataLoader().loadAllPostIDs(ID);
            bean.AssignedPosts = new LongList(post_ids);
            return myBizObjectFactory.getConcreteOperation(bean);
        }
        else{
            throw new BusinessDomainException(new StringBuffer()
                    .append("Operation with ID[").append(ID)
                    .append("] not exists!").toString());
        }
    }

    /**
     * Labels are unique only within a business, so the lookup needs both the business ID and the
     * label.
     */
    public Operation getOperation(long biz_id, String label) {
        OperationBean bean = 
            myDataLoader.getOperationDataLoader().load(biz_id, label);
        if(bean != null){
            long [] post_ids = 
                myDataLoader.getPostOperationDataLoader()
                    .loadAllPostIDs(bean.ID);
            bean.AssignedPosts = new LongList(post_ids);
            return myBizObjectFactory.getConcreteOperation(bean);
        }
        else{
            throw new BusinessDomainException(new StringBuffer()
                    .append("Operation with Label[").append(label)
                    .append("] not exists!").toString());
        }
    }
    
    /**
     * Refuses a label that already exists for the same business, then inserts with default flags.
     */
    public Operation createOperation(long biz, String label, String name) {
        OperationBean bean = 
            myDataLoader.getOperationDataLoader().load(biz, label);
        if(bean != null){
            throw new BusinessDomainException(new StringBuffer()
                    .append("Operation with label[").append(label)
                    .append("] already exists!").toString());
        }
        // A new operation starts confined, with owner rights and the operator-not-owner rule both
        // off.
        boolean isConfined = true;
        boolean ownerHasRights = false;
        boolean operatorShoudNotBeOwner = false;
        long id = myDataLoader.getOperationDataLoader()
            .insert(biz, label, name, isConfined, 
                    ownerHasRights, operatorShoudNotBeOwner);
        // Reloads the row by its generated ID so the bean carries database-assigned values; a new
        // operation has no posts, so its list starts empty.
        bean = myDataLoader.getOperationDataLoader().load(id);
        bean.AssignedPosts = new LongList();
        return myBizObjectFactory.getConcreteOperation(bean);
    }

    public void deleteOperation(Operation opt) {
        myDataLoader.getOperationDataLoader().delete(opt.getID());
    }
    
    /**
     * Builds a new bean from the operation's getters, and getBusiness() is called to get the
     * business ID. AssignedPosts is not set, because post links are saved through the
     * post-operation manager.
     */
    public void updateOperation(Operation opt){
        OperationBean bean = new OperationBean();
        bean.BusinessID = opt.getBusiness().getID();
        bean.ID = opt.getID();
        bean.Label = opt.getLabel();
        bean.DisplayName = opt.getDisplayName();
        bean.IsConfined = opt.isConfined();
        bean.OperatorShouldNotBeOwner = opt.operatorShouldNotBeOwner();
        bean.OwnerHasRights = opt.ownerHasRights();
        myDataLoader.getOperationDataLoader().update(bean);
    }

    private DataLoader myDataLoader;
    private BusinessObjectFactory myBizObjectFactory;
}
