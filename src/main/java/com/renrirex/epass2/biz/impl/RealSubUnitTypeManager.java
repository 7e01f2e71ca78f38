/*
 * Manages the sub unit types of a unit type. Storage goes through the unit type data loader, and
 * the business object factory turns each loaded bean into a domain object. Every lookup returns
 * BusinessDomainFactory.DEFAULT_SUB_UNIT_TYPE instead of null when no record exists. Creation
 * validates the inputs, rejects a label already used in the unit type, inserts the record and
 * reloads it by its new ID. Removal revokes grants, drops links and detaches every unit level
 * before it deletes the stored record.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.SubUnitTypeBean;
import com.renrirex.epass2.biz.SubUnitTypeManager;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RealSubUnitTypeManager implements SubUnitTypeManager {
	static private final Logger ourLogger = Logger.getLogger(RealSubUnitTypeManager.class);
	/**
	 * Both collaborators are kept for the manager's lifetime, and every storage call goes through
	 * dataLoader.getUnitTypeDataLoader().
	 */
	public RealSubUnitTypeManager(DataLoader dataLoader,BusinessObjectFactory boFactory){
		this.myDataLoader = dataLoader;
		this.myFactory = boFactory;
	}
	private DataLoader myDataLoader;
	private BusinessObjectFactory myFactory;
	public SubUnitType createSubUnitType(UnitType unitType, String label,
			String name) {
		// Delegates with an empty description, so the same validation, duplicate-label check and
		// reload still apply.
		return this.createSubUnitType(unitType,label,name,"");
	}

	public void removeSubUnitType(SubUnitType subUnitType) {
		if(subUnitType == null){
			String errorMsg = "Can not delete Null Sub Unit Type!";
			throw new BusinessDomainException(errorMsg);
		}
		// The user class that stands for this sub unit type's members is fetched first, so that
		// its authorizations and dynamic-link user set memberships can be dropped.
		UserClass uc = UserClassManager.getSubUnitTypeMember(subUnitType);
		BusinessAuthUtil.getInstance().revokeUserClassAuth(uc);
		DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);
		//释放掉相关权限
		BusinessAuthUtil.getInstance().revokeUnitLevelSubUnitTypeMembersBySubUnitType(subUnitType);
		BusinessAuthUtil.getInstance().revokeUnitLevelSubUnitTypePostMembersBySubUnitType(subUnitType);
		//清除掉相关的动态链接
		DynamicLinkUserSetFactory.UTIL.removeUnitLevelSubUnitTypeLinkBySubUnitType(subUnitType);
		DynamicLinkUserSetFactory.UTIL.removeUnitLevelSubUnitTypePostLinkBySubUnitType(subUnitType);
		// The list of unit level links is read once before the loop, and each link is removed
		// through the unit level it belongs to.
		List alltypes = subUnitType.getAllUnitLevelSubUnitType();
		int n = alltypes.size();
		for(int i=0;i<n;i++){
			UnitLevelSubUnitType type = (UnitLevelSubUnitType)alltypes.get(i);
			UnitLevel level = type.getUnitLevelBelongTo();
			level.removeUnitLevelSubUnitType(type);
		}
		// The record is deleted last, after the grants, links and unit level associations above
		// have been handled. The delete is keyed by both the owning unit type's ID and this sub
		// unit type's ID.
		myDataLoader.getUnitTypeDataLoader().deleteSubUnitType(subUnitType.getUnitType().getID(),subUnitType.getID());
	}

	public SubUnitType getSubUnitType(UnitType unitType, String label) {
		if(unitType == null) throw new BusinessDomainException("Can not get Sub Unit Type of Null Unit Type!");
		SubUnitTypeBean bean = myDataLoader.getUnitTypeDataLoader().loadSubUnitType(unitType.getID(),label);
		// On a miss, the info message is built only when info logging is enabled, and the shared
		// default sub unit type is returned. Callers must test for that default, not for null.
		if(bean == null) {
			if (ourLogger.isInfoEnabled()) ourLogger.info(new StringBuffer().append("Can not get Sub Unit Type of ").
														append("Unit Type[").append(unitType.getID()).append("] with ").
														append("label[").append(label).append("]!").toString());
			return BusinessDomainFactory.DEFAULT_SUB_UNIT_TYPE;
		}
		else return myFactory.getConcreteSubUnitType(bean);
	}

	public SubUnitType getSubUnitType(UnitType unitType, long id) {
		if(unitType == null) throw new BusinessDomainException("Can not get Sub Unit Type of Null Unit Type!");
		SubUnitTypeBean bean = myDataLoader.getUnitTypeDataLoader().loadSubUnitType(unitType.getID(),id);
		if(bean == null) {
			if (ourLogger.isInfoEnabled()) ourLogger.info(new StringBuffer().append("Can not get Sub Unit Type of ").
														append("Unit Type[").append(unitType.getID()).append("] with ").
														append("id[").append(id).append("]!").toString());
			return BusinessDomainFactory.DEFAULT_SUB_UNIT_TYPE;
		}
		else return myFactory.getConcreteSubUnitType(bean);
	}

	public List getAllSubUnitType(UnitType unitType) {
		// One loader call fetches the IDs, and then each ID is loaded separately. An empty ID
		// array gives an empty list.
		long[] ids = getAllSubUnitTypesID(unitType);
		List result = new ArrayList();
		for(int i=0;i<ids.length;i++) result.add(getSubUnitType(unitType,ids[i]));
		return result;
	}

	public long[] getAllSubUnitTypesID(UnitType unitType) {
		if(unitType == null) throw new BusinessDomainException("Can not get All Sub Unit Type of Null Unit Type!");
		return myDataLoader.getUnitTypeDataLoader().loadAllSubUnitTypeId(unitType.getID());
	}

	public SubUnitType getSubUnitType(long id) {
		SubUnitTypeBean bean = myDataLoader.getUnitTypeDataLoader().loadSubUnitType(id);
		if(bean == null) {
			if (ourLogger.isInfoEnabled()) ourLogger.info(new StringBuffer().append("Can not get Sub Unit Type with ").
														append("id[").append(id).append("]!").toString());
			return BusinessDomainFactory.DEFAULT_SUB_UNIT_TYPE;
		}
		else return myFactory.getConcreteSubUnitType(bean);
	}

	public SubUnitType createSubUnitType(UnitType unitType, String label,
			String name, String desc) {
		// Inputs pass through ValidityManager before any check. The label is tested before the
		// unit type, so a null label with a null unit type reports the label error.
		label = ValidityManager.getSubUnitTypeLabel(label);
		name = ValidityManager.getSubUnitTypeName(name);
        desc = ValidityManager.getSubUnitTypeDesc(desc);
		if(label == null){
			throw new BusinessDomainException("Can not create Sub Unit Type with Null label!");
		}else{
			if(unitType == null) throw new BusinessDomainException("Can not create Sub Unit Type with Null Unit Type!");
			else {
				// If a record with this label is already stored under the unit type, creation
				// fails, which keeps labels unique within a unit type.
				SubUnitTypeBean bean = myDataLoader.getUnitTypeDataLoader().loadSubUnitType(unitType.getID(),label);
				if(bean != null){
					throw new BusinessDomainException(new StringBuffer().append("Sub Unit Type with label[").
											append(label).append("] of Unit Type{").append(unitType.getLabel()).
											append("} already exists!").toString());					
				}else{
					// The insert returns the new ID, and reloading by that ID gives the caller a
					// factory-built object, the same as any lookup.
					long id = myDataLoader.getUnitTypeDataLoader().insertSubUnitType(unitType.getID(),label,name,desc);
					return getSubUnitType(unitType,id);
				}
			}
		}
	}

	public void updateSubUnitType(SubUnitType subUnitType) {
		if(subUnitType == null) throw new BusinessDomainException("Can not update Null Sub Unit Type!");
		// A fresh bean is filled from the object's current getters, so every field, including the
		// owning unit type's ID, is written back in one update.
		SubUnitTypeBean bean = new SubUnitTypeBean();
		bean.ID = subUnitType.getID();
		bean.Label = subUnitType.getLabel();
		bean.Name = subUnitType.getName();
		bean.Desc = subUnitType.getDesc();
		bean.UnitTypeId = subUnitType.getUnitType().getID();
		myDataLoader.getUnitTypeDataLoader().updateSubUnitType(bean);
	}

}
