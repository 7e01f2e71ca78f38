/*
 * Adds and removes links between posts and operations through the post-operation data loader. It
 * first checks the operation's current assigned posts, so a link is never inserted twice or
 * deleted when absent; either case throws BusinessDomainException instead. Membership uses
 * Post.equals, which for RealPost compares IDs.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.PostOperationManager;

/**
 * 
 * @see com.renrirex.epass2.biz.manager.PostOperationManager
 * Does not implement CacheManager; associations of Posts and Operations are not cached.
 */
public class RealPostOperationManager implements PostOperationManager {

	private DataLoader myDataLoader;


	public RealPostOperationManager(DataLoader dataLoader, BusinessObjectFactory boFactory) {
		myDataLoader = dataLoader;
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.PostOperationManager#addPostOperation(Post, Operation)
	 */
	public void addPostOperation(Post post, Operation opt) {
		if (opt.assignedPosts().contains(post)) {
			throw new BusinessDomainException("Operation[" + opt.getLabel() + "] HAS set in Post[" + post.getLabel() + "]!");
		}
		// The stored link is keyed only by the two IDs, the same pair that removePostOperation
		// deletes.
		myDataLoader.getPostOperationDataLoader().insert(post.getID(), opt.getID());
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.manager.PostOperationManager#removePostOperation(Post, Operation)
	 */
	public void removePostOperation(Post post, Operation opt) {
		// Removing a link that does not exist is an error, not a silent no-op.
		if (!opt.assignedPosts().contains(post)) { 
			throw new BusinessDomainException("Operation[" + opt.getLabel() + "] has NOT set in Post[" + post.getLabel() + "]!");
		}
		myDataLoader.getPostOperationDataLoader().delete(post.getID(), opt.getID());		
	}

	


}
