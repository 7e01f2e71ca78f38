/*
 * Declares storage calls for business units. Each unit is created from level, type, parent unit
 * and parent type ids, and is later addressed by the long id that insert returns.
 */
package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.BusinessUnitBean;

public interface BusinessUnitDataLoader {
	
	/**
	 *
	 * @st.pattern Transaction Script
	 *
	 */
	long insert(long businessUnitLevelID, long businessUnitTypeID, long parentBusinessUnitID, long parentBusinessUnitTypeID);
	void update(BusinessUnitBean bizUnit);
	void delete(long id);
	BusinessUnitBean load(long id);
	/**
	 * The three loadAllBusinessUnitId overloads narrow the id list step by step: by level, then
	 * also by type, then also by parent unit.
	 */
	long[] loadAllBusinessUnitId(long businessUnitLevelID);
	
	long[] loadAllBusinessUnitId(long businessUnitLevelID, long businessUnitTypeID);
	long[] loadAllBusinessUnitId(long businessUnitLevelID, long businessUnitTypeID, long parentUnitID);
	
}
