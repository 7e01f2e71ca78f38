package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.ConditionBean;

public interface ConditionDataLoader {
	/**
	 * @st.pattern Transaction Script 
	 * @st.ordseq 1.1
	 */
	long insert(String aName, String aRemark, long aParentConditionID, long aLeftConditionID, int anOperator, String aSource, String aDestination, int aPriority);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.ordseq 1.2
	 */
	ConditionBean load(long id);
	/**
	 * A condition can also be found by name, by source, destination and operator, or by parent,
	 * left condition and operator.
	 */
	ConditionBean load(String name);
	ConditionBean load(String aSource, String aDestination, int anOperator);
	ConditionBean load(long aParentConditionID, long aLeftConditionID, int anOperator);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.ordseq 2.1
	 */
	 void delete(long aConditionID);
	 
	 /**
	 * @st.pattern Transaction Script
	 * @st.ordseq 3.1
	 */
	 long[] loadAllParentIds(long aConditionID);
	 
	 /**
	 * @st.pattern Transaction Script
	 * @st.ordseq 3.2
	 */
	 long[] loadAllLeafConditionIds();
	 long[] loadAllIds();
}
