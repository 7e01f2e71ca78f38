/*
 * Wraps a PostBean as a live Post. Getters read the bean's fields directly. setDisplayName and
 * enableSuperDominateAllRecSubs first change the bean, then pass this object to
 * PostManager.updatePost, which reads the new values back through the getters to store them.
 * Related objects are looked up on each call rather than kept: the business through
 * BusinessManager by the bean's BusinessID, unit links through BusinessUnitPostManager, and
 * operations by scanning the business's operations for those assigned to this post. Identity is
 * the numeric ID, so any Post with the same ID counts as equal.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.PostBean;
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;
import com.renrirex.epass2.biz.manager.PostManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Real implemenation for interface Post
 * 
 * NOT  implemenation for method : 
 * Add/remove BusinessUnitPost to/from this Post
 * Add/remove Operations to this Post
 */

public class RealPost implements Post, ICacheable {

    private static final long serialVersionUID = 5779892745181890042L;
    /**
     * The bean is mutable and shared with the caller, and setters write into it in place, so the
     * caller sees the changes too (RealPostTest checks the buyer bean after setDisplayName).
     */
    private PostBean myDataBean;
    private BusinessManager myBusinessManager;
    private PostManager myPostManager;
    private BusinessUnitPostManager myBuPostManager;
	/**
	 * take the PostBean, ... as parameters
	 */
    public RealPost(PostBean postBean,
                    BusinessManager biz_manager,
                    PostManager postManager,
                    BusinessUnitManager bu_manager,
                    BusinessUnitPostManager bu_post_manager){
        myDataBean = postBean;
        myBusinessManager = biz_manager;
        myPostManager = postManager;
        myBuPostManager = bu_post_manager;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.Post#getBusiness()
	 */
	public Business getBusiness() {
		return myBusinessManager.getBusiness(myDataBean.BusinessID);
	}
	
	/**
	 * Cache size estimate is a base of 1 plus five times CacheSizes.sizeOfObject(); if
	 * sizeOfObject() returned 4, the result would be 1 + 20 = 21.
	 */
	public int getCachedSize(){
		int size = 1;
		size += 5 * CacheSizes.sizeOfObject();
		return size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.Post#getID()
	 */
	public long getID() {
		return myDataBean.ID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.Post#getLabel()
	 */
	public String getLabel() {
		return myDataBean.Label;
	}
		

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.Post#getDisplayName()
	 */
	 public String getDisplayName(){
	    return myDataBean.DisplayName;
	 }
	 
	 
	 public void setDisplayName(String name){
	    // The name passes through ValidityManager.getPostName before it is stored, so the stored
	    // value may differ from the argument.
	    name = ValidityManager.getPostName(name);
	    myDataBean.DisplayName = name;
		// updatePost must come after the bean is changed, because the manager rebuilds its record
		// from this post's getters.
		myPostManager.updatePost(this);
	 }


	public List getAllBusinessUnitPosts() {
		// Two-stage lookup: first the IDs of the units that hold this post, then each
		// BusinessUnitPost by (unit ID, post ID). The list keeps the ID order and is empty when no
		// unit holds the post.
		long[] all_bu_ids = myBuPostManager.getAllBusinssUnitWithPost(getID());
		List ret = new ArrayList(all_bu_ids.length);
		for(int i = 0 ; i < all_bu_ids.length; i++){
			BusinessUnitPost bu_post = myBuPostManager.getBusinessUnitPost(all_bu_ids[i],
					getID());
			ret.add(bu_post);
		}
		return ret;
	}
	

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.Post#canSuperDominateAllRecSubs()
	 */
	public boolean canSuperDominateAllRecSubs() {
		return myDataBean.SuperDominateAllRecSubs;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.Post#enableSuperDominateAllRecSubs(boolean)
	 */
	public void enableSuperDominateAllRecSubs(boolean enableOrNot) {
        // An unchanged flag returns early with no write. Calling enable(false) on a post that is
        // already false makes no updatePost call, and testConfigOption relies on this.
        if(myDataBean.SuperDominateAllRecSubs == enableOrNot){
            return;
        }
        
        myDataBean.SuperDominateAllRecSubs = enableOrNot;
		myPostManager.updatePost(this);
	}
	
	


	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.Post#getAllOperations()
	 */
	public List getAllOperations() {
		List ret = new ArrayList();
		// Cost grows with the number of operations in the business, since each operation's
		// assigned posts are fetched and searched; contains works through equals, so posts match
		// by ID.
		List all_opts = getBusiness().getAllOperations();
		for(int i = 0; i < all_opts.size(); i++){
			Operation opt = (Operation) all_opts.get(i);
			List assigned = opt.assignedPosts();
			if(assigned.contains(this)){
				ret.add(opt);
			}
		}
		return ret;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Any Post implementation with the same ID is equal, including mocks and other wrappers of
		// the same record.
		if (obj instanceof Post) {
			Post temp = (Post) obj;
			return this.getID() == temp.getID();
		} 
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Built from the ID alone so it agrees with equals; IDs outside the int range are narrowed
		// by the cast.
		return (int) this.getID( );
	}

}
