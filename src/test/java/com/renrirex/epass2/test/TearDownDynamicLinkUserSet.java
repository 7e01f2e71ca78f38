/*
 * Removes every dynamic link user set held by the manager from DynamicLinkUserSetFactory, walking
 * the fetched list by index.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.base.DynamicLinkUserSet;
import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.base.DynamicLinkUserSetManager;
import com.renrirex.epass2.execute.Executable;

import java.util.List;

public class TearDownDynamicLinkUserSet extends Executable {
    
    public TearDownDynamicLinkUserSet() { }
    
    public void execute(){
	try {
	    tearDown();
	}
	catch (Exception e) {
	    e.printStackTrace();
	    throw new IllegalStateException( e.getClass().getName() + 
					     "["+e.getMessage()+"]" );
	}
    }
    
    /**
     * The count is taken once from the fetched list. The loop removes each entry through the
     * manager, and an empty list removes nothing.
     */
    private synchronized void tearDown() {
	DynamicLinkUserSetManager manager 
	    = DynamicLinkUserSetFactory.getManagerInstance();
	List all_sets = manager.getAllDynamicLinkUserSets();
	int n = all_sets.size();
	DynamicLinkUserSet set;
	for ( int i=0; i<n; ++i ) {
	    set = (DynamicLinkUserSet)all_sets.get(i);
	    manager.removeDynamicLinkUserSet(set);
	}
    }
    
    public static void main(String[] args){
	Executable ext = new TearDownDynamicLinkUserSet();
	ext.execute();
    }
}
