package com.renrirex.epass2.biz.loader;

public interface SqlFieldDataLoader {
	/**
	 * The value -1 stands for "no condition" wherever a condition id is passed.
	 */
	long NULL_CONDITION_ID = -1;
	
	/**
	 * @st.pattern Transaction Script
	 * @st.seq 1.1
	 */
	 void insert(long conditionID, int typeManagerId, String sql);
	 
	 /**
	 * @st.pattern Transaction Script
	 * @st.seq 1.2
	 */
	 String load(long aConditionID, int typemanagerId);
	 
	 /**
	 * @st.pattern Transaction Script
	 * @st.seq 2.1
	 */
	 void delete(long conditionID, int typeId);
	 
	 /**
	  * Removes every SQL field, whatever its condition or type manager.
	  */
	 void deleteAll();
	 
	 /**
	 * @st.pattern Transaction Script
	 * @st.seq 3.1
	 */	 
	 long[] loadAllConditionIds();
	 
	 /**
	 * @st.pattern Transaction Script
	 * @st.seq 3.2
	 */	 	 
	 int[] loadAllTypeManagerIds(long conditionID);
	 
	 /**
	 * @st.pattern Transaction Script
	 * @st.seq 4.1
	 */	 	 
	 void update(long conditionID, int typeId, String sql);
}
