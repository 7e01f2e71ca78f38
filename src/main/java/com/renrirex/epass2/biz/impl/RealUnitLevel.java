/*
 * Wraps a stored unit level bean. Ordering, moves and sub unit type links are delegated to the
 * unit level manager and the unit level sub unit type manager from the factory. Label, name, ID
 * and description are read directly from the bean. Setting the name or description validates the
 * value, writes it into the bean, and then saves the whole level through the unit level manager.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelBean;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.List;

public class RealUnitLevel implements UnitLevel {
	private static final long serialVersionUID = -5019800698360653195L;
	public RealUnitLevel(UnitLevelBean bean,BusinessManagerFactory factory){
		myBean = bean;
		myFactory = factory;
	}
	private UnitLevelBean myBean;
	private BusinessManagerFactory myFactory;
	public UnitLevel getPrevious() {
		return myFactory.getUnitLevelManager().getPrevious(this);
	}

	public UnitLevel getNext() {
		return myFactory.getUnitLevelManager().getNext(this);
	}

	public UnitLevelSubUnitType setSubUnitType(SubUnitType subUnitType) {
		// Creates a new link between this level and the given sub unit type and returns that link.
		return myFactory.getUnitLevelSubUnitTypeManager().createUnitLevelSubUnitType(this,subUnitType);
	}
	
	public void removeUnitLevelSubUnitType(UnitLevelSubUnitType unitLevelSubUnitType) {
		myFactory.getUnitLevelSubUnitTypeManager().removeUnitLevelSubUnitType(unitLevelSubUnitType);
	}

	public String getLabel() {
		return myBean.Label;
	}
	
	public String getName() {
		return myBean.Name;
	}

	public long getID() {
		return myBean.ID;
	}

	public boolean isFirst() {
		return myFactory.getUnitLevelManager().isFirst(this);
	}

	public boolean isLast() {
		return myFactory.getUnitLevelManager().isLast(this);
	}

	public List getAllUnitLevelSubUnitType() {
		return myFactory.getUnitLevelSubUnitTypeManager().getAllUnitLevelSubUnitType(this);
	}

	/**
	 * Locks only this level object. The manager performs the reordering itself.
	 */
	public synchronized void moveAfter(UnitLevel unitLevel) {
		myFactory.getUnitLevelManager().moveAfter(this,unitLevel);
	}

	public synchronized void moveBefore(UnitLevel unitLevel) {
		myFactory.getUnitLevelManager().moveBefore(this,unitLevel);
	}

    public List getAllUnitLevelSubUnitType(UnitType unitType){
    	return myFactory.getUnitLevelSubUnitTypeManager().getAllUnitLevelSubUnitType(this,unitType);
    }
    
    public UnitLevelSubUnitType getUnitLevelSubUnitType(UnitType unitType, SubUnitType subUnitType){
    	return myFactory.getUnitLevelSubUnitTypeManager().getUnitLevelSubUnitType(this,unitType,subUnitType);
    }

    public String getDesc(){
    	return myBean.Desc;    	
    }
    /**
     * Any UnitLevel with the same ID counts as equal, not only this class. hashCode casts the bean
     * ID to int, so equal IDs give equal hashes.
     */
    public boolean equals(Object obj){
        if(obj instanceof UnitLevel){
            UnitLevel temp = (UnitLevel)obj;
            return this.getID() == temp.getID();
        }
        return false;
    }

    public int hashCode(){
        return (int)myBean.ID;
    }

    public void setDesc(String value){
    	// The validated value is stored in the bean first, and then this whole level is passed to
    	// updateUnitLevel to be saved.
    	value = ValidityManager.getUnitLevelDesc(value);
    	this.myBean.Desc = value;
        myFactory.getUnitLevelManager().updateUnitLevel(this);
    }

	@Override
	public int getCachedSize() {
		int size = 1;
		// Counts one plus one object size for each of the two reference fields, bean and factory.
		size += 2* CacheSizes.sizeOfObject();
		return size;
	}

	public void setName(String name) {
		// Same order as setDesc: validate, store in the bean, then save the level.
		name = ValidityManager.getUnitLevelName(name);
		this.myBean.Name = name;
		myFactory.getUnitLevelManager().updateUnitLevel(this);	
	}

}
