/*
 * An Operator that can also test whether a business unit satisfies its restriction.
 */
package com.renrirex.epass2.biz.restrict;

import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;

public interface RestrictOperator extends Operator {

	boolean satisfy(BusinessUnit bizUnit);

}
