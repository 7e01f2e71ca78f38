/*
 * Wraps an OperationBean as an Operation and uses the injected managers to resolve its business
 * and posts and to persist changes. The flag setters write through
 * OperationManager.updateOperation right away, but only when the value actually changes. Post
 * assignment keeps two things in step: PostOperationManager records the link, and the bean's
 * AssignedPosts list mirrors it so that repeated assign or unassign calls do nothing. Equality and
 * hashing use only the ID.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.OperationBean;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.biz.manager.OperationManager;
import com.renrirex.epass2.biz.manager.PostManager;
import com.renrirex.epass2.biz.manager.PostOperationManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RealOperation implements Operation, ICacheable {
	
    private static final long serialVersionUID = 3658610937752426379L;

    /**
     * The bean's AssignedPosts must already be filled, as the manager's load and create methods
     * do, because assignment checks read it directly.
     */
    public RealOperation(OperationBean operationBean, 
                          BusinessManager bizManager,
                          OperationManager optManaager,
                          PostManager postManager,
                          PostOperationManager postOperationManager){
        myDataBean = operationBean;
        myBusinessManager = bizManager;
        myOperationManager = optManaager;
        myPostManager = postManager;
        myPostOperationManager = postOperationManager;
    }

    /**
     * Looks the business up on each call instead of holding a reference to it.
     */
    public Business getBusiness() {
        return myBusinessManager.getBusiness(myDataBean.BusinessID);
    }
    
    /**
     * Counts five object slots, the same as the number of instance reference fields; with
     * sizeOfObject() = 4 this gives 1 + 5*4 = 21.
     */
    public int getCachedSize() {
        int size = 1;
        size += 5 * CacheSizes.sizeOfObject();
        return size;
    }

    public long getID() {
        return myDataBean.ID;
    }
    
    public String getLabel() {
        return myDataBean.Label;
    }

    public String getDisplayName() {
        return myDataBean.DisplayName;
    }

    /**
     * Unlike the flag setters, this always writes to the database, even when the name is
     * unchanged.
     */
    public void setDisplayName(String name) {
        myDataBean.DisplayName = name;
        updateToDB();
    }

    public boolean isConfined(){
        return myDataBean.IsConfined;
    };
    public void enableConfine(boolean enableOrNot){
        if (myDataBean.IsConfined != enableOrNot){
            myDataBean.IsConfined = enableOrNot;
            updateToDB();
        }
    }

    /**
     * Passes this whole object to the manager, which copies its current getters into a new bean,
     * so all flag and name fields are saved together.
     */
    private void updateToDB() {
        myOperationManager.updateOperation(this);
    }
    
    public boolean ownerHasRights() {
        return myDataBean.OwnerHasRights;
    }
    public void enableOwnerHasRights(boolean enableOrNot){
        if (myDataBean.OwnerHasRights != enableOrNot){
            myDataBean.OwnerHasRights= enableOrNot;
            updateToDB();
        }
    }
    
    public boolean operatorShouldNotBeOwner() {
        return myDataBean.OperatorShouldNotBeOwner;
    }

    public void enableOperatorShouldNotBeOwner(boolean enableOrNot) {
        if (myDataBean.OperatorShouldNotBeOwner != enableOrNot){
            myDataBean.OperatorShouldNotBeOwner = enableOrNot;
            updateToDB();
        }
    }

    
    /* (non-Javadoc)
     * @see com.renrirex.epass2.biz.Operation#assignedTo(com.renrirex.epass2.biz.Post)
     */
    public void assignedTo(Post post) {
	    long post_id = post.getID();
        // An already assigned post is ignored, so no second link is recorded.
        if (myDataBean.AssignedPosts.contains(post_id)){
            return;
        } else {
            // The link is recorded before the local list is updated, so if the manager call
            // throws, the list still matches what was stored.
            myPostOperationManager.addPostOperation(post, this);
            myDataBean.AssignedPosts.add(post_id);
        }
    }

    /* (non-Javadoc)
     * @see com.renrirex.epass2.biz.Operation#unsignedTo(com.renrirex.epass2.biz.Post)
     */
    public void unsignedTo(Post post) {
        // Logs on every call, including calls for posts that are not assigned.
        if (ourLogger.isInfoEnabled())
        	ourLogger.info(new StringBuffer().append("Unsign post[id: ").append(post.getID())
                    .append(", label: ").append(post.getLabel()).append("].").toString());
        long post_id = post.getID();
        // Returning early for unassigned posts keeps removePostOperation from being called for a
        // link that the local list does not hold.
        if (!myDataBean.AssignedPosts.contains(post_id)){
            return;
        }else{
            myPostOperationManager.removePostOperation(post, this);
            // The position is looked up after the contains check has found the ID, and the list
            // entry is removed at that position.
            int index = myDataBean.AssignedPosts .indexOf(post_id);
            if (ourLogger.isInfoEnabled()){
            	ourLogger.info(new StringBuffer().append("Remove posts index[").append(index)
            		.append("] from operation[").append(myDataBean.Label).append("].").toString());
            }
            myDataBean.AssignedPosts.remove(index);
        }
    }
    
    /* (non-Javadoc)
     * @see com.renrirex.epass2.biz.Operation#assignedPosts()
     */
    public List assignedPosts(){
        // Each assigned ID costs one PostManager lookup, in list order.
        List ret = new ArrayList();
        long [] posts = myDataBean.AssignedPosts.toArray();
        for (int i = 0; i < posts.length; i++){
        	Post post = myPostManager.getPost(posts[i]);
            ret.add(post);
        }
        return ret;
    }
    
    /**
     * Any Operation with the same ID is equal, including other implementations and separately
     * loaded copies.
     */
    public boolean equals(Object obj){
        if( obj instanceof Operation){
            Operation temp = (Operation) obj;
            return (getID()==temp.getID());
        }
        return false;
    }
    
    /**
     * The long ID is narrowed to int, so IDs that differ only above the low 32 bits share a hash
     * code, while equal objects still hash alike.
     */
    public int hashCode(){
        return (int)getID();
    }


    private static final Logger ourLogger =
        Logger.getLogger(RealOperation.class);
    
    private OperationBean myDataBean;   
    private BusinessManager myBusinessManager;
    private OperationManager myOperationManager;
    private PostManager myPostManager;
    private PostOperationManager myPostOperationManager;
}
