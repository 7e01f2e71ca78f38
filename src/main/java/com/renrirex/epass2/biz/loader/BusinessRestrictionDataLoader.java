package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.BusinessRestrictionBean;

/**
 * @st.pattern Transaction Script
 * @st.seq 1
 */
public interface BusinessRestrictionDataLoader {

	/**
	 * @st.seq 1.1
	 * @st.pattern Transaction Script
	 */
	long insert(
		String aName,
		String aRemark,
		long conditionID,
		int aTypeManagerId,
		String anOperationName,
		String aModuleName,
		long aBizUnitID);

	/**
	 * @st.seq 1.2
	 * @st.pattern Transaction Script
	 */
	long[] loadAll();
	
	/**
	 * @st.seq 1.3
	 * @st.pattern Transaction Script
	 */
	long[] loadAllByUserClassAuthorization(long aUserClassID, int aTypeManagerId, 
		String anOperationName, String aModuleName);
	
	/**
	 * @st.seq 1.4
	 * @st.pattern Transaction Script
	 */
	long[] loadAllByConditionId(long conditionId);

	/**
	 * @st.seq 1.5
	 * @st.pattern Transaction Script
	 */
	BusinessRestrictionBean load(long aBizResID);

	/**
	 * @st.seq 1.6
	 * @st.pattern Transaction Script
	 */
	BusinessRestrictionBean load(String aName);
	
	/**
	 * @st.seq 1.7
	 * @st.pattern Transaction Script
	 */
	BusinessRestrictionBean load(
		long userClassID, 
		int aTypeManagerId,
		String anOperationName,
		String aModuleName,
		long businessUnitID);

	/**
	 * @st.seq 2.1
	 * @st.pattern Transaction Script
	 */
	void delete(long aBizResID);

	/**
	 * @st.seq 2.2
	 * @st.pattern Transaction Script
	 */
	void addOperator(long aBizResID, long anOperatorID);
	
	/**
	 * @st.seq 2.3
	 * @st.pattern Transaction Script
	 */
	void removeOperator(long aBizResID, long anOperatorID);

	/**
	 * @st.seq 2.4
	 * @st.pattern Transaction Script
	 */
	long[] loadAllOperatorIds(long aBizResID);
	
	/**
	 * @st.seq 3
	 * @st.pattern Transaction Script
	 */
	 
	long loadConditionId(long aBizResID);
	/**
	 * @st.seq 4.1
	 * @st.pattern Transaction Script
	 */public void updateConditionId(long aBizResID, long conditionId);
	
	/**
	 * @st.seq 4.2
	 * @st.pattern Transaction Script
	 */
	 void insertExt(long aOpId, long aBizResId, 
	 	int aTypeManagerId, String anOperationName, 
		String aModuleName);
	
	/**
	 * @st.seq 4.3
	 * @st.pattern Transaction Script
	 */	
	 BusinessRestrictionBean[] loadExt(long aBizResId);

	/**
	 * @st.seq 4.4
	 * @st.pattern Transaction Script
	 */	
	 void deleteExt(long aBizResId, long aBizUnitId, int aBizResType);	 
	
	/**
	 * @st.seq 4.5
	 * @st.pattern Transaction Script
	 */
	 void updateWithExt(long anId, long aBizUnitId, int aType);
	 
	 /**
	 * @st.seq 4.6
	 * @st.pattern Transaction Script
	 */
	 void updateName(long id, String name);	 
}
