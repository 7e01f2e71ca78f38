/*
 * Restricts an operator to one organization: a business unit satisfies it only when its ID matches
 * the organization's ID.
 */
package com.renrirex.epass2.biz.restrict;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.org.IOrganization;

public class OrganizationRestrictOperator extends AbstractRestrictOperator {

	private IOrganization myOrganization;

	public OrganizationRestrictOperator(Operator opt, IOrganization org) {
		setOperator(opt);
		if (org == null) {
			throw new BusinessDomainException();
		}
		myOrganization = org;
	}

	public boolean satisfy(BusinessUnit bizUnit) {
		// A null unit is reported as not matching rather than causing an exception.
		if(bizUnit == null){
			return false;
		}
		// Plain ID comparison, e.g. organization 7 satisfies unit 7 and rejects unit 8; labels and
		// other fields are ignored.
		return myOrganization.getID() == bizUnit.getID();
	}

	public IOrganization getOrganization() {
		return myOrganization;
	}

	public boolean equals(Object o) {
		if (o instanceof OrganizationRestrictOperator) {
			OrganizationRestrictOperator temp = (OrganizationRestrictOperator) o;

			return temp.getOperator().equals(this.getOperator())
					&& temp.getOrganization().equals(this.getOrganization());
		}
		return false;
	}

	/**
	 * Operator hash plus organization hash, consistent with equals comparing both.
	 */
	public int hashCode() {
		return getOperator().hashCode() + getOrganization().hashCode();
	}

	public String toString() {
		return new StringBuffer().append("[Operator:").append(
				getOperator().getUsername()).append(", Organization:").append(
				getOrganization().getLabel()).append("]").toString();
	}

}
