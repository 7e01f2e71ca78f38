/*
 * Declares creation, update, deletion and lookup of Operation objects, which are found by
 * operation ID or by behavior ID plus label.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Operation;

public interface OperationManager {
	
	public Operation createOperation(long behaviorID, String label,
			String description);

	public void updateOperation(Operation operation);

	public void deleteOperation(Operation operation);
	
	public Operation getOperation(long operationId);
	public Operation getOperation(long behaviorId, String label);
	
}
