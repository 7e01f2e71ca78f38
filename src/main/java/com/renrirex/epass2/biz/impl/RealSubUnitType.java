package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.SubUnitTypeBean;
import com.renrirex.epass2.biz.SubUnitTypeManager;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeManager;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.List;

/**
 * The implementation of the SubUnitType.
 */
public class RealSubUnitType implements SubUnitType {
	
	/**
	 * Keep this fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -8894023083697850581L;
	/** 
	 * The TransferBean holding the data of the SubUnitType.
	 */
	private SubUnitTypeBean myBean;
	
	/** The UnitTypeManager to manage this SubUnitType. */
	private UnitTypeManager myManager;
	/** The SubUnitTypeManager to manage this SubUnitType. */
	private SubUnitTypeManager mySubManager;
	
	/** The UnitLevelSubUnitTypeManager to manage related UnitType  UnitLevel and  this SubUnitType */
	private UnitLevelSubUnitTypeManager myUnitLevelSubUnitTypeMgr;
	
	/**
	 * Constructor, build the SubUnitType by the TransferBean
	 * @param bean			The TransferBean that hold the data of the SubUnitType
	 * @param manager 		The UnitTypeManager to manage this SubUnitType
	 * @param subManager 	The SubUnitTypeManager to manage this SubUnitType
	 * @param uManager 		The UnitLevelSubUnitTypeManager to manage related UnitType  UnitLevel and  this SubUnitType 
	 */
	public RealSubUnitType(SubUnitTypeBean bean, UnitTypeManager manager, 
			SubUnitTypeManager subManager, UnitLevelSubUnitTypeManager uManager) {
		this.myBean = bean;
		this.myManager = manager;
		this.mySubManager = subManager;
		this.myUnitLevelSubUnitTypeMgr = uManager;
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SubUnitType#getLabel()
	 */
	public String getLabel() {
		return myBean.Label;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SubUnitType#getName()
	 */
	public String getName() {
		return myBean.Name;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SubUnitType#getID()
	 */
	public long getID() {
		return myBean.ID;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SubUnitType#getUnitType()
	 */
	public UnitType getUnitType() {
		// The unit type is looked up by id on every call rather than held in a field.
		return myManager.getUnitType(myBean.UnitTypeId);
	}

	/**
	 * Get the cache size of the object.
	 * @return the cache size of the object.
	 */
	public int getCachedSize() {
		int size = 1;
		
		// The 4 matches the four reference fields this class holds.
		size += CacheSizes.sizeOfObject() * 4;
		return size;
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SubUnitType#getAllUnitLevelSubUnitType()
	 */
	public List getAllUnitLevelSubUnitType() {
		return myUnitLevelSubUnitTypeMgr.getAllUnitLevelSubUnitType(this);
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SubUnitType#getDesc()
	 */
	public String getDesc() {
		return myBean.Desc;
	}

	/**
	 * Equality uses only the ID and accepts any SubUnitType implementation, which keeps it
	 * consistent with hashCode.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof SubUnitType) {
			SubUnitType temp = (SubUnitType) obj;
			return this.getID()==temp.getID();
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		// The long ID is truncated to int, e.g. 4294967297 hashes to 1. Equal IDs still give equal
		// hashes.
		return (int) myBean.ID;
	}
	
	/**
	 * Set the new description of the SubUnitType.
	 * @param value the new description of the SubUnitType.
	 */
	public void setDesc(String value) {
		// The value returned by validation is stored, which may differ from the input. The bean is
		// set before updateSubUnitType because the update reads this object.
		value = ValidityManager.getSubUnitTypeDesc(value);
		myBean.Desc = value;
		mySubManager.updateSubUnitType(this);
	}

	/**
	 * Set the new name of the SubUnitType.
	 * @param value the new name of the SubUnitType.
	 */
	public void setName(String value) {
		value = ValidityManager.getSubUnitTypeName(value);
		myBean.Name = value;
		mySubManager.updateSubUnitType(this);
	}
}
