/*
 * Plain data holder for a unit type's id, label, name, description and two boolean flags. Equality
 * and text form are delegated to DataBeanUtility with the names in ALL_FIELD_NAMES.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;

public class UnitTypeBean {  
   public long ID;
	public String Label;
	public String Name;
	public String Desc;
	public boolean CanSetUnitLevel;
	public boolean UseParentUnitLevel;

   /**
    * Casts the 64-bit ID to int, keeping the low 32 bits, so IDs differing by 4294967296 share a
    * hash.
    */
   public int hashCode() {
      return (int)ID;
   }

   /**
    * Lists both boolean flags, so they are passed to DataBeanUtility alongside the text fields.
    */
   static final String[] ALL_FIELD_NAMES = {"ID", "Label", "Name", "Desc", "CanSetUnitLevel", "UseParentUnitLevel",};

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
