package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.OperationBean;

/**
 * Abstract operation.
 * @st.pattern Transaction Script
 * 
 */
public interface OperationDataLoader {
	
	/**
	 * @st.seq 1.1
	 */
	long insert(long belongedModuleID, String name, String remark, boolean hasResource, boolean hasBusinessUnit, boolean hasElement);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.seq 1.2
	 */
	OperationBean load(long id);
	/**
	 * Finds an operation by name within the module given by belongedModuleID, which matches the
	 * first two arguments of insert.
	 */
	OperationBean load(long belongedModuleID, String name);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.seq 2.1
	 */
	long[] loadAllIDs(long moduleLoaderId);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.seq 3.1
	 */
	void delete(long id);
	
	/**
	 * @st.seq 4.1
	 */	
	void update(OperationBean anOperation);
}
