/*
 * Builds the sub business units of a business unit from the settings of its unit level. For each
 * UnitLevelSubUnitType of that level, it creates or reuses a child organization under the unit's
 * own organization. It then fetches the business unit for that organization from the
 * BusinessUnitManager and sets its level, type and sub-unit type only when the organization was
 * newly created. Finally it assigns every post configured for that sub-unit type. A child
 * organization that cannot be created or safely reused skips that sub-unit type and the loop moves
 * on.
 */
package com.renrirex.epass2.biz.strategy;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SubBusinessUnitGenerateStrategy;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationAlreadyExistsException;
import com.renrirex.epass2.org.OrganizationNotFoundException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 根据业务单元级别的设置生成下属业务单元的策略
 * 
 * 
 */
public class GenerateSubBusinessUnitWithUnitLevelSettingStrategy implements SubBusinessUnitGenerateStrategy{

	private static final Logger ourLogger = Logger.getLogger(GenerateSubBusinessUnitWithUnitLevelSettingStrategy.class);
	
	public void generateSubBusinessUnit(BusinessUnit pBusinessUnit,
                                        IOrganizationManager pOrgManager,
						    			BusinessUnitManager pBizUnitManager) {
		// All three collaborators are required, and a null one is rejected before any organization
		// is touched.
		if(pBusinessUnit == null
		   || pOrgManager == null
		   || pBizUnitManager == null){
			throw new BusinessDomainException("Can not generate sub business unit with Null business unit or Null organization manager or Null business unit manager.");
		}
		
		UnitType unitType = pBusinessUnit.getUnitType();
		// Only unit types that allow a unit level are processed, so the level read next is
		// meaningful for this unit.
		if(!unitType.canSetUnitLevel()){
			throw new BusinessDomainException("Can not set UnitLevel of UnitType[" + unitType.getDesc() + "]");
		}
		
		UnitLevel unitLevel = pBusinessUnit.getUnitLevel();
		
		//获得自身的组织架构
		IOrganization	bizUnitOrg = null;
		try {
			// The unit's own ID is used as the organization ID, the same pairing used later when
			// the sub unit is fetched by its organization's ID. A missing organization becomes a
			// BusinessDomainException.
			bizUnitOrg = pOrgManager.getOrganization(pBusinessUnit.getID());
		} catch (OrganizationNotFoundException e) {
			throw new BusinessDomainException(e.getMessage(),e);
		}
		
		List unitLevelSubUnitTypes = unitLevel.getAllUnitLevelSubUnitType();
		for(int i = 0,n = unitLevelSubUnitTypes.size(); i < n; i ++){
			//建立子型的业务单元
			UnitLevelSubUnitType uLevelSUnitType = (UnitLevelSubUnitType) unitLevelSubUnitTypes.get(i);
			
			//建立组织架构，其label用来标识子业务单元
			String subBizUnitId = bizUnitOrg.getLabel() + uLevelSUnitType.getSubUnitTypeBelongTo().getLabel();
			// The label built above joins the parent label and the sub-unit type label, so parent
			// "A1" with type "B" gives "A1B". The name comes from the sub-unit type, and the
			// description repeats the label.
			String subBizUnitName = uLevelSUnitType.getSubUnitTypeBelongTo().getName();
			String subBizUnitDesc = bizUnitOrg.getLabel() + uLevelSUnitType.getSubUnitTypeBelongTo().getLabel();
			
			if(ourLogger.isInfoEnabled()){
				ourLogger.info("Auto generate sub business unit with[label: " + subBizUnitId + ",name: " + subBizUnitName + ",desc: " + subBizUnitDesc + "]");
			}
			
			//建立新的组织架构
			IOrganization subBizUnitOrg = null;
			// Records whether the child organization was found rather than created; only newly
			// created ones get their level and types set below.
			boolean existSubBizUnitOrg = false;
			try {
				//建立组织架构将失败，如果该组织架构已经存在
				subBizUnitOrg = bizUnitOrg.createSubOrganization(subBizUnitId,subBizUnitName,subBizUnitDesc);
			} catch (OrganizationAlreadyExistsException e) {
				try {
					// Creation failed because the label is taken, so the existing organization is
					// fetched by that label and reused only if it lies under the parent.
					subBizUnitOrg = pOrgManager.getOrganization(subBizUnitId);
					
					//判断subBizUnitOrg是否是bizUnitOrg的下属组织，如果不能保证，将不建立子业务单元
					if(!subBizUnitOrg.isSubOrganizationOf(bizUnitOrg)){
						ourLogger.error("Organization[" + subBizUnitId + "] already exists, but it is not sub organization of Organization[" + bizUnitOrg.getLabel() + "], sub business unit will not auto generate!");
						// An organization with this label outside the parent's subtree is left
						// untouched, and this sub-unit type gets no business unit.
						continue;
					}else{
						existSubBizUnitOrg = true;
					}
					
				} catch (OrganizationNotFoundException e1) {
					//不应该存在的，因为出现OrganizationAlreadyExistsException，就说明具有该label的Organization一定存在
					ourLogger.error("Can not get Organization[" + subBizUnitId + "]");
					//将不建立子业务单元
					continue;
				}
			} 
			
			// The business unit is looked up by the organization ID; a reused organization keeps
			// its existing level and types.
			BusinessUnit subBizUnit = pBizUnitManager.getBusinessUnit(subBizUnitOrg.getID());
			if(!existSubBizUnitOrg){//新建的业务单元，因此只要进行一次初始化
				subBizUnit.setUnitLevel(uLevelSUnitType.getUnitLevelBelongTo());
				subBizUnit.setUnitType(uLevelSUnitType.getUnitTypeBelongTo());
				subBizUnit.setSubUnitType(uLevelSUnitType.getSubUnitTypeBelongTo());
			}
			
			//生成下属业务单元的岗位
			Iterator itPosts = uLevelSUnitType.getPosts().iterator();
			Post post = null;
			// Posts are assigned one at a time, so a failure on one post is only logged as a
			// warning and the remaining posts are still assigned.
			while(itPosts.hasNext()){
				post = (Post)itPosts.next();
				try{
					subBizUnit.setPost(post);
				}catch(Exception ex){
					ourLogger.warn(ex.getMessage(), ex);
				}
			}
		}
	}

}
