/*
 * Deletes every group except those whose label equals EpassGlobals.superGroupLabel(), using the
 * group manager obtained with the admin credentials, then runs TearDownExtraValuesInDB.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;

public class TearDownGroups extends Executable {
    private transient IGroupManager myGroupManager;

    public TearDownGroups() {
	IAuthenToken token = AuthenticationFactory.getAuthenToken("admin", "admin");
        AuthorizationFactory authFac = AuthorizationFactory.getInstance(token);
	myGroupManager = authFac.getGroupManager();
    }

    public void tearDown() throws Exception {	       
	Iterator all_groups = myGroupManager.getAllGroups();
	while (all_groups.hasNext()) {
	    IGroup group = (IGroup)all_groups.next();
	    // The label comparison is exact, so if several groups carry the super group label all of
	    // them are kept. A null label would throw here and stop the teardown.
	    if (group.getLabel().equals(EpassGlobals.superGroupLabel()))
		continue; // do not delete super group
	    myGroupManager.deleteGroup(group);
	}
    }

    public void execute(){
	try {
	    tearDown();
	    new TearDownExtraValuesInDB().execute();	    
	}
	catch (Exception e) {
	    e.printStackTrace();
	    throw new IllegalStateException( e.getClass().getName() + 
					     "["+e.getMessage()+"]" );
	}
    }
    
    public static void main(String[] args){
	Executable ext = new TearDownGroups();
	ext.execute();
    }
}
