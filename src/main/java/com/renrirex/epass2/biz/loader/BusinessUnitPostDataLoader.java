package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.BusinessUnitPostBean;

/**
 *
 * @st.pattern Transaction Script
 */
public interface BusinessUnitPostDataLoader {
	
	/**
	 *
	 * @st.pattern Transaction Script
	 */
	long insert(long businessUnitID, long postID);

	/**
	 * 
	 * @st.seq 0.1
	 * @st.pattern Transaction Script
	 */
	BusinessUnitPostBean load(long businessUnitID, long postID);
	
	/**
	 * 
	 * @st.seq 0.2
	 * @st.pattern Transaction Script
	 */
	BusinessUnitPostBean load(long anId);
	
	/**
	 * 
	 * @st.seq 1.1
	 * @st.pattern Transaction Script
	 */
	long[] loadAllBizUnitIDs(long postID);
	
	/**
	 * 
	 * @st.seq 1.2
	 * @st.pattern Transaction Script
	 */
	long[] loadAllPostIDs(long businessUnitID);
	
	/**
	 * 
	 * @st.pattern Transaction Script
	 */
	void delete(long aBizUnitPostID);
}
