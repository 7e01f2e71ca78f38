package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.PostBean;

public interface PostDataLoader {
	
	/**
	 * @st.seq 1.1(insert)
	 */
	long insert(long postLevelID, String name, String label, boolean majorPost);
	
	/**
	 * @st.seq 2.1(load)
	 */		
	PostBean load(long postID);
	/**
	 * Finds a post by name within a post level, the same pair of values that insert takes first.
	 */
	PostBean load(long postLevelID, String name);
	
	/**
	 * @st.seq 3.1(select)
	 */		
	long[] loadAllIDs(long postLevelID);
	
	/**
	 * @st.seq 4.1(update)
	 */	
	void update(PostBean post);
	
	/**
	 * @st.seq 5.1(delete)
	 */
	void delete(long postID);
}
