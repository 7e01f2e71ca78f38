package com.renrirex.epass2.biz.loader;

/**
 * @st.pattern Transaction Script
 */
public interface BizElementDataLoader {
	
	/**
	 * @st.pattern Relationship Processor (Two-Way)
	 * 
	 * @st.seq 0.1
	 */
	void insert(long aOperationID, long aElementID);
	
	/**
	 * @st.pattern Record Set
	 * 
	 * @st.seq 0.2
	 */
	void delete(long aOperationID, long aElementID);
	
	/**
	 * @st.pattern Relationship Processor
	 * @st.seq 1.1
	 */
	long[] loadOperationIds(long aBusinessElementID);
	
	/**
	 * @st.pattern Record Set
	 * 
	 * @st.seq 1.2
	 */
	long[] loadElementIds(long aOperationID);
}
