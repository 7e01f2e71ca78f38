/*
 * Removes conditions through the condition manager, covering only those returned by
 * getAllLeafConditions.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionManager;
import com.renrirex.epass2.execute.Executable;

import java.util.List;

public class TearDownCondition extends Executable {
    private void tearDown() {
	ConditionManager manager 
	    = BusinessDomainFactory.getManager().getConditionManager();
	// The count is fixed before the loop, and each entry is cast to Condition and removed by
	// index; an empty list removes nothing.
	List restrictions = manager.getAllLeafConditions();
	int n = restrictions.size();
	Condition condition;
	for ( int i=0; i<n; ++i ) {
	    condition = (Condition)restrictions.get(i);
	    manager.removeCondition(condition);
	}
    }
    
    public synchronized void execute(){
	try {
	    tearDown();
	}
	catch (Exception e) {
	    e.printStackTrace();
	    throw new IllegalStateException( e.getClass().getName() + 
					     "["+e.getMessage()+"]" );
	}
    }
     
    public static final void main(String[] args) {
	TearDownCondition exe = new TearDownCondition();
	exe.execute();
    }
}
