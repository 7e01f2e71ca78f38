package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;
import com.renrirex.epass2.util.LongList;

/**
 * Data holder for the stored form of a unit level/sub-unit type entry. It keeps each related
 * object only as a long id and the posts as a LongList of ids. Equality and text form are
 * delegated to DataBeanUtility.
 */
public class UnitLevelSubUnitTypeBean {  
   public long ID;
	public long UnitLevelId;
	public long UnitTypeId;
	public long SubUnitTypeId;
	public LongList PostIds;

   public int hashCode() {
      // Sums the three link ids and truncates to int, ignoring ID and PostIds, so ids 1, 2, 3 and
      // 3, 2, 1 both hash to 6.
      return (int)(UnitLevelId + UnitTypeId + SubUnitTypeId);
   }

   /**
    * Includes PostIds, so the post list is passed to DataBeanUtility along with the scalar ids.
    */
   static final String[] ALL_FIELD_NAMES = {"ID", "UnitLevelId", "UnitTypeId", "SubUnitTypeId", "PostIds",};

   public boolean equals(Object another) {
      try {
         return DataBeanUtility.equals(this, another, ALL_FIELD_NAMES);
      } catch (Exception ex) {
         throw new Error("equals method implements error!");
      }
   }

   public String toString() {
      try {
         return DataBeanUtility.composeString(this, ALL_FIELD_NAMES);
      } catch (Exception ex) {
         throw new Error("toString method implements error!");
      }
   }
}
