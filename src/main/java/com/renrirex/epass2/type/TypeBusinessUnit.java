/*
 * Builds an organization-backed type from a business unit or from an organization ID string. The
 * organization is fetched through OrganizationFactory's manager, and a missing one is reported as
 * IllegalArgumentException.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationNotFoundException;

/**
 * ePass4j的业务结构的元素类型
 */
public class TypeBusinessUnit extends TypeOrganization {
	/**
	 * 构造一个业务结构的元素类型
	 * @param bu BusinessUnit对象
	 */
	public TypeBusinessUnit(BusinessUnit bu) {
		// When the organization is missing, getOrg throws IllegalArgumentException.
		super(getOrg(bu));
	}
	
	public TypeBusinessUnit(IOrganization org){
		super(org);
	}
	
	static private IOrganization getOrg(BusinessUnit bu){
		try{
			// Uses the business unit's own ID directly as the organization ID.
			return OrganizationFactory.getManagerInstance().getOrganization(bu.getID());
		}catch(OrganizationNotFoundException e){
			// The not-found exception is kept as the cause.
			throw new IllegalArgumentException("Can not load organization with ID [" + bu.getID() + "]", e);
		}
	}
	

	static public TypeBusinessUnit valueOf(String org_id){
		try{
			// A non-numeric string makes Long.parseLong throw NumberFormatException, which escapes
			// uncaught; unlike getOrg, this path does not chain the cause.
			IOrganization tmpOrg = OrganizationFactory.getManagerInstance().getOrganization(Long.parseLong(org_id));
			return new TypeBusinessUnit(tmpOrg);
		}catch(OrganizationNotFoundException e){
			throw new IllegalArgumentException("Can not load organization with ID [" + org_id + "]");
		}
	}

}
