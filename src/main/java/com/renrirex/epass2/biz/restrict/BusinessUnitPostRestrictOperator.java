/*
 * Restricts an operator to a business-unit post: a unit satisfies it when the post's own business
 * unit reports, via isParentWithUnitLevel, a parent relation with that unit.
 */
package com.renrirex.epass2.biz.restrict;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;

public class BusinessUnitPostRestrictOperator extends AbstractRestrictOperator {

	private BusinessUnitPost myBizUnitPost;
	
	public BusinessUnitPostRestrictOperator(Operator operator, BusinessUnitPost bizUnitPost) {
		// The operator is checked first, so if both arguments are null the error raised is the
		// operator message.
		setOperator(operator);
		if (bizUnitPost == null){
			throw new BusinessDomainException();
		}
		myBizUnitPost = bizUnitPost;
	}
	public boolean satisfy(BusinessUnit bizUnit) {
		BusinessUnit unit = myBizUnitPost.getBusinessUnit();
		return unit.isParentWithUnitLevel(bizUnit);
	}

	public BusinessUnitPost getBusinessUnitPost() {
		return myBizUnitPost;
	}
	
	public boolean equals(Object o){
		if (o instanceof BusinessUnitPostRestrictOperator){
			BusinessUnitPostRestrictOperator temp = (BusinessUnitPostRestrictOperator)o;
			return temp.getOperator().equals(this.getOperator()) 
					&& temp.getBusinessUnitPost().equals(this.getBusinessUnitPost());
		}
		return false;
	}
	
	/**
	 * Sum of the two hashes, so objects equal under equals, which compares both operator and post,
	 * get equal hash codes.
	 */
	public int hashCode(){
		return getOperator().hashCode() + getBusinessUnitPost().hashCode();
	}
	
	public String toString(){
		return new StringBuffer().append("[Operator:")
		.append(getOperator().getUsername()).append(", BusinessUnit:")
		.append(getBusinessUnitPost().getBusinessUnit().getLabel()).append(", Post:")
		.append(getBusinessUnitPost().getPost().getLabel()).append("]").toString();
	}


}
