/*
 * Deletes every business record known to the business domain manager, walking the list returned by
 * getAllBusiness and deleting each entry in turn.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;
import java.util.List;

public class TearDownBusiness extends Executable {

    public TearDownBusiness() {
	super();
    }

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
     * The list is fetched once before any deletion; an empty list deletes nothing. No
     * TearDownExtraValuesInDB step follows, unlike several other teardowns.
     */
    private synchronized void tearDown() {
	
	BusinessDomainManager bizDomainManager
	    = BusinessDomainFactory.getManager();
	
	// Get a list of all business info
	List all_biz = bizDomainManager.getAllBusiness();
	Business one_biz;
	Iterator it_biz = all_biz.iterator();
	while (it_biz.hasNext()) {
	    one_biz = (Business) it_biz.next();
	    bizDomainManager.deleteBusiness(one_biz);
	}
    }
    
    public static void main( String[] args ) {
	Executable ext = new TearDownBusiness();
	ext.execute();
    }
}
