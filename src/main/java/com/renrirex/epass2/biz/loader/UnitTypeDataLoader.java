/*
 * Declares storage for unit types and the sub unit types beneath them. A sub unit type is created
 * under a parent type id, and most sub-type calls take that parent id along with the sub-type id
 * or name.
 */
package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.SubUnitTypeBean;
import com.renrirex.epass2.biz.UnitTypeBean;

/**
 * @st.pattern Transaction Script  
 */
public interface UnitTypeDataLoader {
	/**
	 * @st.pattern Transaction Script 
	 * @st.ordseq 1.1 
	 */
	 long insertUnitType(String name, String label, String remark, boolean position, boolean hierachical);
	 long insertSubUnitType(long parentTypeId, String name, String label, String remark);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.ordseq 1.2
	 */	
	 UnitTypeBean loadUnitType(long id);
	 UnitTypeBean loadUnitType(String name);
	 SubUnitTypeBean loadSubUnitType(long parentTypeId, long id);
	 SubUnitTypeBean loadSubUnitType(long parentTypeId, String name);
	 /**
	  * Unlike the overloads above, this one finds a sub unit type by its own id alone, without the
	  * parent type id.
	  */
	 SubUnitTypeBean loadSubUnitType(long id);
	
	 long[] loadAllUnitTypeId();
	 long[] loadAllSubUnitTypeId(long anId);
	
	/**
	 * @st.pattern Transaction Script
	 * @st.ordseq 1.3
	 */	 
	 void deleteUnitType(long unitTypeID);
	 void deleteSubUnitType(long parentID, long unitSubTypeID);
	
	 void updateUnitType(UnitTypeBean unitType);
	 void updateSubUnitType(SubUnitTypeBean subUnitType);
 }
