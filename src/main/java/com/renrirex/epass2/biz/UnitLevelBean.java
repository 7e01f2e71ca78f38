/*
 * Plain data holder for a unit level's id, label, name and description, whose equality and text
 * form are delegated to DataBeanUtility using the names in ALL_FIELD_NAMES.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;

public class UnitLevelBean {  
   public long ID;
	public String Label;
	public String Name;
	public String Desc;

   /**
    * Casts the 64-bit ID to int, which keeps only the low 32 bits, so ID 4294967297 hashes to 1.
    */
   public int hashCode() {
      return (int)ID;
   }

   /**
    * Field names passed to DataBeanUtility; a public field left out of this list is not passed to
    * it.
    */
   static final String[] ALL_FIELD_NAMES = {"ID", "Label", "Name", "Desc",};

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
