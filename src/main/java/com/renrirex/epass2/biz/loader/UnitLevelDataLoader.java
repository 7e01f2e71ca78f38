package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.UnitLevelBean;

/**
 * @st.pattern Transaction Script 
 * 
 */
 
public interface UnitLevelDataLoader {
	/**
	 * @st.pattern Transaction Script 
	 * @st.pattern this represents the variants of the add command
	 */
	long insertBefore(String name, String label, String description, long aBeforeLevelID); // insert before
	/**
	 * Unit levels form an ordered sequence; insertBefore and insertAfter place the new level next
	 * to the given existing level.
	 */
	long insertAfter(String name, String label, String description, long anAfterLevelID); // insert after
	
	/**
	 * @st.pattern Transaction Script 
	 * @st.ordseq 1.2
	 */	
	void moveAfter(long aUnitLevelID, long aSucceedingUnitLevelID);
	void moveBefore(long aUnitLevelID, long aPrecedingUnitLevelID);
	
	/**
	 * @st.pattern Transaction Script 
	 * @st.pattern this represents the variants of the add command
	 */
	long append(String name, String label, String description); // append to the end
	long addToHead(String name, String label, String description); // insert on the head
	
	/**
	 * @st.pattern Transaction Script 
	 */
	UnitLevelBean load(long anUnitLevelID);
	UnitLevelBean load(String name);
	
	/**
	 * @st.pattern Transaction Script 
	 */	
	long getLastId();
	/**
	 * These give the head and tail of the level order, the ends that addToHead and append extend.
	 */
	long getFirstId();
	long[] getAllUnitLevelId();
	
	/**
	 * @st.pattern Transaction Script 
	 */	
	void delete(long aUnitLevelID);
	/**
	 * @st.pattern Transaction Script 
	 */	
	long getPreviuosId(long val);
	/**
	 * getPreviuosId and getNextId step to the neighbouring level in that order.
	 */
	long getNextId(long val);
	
	/**
	 * @st.pattern Transaction Script 
	 */	
	void updateUnitLevel(UnitLevelBean aUnitLevel);
	}
