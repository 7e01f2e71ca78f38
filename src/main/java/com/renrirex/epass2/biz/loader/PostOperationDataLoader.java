package com.renrirex.epass2.biz.loader;

/**
 * @st.pattern Transaction Script
 * 
 */
public interface PostOperationDataLoader {
	
	/**
	 * @st.pattern Record Set
	 * @st.seq 1.1
	 */
	long[] loadAllPostIDs(long operationID);
	
	/**
	 * @st.pattern Record Set
	 * @st.seq 1.2
	 */
	long[] loadAllOperationIDs(long postID);
	
	/**
	 * 
	 * @st.pattern Transaction Script
	 * @st.seq 2.1
	 */
	void insert(long postID, long operationID);
	
	/**
	 * @st.seq 2.2(delete)
	 * @st.pattern Transaction Script
	 * 	 
	 */
	void delete(long postID, long operationID);
}
