/*
 * Resets global permissions on the authorization-factory AO type, logging in as admin. For every
 * behavior of that type, tearDown turns off authorized-to-everyone and removes organization and
 * group permissions. Admin behaviors keep the user named admin and lose every other user, while
 * other behaviors lose all user permissions. TearDownExtraValuesInDB runs afterward.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;

public class TearDownGlobalPerms extends Executable {
    private transient AuthorizationFactory myAuthFactory;

    public TearDownGlobalPerms() {
	IAuthenToken token 
	    = AuthenticationFactory.getAuthenToken("admin", "admin");
	myAuthFactory = AuthorizationFactory.getInstance(token);
    }

    public void tearDown() throws Exception {
	IPermissionsManager permsManager 
	    = myAuthFactory.getPermissionsManager();
	IAuthorizationObjectsManager aom
	    = myAuthFactory.getAuthorizationObjectsManager();
	IAOType aotype = aom.getAOType(EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID);
	Iterator it = aotype.getAllBehaviors();
	while ( it.hasNext() ) {
	    IAOBehavior aob = (IAOBehavior)it.next();
	    
	    // Clear all authorized-to-everyone permissions (if any)
	    if ( permsManager.isAuthorizedToEveryone(aob.getID()) ) {
		permsManager.enableAuthorizedToEveryone(aob.getID(),false);
	    }
	    
	    if ( aob.isAdminBehavior() ) {
		permsManager.removeAllOrganizationPermission(aob.getID());
		permsManager.removeAllGroupPermission(aob.getID());
		
		// Clear all users having super privileges, except admin
		Iterator users = permsManager.getAllUsersWithPermission(aob.getID());
		while ( users.hasNext() ) {
		    IUser user = (IUser)users.next();
		    // The match is an exact, case-sensitive comparison of login names, so any other user,
		    // including one named "Admin", is removed.
		    if ( user.getLoginName().equals("admin") ) {
			continue;
		    }
		    permsManager.removeUserPermission(user,aob.getID());
		}
	    }
	    else {
		permsManager.removeAllOrganizationPermission(aob.getID());
		permsManager.removeAllGroupPermission(aob.getID());
		permsManager.removeAllUserPermission(aob.getID());
	    }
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
	Executable ext = new TearDownGlobalPerms();
	ext.execute();
    }
}
