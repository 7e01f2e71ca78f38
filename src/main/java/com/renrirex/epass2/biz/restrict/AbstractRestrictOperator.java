/*
 * Base for operators that wrap a plain Operator, forwarding username, ID and post lookups to it
 * while subclasses decide satisfy.
 */
package com.renrirex.epass2.biz.restrict;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;

import java.util.List;

public abstract class AbstractRestrictOperator implements RestrictOperator {
	
	
	protected Operator myOperator;
	public AbstractRestrictOperator(){}
	
	public AbstractRestrictOperator(Operator opt){
		setOperator(opt);
	}

	public String getUsername() {
		return myOperator.getUsername();
	}

	public long getID() {
		return myOperator.getID();
	}

	public abstract boolean satisfy(BusinessUnit bizUnit);
	
	public List getBusinessUnitPostsBelongTo(){
		return myOperator.getBusinessUnitPostsBelongTo();
	}
	
	public Operator getOperator(){
		return myOperator;
	}
	
	/**
	 * Rejects null with BusinessDomainException; objects built with the no-argument constructor
	 * keep a null operator until this runs, and the forwarding getters throw NullPointerException
	 * before then.
	 */
	protected void setOperator(Operator operator){
		if (operator == null){
			throw new BusinessDomainException("Operator can not be null.");
		}
		myOperator = operator;
	}

}
