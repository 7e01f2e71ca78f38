/*
 * Holds one business record in public fields that callers set directly. equals and toString both
 * go through DataBeanUtility, using only the three names in ALL_FIELD_NAMES, so postIds and
 * operationIds do not affect either one.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;
import com.renrirex.epass2.util.LongList;

public class BusinessBean
{
	// fields compared in equals and printed in toString
	static final String[] ALL_FIELD_NAMES =
		  new String[]
		  {"ID", "Label", "DisplayName"};

	public long ID;

	public String Label;
	public String DisplayName;
	public LongList postIds;
	public LongList operationIds;

	public BusinessBean()
	{
	}

	public long getID()
	{
		return ID;
	}

	public String getLabel()
	{
		return Label;
	}

 /**
  * Returns DisplayName, not Label.
  */
 public String getName()
 {
	 return DisplayName;
 }

 public LongList getPostIds()
 {
	return postIds;
 }

 public LongList getOperationIds()
 {
	 return operationIds;
 }

	public int hashCode()
	{
		// Narrows ID to int, so IDs that differ only above the low 32 bits get the same hash.
		// Equal beans share an ID, so they still hash alike.
		return (int) ID;
	}

	public boolean equals(Object another)
	{
		try
		{
			return DataBeanUtility.equals(this, another, ALL_FIELD_NAMES);
		}
		catch (Exception e)
		{
			// A failure inside DataBeanUtility becomes an Error rather than a false result.
			throw new Error("equals method implements error!");
		}
	}

	public String toString()
	{
		try
		{
			return DataBeanUtility.composeString(this, ALL_FIELD_NAMES);
		}
		catch (Exception e)
		{
			throw new Error("toString method implements error!");
		}
	}
}
