package com.renrirex.epass2.biz.loader;

/**
 * @st.pattern Transaction Script
 */
public interface BusinessUnitPostOperatorDataLoader {
	
	/**
	 * @st.pattern Transaction Script
	 * 
	 * @st.seq 0.1
	 */
	void insert(long buPostID, long operatorId);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.seq 0.2
	 */
	void delete(long buPostID, long operatorId);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.seq 1.1
	 */
	long[] loadAllOperatorIDs(long buPostID);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.seq 1.2
	 */
	long[] loadAllBuPostIDs(long operatorID);
}
