/*
 * Data bean for a sub unit type; equality and toString both go through DataBeanUtility over the
 * five names in ALL_FIELD_NAMES.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;

public class SubUnitTypeBean {

	static final String[] ALL_FIELD_NAMES = { "ID", "Label", "Name", "Desc",
			"UnitTypeId" };

	public long ID;

	public String Label;

	public String Name;

	public String Desc;

	public long UnitTypeId;

	public int hashCode() {
		// Adds UnitTypeId and ID, then casts the sum to int; UnitTypeId 3 and ID 7 give 10.
		return (int) (this.UnitTypeId + this.ID);
	}

	public boolean equals(Object another) {
		try {
			return DataBeanUtility.equals(this, another, ALL_FIELD_NAMES);
		} catch(Exception e) {
			throw new Error("equals method implements error!");
		}
	}

	public String toString() {
		try {
			return DataBeanUtility.composeString(this, ALL_FIELD_NAMES);
		} catch(Exception e) {
			throw new Error("toString method implements error!");
		}
	}

}
