/*
 * Declares Operator lookup by ID and fetching its business-unit post IDs.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Operator;

public interface OperatorManager {
	public Operator getOperator(long oid);
	
	public long[] getBusinessUnitPosts(Operator open);
}
