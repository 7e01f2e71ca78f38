/*
 * Manages levels and the single level linked to each post, and sends all storage to the post-level
 * data loader, which it fetches from DataLoader on each call. BusinessObjectFactory builds Level
 * objects from LevelBean records. Lookups by ID or label throw BusinessDomainException when no
 * record exists, and so do null arguments. A post's level is read as an ID, where -1 means none,
 * and that value decides whether a link is inserted or updated. Deleting a level removes every
 * post link to it first, then the level itself.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Level;
import com.renrirex.epass2.biz.LevelBean;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.PostLevelManager;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;

import org.apache.log4j.Logger;

public class RealPostLevelManager implements PostLevelManager{
	private static Logger ourLogger = Logger.getLogger(RealPostLevelManager.class);
	private DataLoader myDataLoader;
	private BusinessObjectFactory myBizObjectFactory;
	public RealPostLevelManager(DataLoader dataLoader, 
								BusinessObjectFactory boFactory) {
		myDataLoader = dataLoader;
		myBizObjectFactory = boFactory;
	}
	public void setPostLevel(Post post, Level level) {
		if (post == null){
			throw new BusinessDomainException("Can not set Null Post Level!");
		}
		if (level == null){
			throw new BusinessDomainException("Can not set Post with Null Level!");
		}
		
		// A result of -1 means the post has no level yet, so a link is inserted; any other value
		// means the link is overwritten, which keeps at most one level per post through this
		// method.
		if(myDataLoader.getPostLevelDataLoader().loadLevelIDByPost(post.getID())!= -1){
			//记录已经存在,表明该岗位已经设置了titles，则更新
			myDataLoader.getPostLevelDataLoader().updatePostLevel(post.getID(),
					level.getID());
		} else {
			myDataLoader.getPostLevelDataLoader().insertPostLevel(post.getID(),
					level.getID());
		}
	}

	public void removePostLevel(Post post) {
		if (post == null){
			throw new BusinessDomainException("Can not remove Null Post's Level!");
		}
		myDataLoader.getPostLevelDataLoader().deletePostLevel(post.getID());
	}
	public Level getLevel(long id) {
		LevelBean bean = myDataLoader.getPostLevelDataLoader().loadLevel(id);
		if (bean == null){
			throw new BusinessDomainException("Can not get Level with id[" +
					id + "]!");
		}
		return myBizObjectFactory.getConcreteLevel(bean);
	}
	
	/**
	 * Synchronized so that the label check and the insert do not interleave with another
	 * createLevel or deleteLevel call on this same manager instance.
	 */
	public synchronized Level createLevel(String label, String levelDesc,int levelValue) {
		if (label == null){
			throw new BusinessDomainException("Can not create Level with Null label!");
		}
		LevelBean bean = myDataLoader.getPostLevelDataLoader().loadLevel(label);
		// Labels are unique: if a record with this label already exists, creation stops before
		// anything is written.
		if (bean != null){
			throw new BusinessDomainException("Level with label[" + label + "] already exists!");
		}
		long id = myDataLoader.getPostLevelDataLoader().insertLevel(label, levelDesc, levelValue);
		// Re-reads the new record by its generated ID, so the returned Level carries what storage
		// holds, and a missing row would throw here.
		return getLevel(id);
	}

	public synchronized void deleteLevel(Level level) {
		if (level == null){
			String errorMsg = "Can not delete Level with Null Level!";
			ourLogger.error(errorMsg);
			throw new BusinessDomainException(errorMsg);
		}
		//得到该Level下的post的id
		long[] postList = getPostIdsByLevel(level);
		//如果存在post则全部删掉
		for(int i=0;i<postList.length;i++){
			myDataLoader.getPostLevelDataLoader().deletePostLevel(postList[i]);
		}
		// The level row is deleted last, after every post link to it is gone, so no post is left
		// pointing at a missing level; a level with no posts skips the loop.
		myDataLoader.getPostLevelDataLoader().deleteLevel(level.getID());
	}

	public long[] getAllLevelIds() {
		return myDataLoader.getPostLevelDataLoader().loadAllLevelIDs();
	}

	public long[] getPostIdsByLevel(Level level) {
		if (level == null){
			throw new BusinessDomainException("Can not get Post ids with Null Level!");
		}
		return  myDataLoader.getPostLevelDataLoader().loadAllPostIDsByLevel(level.getID());
	}

	public long getLevelIdByPost(Post post) {
		if (post == null){
			throw new BusinessDomainException("Can not get Level id with Null Post!");
		}
		// Returns -1 when the post has no level, the same value that setPostLevel and
		// RealPostManager.deletePost test for.
		return  myDataLoader.getPostLevelDataLoader().loadLevelIDByPost(post.getID());
	}

	public Level getLevel(String label) {
		if (label == null){
			throw new BusinessDomainException("Can not get Level with Null Label!");
		}
		LevelBean bean = myDataLoader.getPostLevelDataLoader().loadLevel(label);
		if (bean == null){
			throw new BusinessDomainException("Can not get Level with Label[" + label + "]!");
		}
		return myBizObjectFactory.getConcreteLevel(bean);
	}

	public void updateLevel(Level level) {
		if (level == null){
			throw new BusinessDomainException("Can not update Null Level!");
		}
		// A new bean is filled from the Level's getters, so all four stored fields come from the
		// object passed in, with the ID selecting the row.
		LevelBean bean = new LevelBean();
		bean.ID = level.getID();
		bean.Label = level.getLabel();
		bean.Desc = level.getDesc();
		bean.LevelValue = level.getLevelValue();
		myDataLoader.getPostLevelDataLoader().updateLevel(bean);
	}

}
