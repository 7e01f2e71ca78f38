package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.LevelBean;

/**
 * Manages post levels and also the link from a post to its level; loadLevelIDByPost returns a
 * single id, so each post maps to one level.
 */
public interface PostLevelDataLoader {
	
	/**
	 * 
	 * @st.pattern Transaction Script
	 */
	long insertLevel(String name, String remark, int priority);
	
	/**
	 * @st.pattern Transaction Script
	 */
	void deleteLevel(long postLevelID);
	/**
	 * @st.pattern Transaction Script
	 */
	void updateLevel(LevelBean postLevel);
	
	/**
	 * @st.pattern Transaction Script
	 */
	LevelBean loadLevel(long postLevelId);
	LevelBean loadLevel(String name);
	
	/**
	 * @st.pattern Transaction Script
	 */
	long[] loadAllLevelIDs();
	
	/**
	 * @st.pattern Transaction Script
	 */
	void insertPostLevel(long postID, long postLevelID);
	
	/**
	 * @st.pattern Transaction Script
	 */
	void deletePostLevel(long postID);
	
	/**
	 * @st.pattern Transaction Script
	 */
	void updatePostLevel(long postID, long postLevelID);
	/**
	 * @st.pattern Transaction Script
	 */
	long loadLevelIDByPost(long postID);
	
	/**
	 * @st.pattern Transaction Script
	 */
	long[] loadAllPostIDsByLevel(long postLevelID);
}
