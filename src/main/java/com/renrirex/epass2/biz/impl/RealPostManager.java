/*
 * Loads, creates, updates and deletes posts through the post data loader, and turns each PostBean
 * into a Post with BusinessObjectFactory. Before the factory gets a bean, its BusinessUnitsHasPost
 * list is filled from the business-unit-post loader, or set to an empty list for a new post.
 * Updates run the other way: a bean is rebuilt from the Post's getters, which is how RealPost
 * stores its own setter changes. Deleting a post also removes its level link when one exists.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.PostBean;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.PostManager;
import com.renrirex.epass2.util.LongList;

/**
 * 
 * @see com.renrirex.epass2.biz.manager.PostManager
 * Does not implement CacheManager.
 */

public class RealPostManager implements PostManager {

	private DataLoader myDataLoader;

    private BusinessObjectFactory myBizObjectFactory;

	

	public RealPostManager(DataLoader dataLoader, BusinessObjectFactory boFactory) {
		myDataLoader = dataLoader;
        myBizObjectFactory = boFactory;
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.manager.PostManager#getPost(long)
	 */
	public Post getPost(long ID) {
		PostBean bean = myDataLoader.getPostDataLoader().load(ID);
        if(bean == null){
            throw new BusinessDomainException("  Post with ID [" + ID +"] NOT exists!");
        }
		// Unit IDs are attached here so the built post knows which units hold it; a post in no
		// unit gets an empty list.
		long[] all_bizunit_ids = myDataLoader.getBusinessUnitPostDataLoader().
			loadAllBizUnitIDs(ID);
		bean.BusinessUnitsHasPost = new LongList(all_bizunit_ids);
        return myBizObjectFactory.getConcretePost(bean);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.manager.PostManager#getPost(long, java.lang.String)
	 */
	public Post getPost(long biz, String label) {
		// The label is looked up within one business, so the same label can exist under different
		// businesses.
		PostBean bean = myDataLoader.getPostDataLoader().load(biz, label);
        if(bean == null){
            throw new BusinessDomainException(" Post with Label [" + label +"] NOT exists!");
        }
		long[] all_bizunit_ids = myDataLoader.getBusinessUnitPostDataLoader().
			loadAllBizUnitIDs(bean.ID);
		bean.BusinessUnitsHasPost = new LongList(all_bizunit_ids);
        return myBizObjectFactory.getConcretePost(bean);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.manager.PostManager#createPost(long, java.lang.String, java.lang.String, boolean)
	 */
	public Post createPost(long biz, String label, String name,  boolean dominateSubs) {
        // The duplicate check is per business and label; a clash throws before any insert.
        PostBean bean = myDataLoader.getPostDataLoader().load(biz, label);
        if(bean != null){
            throw new BusinessDomainException("Post with label[" + label +
                    "] already exists!");
        }
	    
	    long id = myDataLoader.getPostDataLoader().insert(biz,
				label, name, dominateSubs);
		// Reloaded by the generated ID so the post reflects what storage holds; a new post belongs
		// to no unit yet, hence the empty list.
		PostBean newBean = myDataLoader.getPostDataLoader().load(id);
		newBean.BusinessUnitsHasPost = new LongList();
        return myBizObjectFactory.getConcretePost(newBean);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.manager.PostManager#deletePost(com.renrirex.epass2.biz.Post)
	 */
	public void deletePost(Post post) {
		myDataLoader.getPostDataLoader().delete(post.getID());
		// -1 means the post has no level link, so nothing more needs deleting.
		if( -1 == myDataLoader.getPostLevelDataLoader().loadLevelIDByPost(post.getID())){
			return;
		} else {
			
			myDataLoader.getPostLevelDataLoader().deletePostLevel(post.getID());
		}		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.manager.PostManager#updatePost(com.renrirex.epass2.biz.Post)
	 */
	public void updatePost(Post post) {
        PostBean bean = new PostBean();
        // getBusiness() goes through the post's own lookup, so updating a RealPost costs a
        // BusinessManager call; all five fields come from the post's current state.
        bean.BusinessID = post.getBusiness().getID();
        bean.ID = post.getID();
        bean.Label = post.getLabel();
        bean.DisplayName = post.getDisplayName();
        bean.SuperDominateAllRecSubs = post.canSuperDominateAllRecSubs();
		myDataLoader.getPostDataLoader().update(bean);
	}




}
