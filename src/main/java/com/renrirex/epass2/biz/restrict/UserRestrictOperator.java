/*
 * Unrestricted operator: every business unit satisfies it, and identity depends only on the
 * wrapped operator.
 */
package com.renrirex.epass2.biz.restrict;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;

public class UserRestrictOperator extends AbstractRestrictOperator {

	public UserRestrictOperator(Operator operator) {
		setOperator(operator);
	}

	public boolean satisfy(BusinessUnit bizUnit) {
		return true;
	}

	public IUser getUser() {
		// Looks the user up by the operator's ID on each call, with no caching;
		// UserNotFoundException is rethrown unchecked as a RuntimeException.
		try {
			return UserFactory.getManagerInstance().getUser(this.getOperator().getID());
		} catch (UserNotFoundException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public boolean equals(Object o){
		if(o instanceof UserRestrictOperator){
			UserRestrictOperator opt = (UserRestrictOperator)o;
			return opt.getOperator().equals(getOperator());
		}
		return false;
	}
	
	/**
	 * Operator's hash alone, matching equals, which compares only the operators.
	 */
	public int hashCode(){
		return getOperator().hashCode() ;
	}
	
	public String toString(){
		return new StringBuffer().append("[Operator:").append(
				getOperator().getUsername()).append("]").toString();
	}

}
