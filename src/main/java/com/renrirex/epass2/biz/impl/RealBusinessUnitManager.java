/*
 * Maps business-unit operations onto stored unit records. Reads of unit level, unit type and
 * sub-unit type load the record for the unit's ID and fall back to the factory defaults when no
 * record exists. Setters change one field on an existing record, or insert a new record that uses
 * defaults for the other two fields. Unit objects come from the object factory. Removal revokes
 * the unit's user-class grants and drops its user class from dynamic link user sets. It then
 * unsets each post link that names this unit, and deletes the stored record last.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitBean;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;

import java.util.List;

import org.apache.log4j.Logger;

public class RealBusinessUnitManager implements BusinessUnitManager {
	/**
	 * Logger for this class
	 */
	private static final Logger ourLogger = Logger
			.getLogger(RealBusinessUnitManager.class);

	/**
	 * BusinessObjectFactory
	 */
	private BusinessObjectFactory myBizObjectFactory;

	/**
	 * DataLoader from which the real data can be obtained
	 */
	private DataLoader myDataLoader;

	public RealBusinessUnitManager(final DataLoader dataLoader,
			final BusinessObjectFactory boFactory) {
		this.myDataLoader = dataLoader;
		this.myBizObjectFactory = boFactory;
	}

	/**
	 * Lookup goes only through the object factory and does not consult the unit record, so a unit
	 * with no stored level or type is still returned.
	 */
	public BusinessUnit getBusinessUnit(final long id) {
		return this.myBizObjectFactory.getConcreteBusinessUnit(id);
	}

	/**
	 * Set the level to given businessUnit
	 * 
	 * @param bu businessUnit to which the unit level will be set
	 * 
	 * @param unitLevel
	 *            unitLevel to set to businessUnit
	 */

	public void
																	setBusinessUnitLevel(final BusinessUnit bu, final UnitLevel unitLevel) {
		// Both arguments are checked before any record is read, so a null argument throws without
		// touching storage.
		if (bu == null || unitLevel == null) {
			throw new BusinessDomainException("Can not set Null UnitLevel or " //$NON-NLS-1$
					+ "Business Unit is Null."); //$NON-NLS-1$
		}

		UnitType unitType = bu.getUnitType();

		// The permission check uses getUnitType. For a unit with no record, that method returns
		// the default unit type, so the default type's canSetUnitLevel rule decides.
		if (!unitType.canSetUnitLevel()) {
			throw new BusinessDomainException(
					"Can not set UnitLevel of UnitType[" //$NON-NLS-1$
							+ unitType.getLabel() + "]"); //$NON-NLS-1$
		}

		BusinessUnitBean bean = myDataLoader.getBusinessUnitDataLoader().load(
				bu.getID());

		// An existing record keeps its type and sub-unit type; only the level ID changes.
		if (bean != null) {
			bean.UnitLevelID = unitLevel.getID();

			myDataLoader.getBusinessUnitDataLoader().update(bean);
		} else {
			// A first write creates the whole record. Later reads of unit type and sub-unit type
			// then come from this record, which holds the default IDs.
			myDataLoader.getBusinessUnitDataLoader().insert(bu.getID(),
					unitLevel.getID(), BusinessDomainFactory.DEFAULT_UNIT_TYPE
							.getID(),
					BusinessDomainFactory.DEFAULT_SUB_UNIT_TYPE.getID());

		}
	}

	/*
	 * Get the level of businessUnit
	 */
	public UnitLevel getUnitLevel(final BusinessUnit bu) {
		if (bu == null) {
			throw new BusinessDomainException(
					"Can not get UnitLevel of Null Business Unit."); //$NON-NLS-1$
		}

		BusinessUnitBean bean = myDataLoader.getBusinessUnitDataLoader().load(
				bu.getID());

		// A missing record is not an error. A unit never written by any setter reads as having the
		// default level.
		if (bean == null) {
			return BusinessDomainFactory.DEFAULT_UNIT_LEVEL;
		}

		return this.myBizObjectFactory.getConcreteUnitLevelByBusinessUnit(bean);
	}

	/**
	 * getUnitType
	 * 
	 * @param bu
	 *            BusinessUnit
	 * @return UnitType
	 */
	public UnitType getUnitType(final BusinessUnit bu) {
		if (bu == null) {
			throw new BusinessDomainException(
					"Can not get UnitLevel of Null Business Unit."); //$NON-NLS-1$
		}

		BusinessUnitBean bean = myDataLoader.getBusinessUnitDataLoader().load(
				bu.getID());

		if (bean == null) {
			return BusinessDomainFactory.DEFAULT_UNIT_TYPE;
		}

		// When a record exists, the factory turns the stored type ID into the type object.
		return this.myBizObjectFactory.getConcreteUnitTypeByBusinessUnit(bean);
	}

	public SubUnitType getSubUnitType(final BusinessUnit bu) {
		if (bu == null) {
			throw new BusinessDomainException(
					"Can not get UnitLevel of Null Business Unit."); //$NON-NLS-1$
		}

		BusinessUnitBean bean = myDataLoader.getBusinessUnitDataLoader().load(
				bu.getID());

		if (bean == null) {
			return BusinessDomainFactory.DEFAULT_SUB_UNIT_TYPE;
		}

		return this.myBizObjectFactory
				.getConcreteSubUnitTypeByBusinessUnit(bean);

	}

	public void setUnitType(final BusinessUnit bu, final UnitType unitType) {
		if (bu == null || unitType == null) {
			throw new BusinessDomainException(
					"Can not set Null UnitType or " + "Business Unit is Null."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		BusinessUnitBean bean = myDataLoader.getBusinessUnitDataLoader().load(
				bu.getID());

		// This follows the same pattern as the level setter. An existing record gets the new type
		// ID, and a missing record is inserted with the default level and default sub-unit type.
		if (bean != null) {
			bean.UnitTypeID = unitType.getID();

			myDataLoader.getBusinessUnitDataLoader().update(bean);
		} else {
			myDataLoader.getBusinessUnitDataLoader().insert(bu.getID(),
					BusinessDomainFactory.DEFAULT_UNIT_LEVEL.getID(),
					unitType.getID(),
					BusinessDomainFactory.DEFAULT_SUB_UNIT_TYPE.getID());
		}
	}

	public void setSubUnitType(final BusinessUnit bu,
			final SubUnitType subUnitType) {
		if (bu == null || subUnitType == null) {
			throw new BusinessDomainException(
					"Can not set Null UnitType or " + "Business Unit is Null."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		BusinessUnitBean bean = myDataLoader.getBusinessUnitDataLoader().load(
				bu.getID());

		// An existing record gets the new sub-unit type ID, and a missing record is inserted with
		// the default level and default unit type.
		if (bean != null) {
			bean.SubUnitTypeID = subUnitType.getID();

			myDataLoader.getBusinessUnitDataLoader().update(bean);
		} else {
			myDataLoader.getBusinessUnitDataLoader().insert(bu.getID(),
					BusinessDomainFactory.DEFAULT_UNIT_LEVEL.getID(),
					BusinessDomainFactory.DEFAULT_UNIT_TYPE.getID(),
					subUnitType.getID());
		}
	}

	public void removeBusinessUnit(final BusinessUnit bu) {
		if (bu == null) {
			throw new BusinessDomainException(
					"Can not delete Null Business Unit."); //$NON-NLS-1$
		}

		// 删除基础用户类中的条目
		UserClass uc = UserClassManager.getBusinessUnitMember(bu);
		// The unit's own user class is cleaned up first, before any post link is touched.
		BusinessAuthUtil.getInstance().revokeUserClassAuth(uc);
		DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);

		// 删除与该业务单元相关的业务单元岗位.
		BusinessDomainManager myBizDomainManager = BusinessDomainFactory
				.getManager();
		// Links are found by scanning every post of every business, not by asking the unit. The
		// work therefore grows with the total number of posts and links in the domain.
		List list = myBizDomainManager.getAllBusiness();
		for (int i = 0; i < list.size(); i++) {
			Business biz = (Business) list.get(i);
			List posts = biz.getAllPosts();
			for (int j = 0; j < posts.size(); j++) {
				Post post = (Post) posts.get(j);
				
				List buList = post.getAllBusinessUnitPosts();
				
				for(int k=0;k<buList.size();k++){
					BusinessUnitPost buPost = (BusinessUnitPost) buList.get(k);
					if(ourLogger.isDebugEnabled()){
						ourLogger.debug("Post ["+post.getLabel()+"] has attached to bu " + buPost.getBusinessUnit().getLabel());
					}
					
					// Links are matched by ID. Each match is passed to the unit's unsetPost. If
					// that call throws, the loop stops and the stored unit record is not deleted.
					BusinessUnit tmpBu = buPost.getBusinessUnit();
					//判断该post与该bu连接
					if(tmpBu.getID() == bu.getID()){
						if(ourLogger.isDebugEnabled()){
							ourLogger.debug("business unit ["+bu.getLabel()+"] will unset post " + post.getLabel());
						} 
						//删除底下的连接记录
						bu.unsetPost(buPost);		
					}
					

				}

			}
		}

		// 删除该业务单元
		this.myDataLoader.getBusinessUnitDataLoader().delete(bu.getID());
	}
}
