/*
 * Ties an operator to a group without restricting business units; the group only takes part in
 * equality, hashing and toString.
 */
package com.renrirex.epass2.biz.restrict;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;

public class GroupRestrictOperator extends AbstractRestrictOperator {

	private IGroup myGroup;

	public GroupRestrictOperator(Operator operator, IGroup group) {
		setOperator(operator);
		if (group == null) {
			throw new BusinessDomainException();
		}
		myGroup = group;
	}

	/**
	 * Accepts any unit, including null; the group is not consulted here.
	 */
	public boolean satisfy(BusinessUnit bizUnit) {
		return true;
	}

	public IGroup getGroup() {
		return myGroup;
	}
	
	public boolean equals(Object o){
		if(o instanceof GroupRestrictOperator){
			GroupRestrictOperator opt = (GroupRestrictOperator)o;
			return opt.getOperator().equals(getOperator()) && opt.getGroup().equals(getGroup());
		}
		return false;
	}
	
	/**
	 * Adds the operator and group hash codes, matching equals, which requires both to be equal.
	 */
	public int hashCode(){
		return getOperator().hashCode() + getGroup().hashCode();
	}
	
	public String toString(){
		return new StringBuffer().append("[Operator:")
		.append(getOperator().getUsername()).append(", Group:")
		.append(getGroup().getLabel()).append("]").toString();
	}
}
