/*
 * Declares a link between two business-unit posts in which one dominates the other, with id
 * lookups in either direction.
 */
package com.renrirex.epass2.biz.loader;

public interface BusinessUnitPostDominationDataLoader {
	
	/**
	 * @st.seq 0.1
	 */
	void insert(long dominatingBuPostId, long dominatedBuPostId);
	
	void delete(long dominatingBuPostId, long dominatedBuPostId);
	
	long[] loadDominatingIDs(long abuPostID);
	
	long[] loadDominatedIDs(long abuPostID);
}
