/*
 * Removes every business restriction through the restriction manager obtained from the business
 * domain factory.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessRestriction;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.execute.Executable;

import java.util.List;

public class TearDownBusinessRestriction extends Executable {
    /**
     * The size is read once before the loop, so exactly the entries present when the list was
     * fetched are visited by index. With zero restrictions the loop body never runs.
     */
    private void tearDown() {
	BusinessRestrictionManager manager 
	    = BusinessDomainFactory.getManager().getBusinessRestrictionManager();
	List restrictions = manager.getAllBusinessRestrictions();
	int n = restrictions.size();
	BusinessRestriction restriction;
	for ( int i=0; i<n; ++i ) {
	    restriction = (BusinessRestriction)restrictions.get(i);
	    manager.removeBusinessRestriction(restriction);
	}
    }
    
    /**
     * Here execute is the synchronized method, not tearDown.
     */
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
	TearDownBusinessRestriction exe = new TearDownBusinessRestriction();
	exe.execute();
    }
}
