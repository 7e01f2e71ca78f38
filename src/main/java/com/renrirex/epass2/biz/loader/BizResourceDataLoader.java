package com.renrirex.epass2.biz.loader;

/**
 * @st.pattern Transaction Script
 */
public interface BizResourceDataLoader {
	
	/**
	 * @st.pattern Relationship Processor (Two-Way)
	 * 
	 * @st.seq 0.1
	 */
	void insert(long aOperationID, long aResourceID);
	
	/**
	 * @st.pattern Record Set
	 * 
	 * @st.ordseq 0.2
	 */
	void delete(long aOperationID, long aResourceID);
	
	/**
	 * @st.pattern Relationship Processor
	 * 
	 * @st.ordseq 1.1
	 */
	long[] loadOperationIds(long aResourceID);
	
	/**
	 * @st.pattern Record Set
	 * 
	 * @st.ordseq 1.2
	 */
	long[] loadResourceIds(long aOperationID);
}
