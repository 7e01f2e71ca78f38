/*
 * Declares storage calls for business records: insert returning a long id, then delete, update,
 * and load by name, id or all ids.
 */
package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.BusinessBean;

public interface BusinessDataLoader {
	
	/**
	 *
	 * @st.pattern Transaction Script
	 */
	long insert(String aName, String aLabel);
	
	void delete(long aId);
	
	void update(BusinessBean aBusiness);
	
	BusinessBean load(String aName);
	
	BusinessBean load(long anId);
	
	long[] loadAllIDs();
}
