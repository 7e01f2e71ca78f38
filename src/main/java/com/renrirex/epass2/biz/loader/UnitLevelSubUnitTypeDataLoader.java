package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.UnitLevelSubUnitTypeBean;

public interface UnitLevelSubUnitTypeDataLoader {
		
	/**
	 * 
	 * @st.pattern Transaction Script
	 * 
	 * @st.seq 0.1
	 */
	long insert(long typeID, long parentID, long subID);
	
	/**
	 * @st.pattern Transaction Script
	 * 
	 * @st.seq 1.1
	 */
	UnitLevelSubUnitTypeBean load(long anId);
	/**
	 * Finds a record by the same typeID, parentID and subID triple that insert takes.
	 */
	UnitLevelSubUnitTypeBean load(long typeID, long parentID, long subID);
	
	/**
	 * @st.pattern Transaction Script
	 * 
	 * @st.seq 2.1
	 */	
	long[] loadAllId();
	
	long[] loadAllPostId(long anId);
	
	long[] loadAllIdByUnitLevelId(long typeID);

	/**
	 * @st.pattern Transaction Script
	 * 
	 * @st.seq 2.2
	 */	
	long[] loadAllIdByUnitTypeId(long parentID);

	/**
	 * @st.pattern Transaction Script
	 * 
	 * @st.seq 2.3	 
	 */	
	long[] loadAllIdBySubUnitTypeId(long subID);
	
	
	long[] loadAllId(long typeID, long parentID);

	
	void delete(long anId);
	
	
	/**
	 * Attaches a post to the record anId; removePost detaches it, and loadAllPostId lists the
	 * attached posts.
	 */
	void addPost(long anId, long aPostId);
	
	void removePost(long anId, long aPostId);
 }
