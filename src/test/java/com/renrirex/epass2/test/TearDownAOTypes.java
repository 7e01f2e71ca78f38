/*
 * Removes every authorization-object type that AOTypeUtils does not report as default, first
 * destroying each permissions-manager instance of that type and then deleting the type itself;
 * TearDownExtraValuesInDB runs afterward. The constructor logs in with the admin credentials and
 * caches the objects manager and the permissions-manager factory that tearDown uses.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AOInstanceUtils;
import com.renrirex.epass2.authorization.AOTypeUtils;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;

public class TearDownAOTypes extends Executable {
    private IAuthenToken        token = null;
    /**
     * Excluded from serialization; set once in the constructor from the admin token.
     */
    private transient IAuthorizationObjectsManager myAOTypeMgr;
    private transient PermissionsManagerFactory myPermsMgrFactory;

    public TearDownAOTypes() {
	token = AuthenticationFactory.getAuthenToken("admin", "admin");
        AuthorizationFactory authFac = AuthorizationFactory.getInstance(token);
	myAOTypeMgr = authFac.getAuthorizationObjectsManager();
	myPermsMgrFactory = PermissionsManagerFactory.getFactoryInstance();
    }

    public void execute(){
	try {
	    tearDown();	    
	    // Runs only after tearDown returns normally; if tearDown throws, this step is skipped.
	    new TearDownExtraValuesInDB().execute();
	}
	catch (Exception e) {
	    e.printStackTrace();
	    throw new IllegalStateException( e.getClass().getName() + 
					     "["+e.getMessage()+"]" );
	}
    }

    /**
     * Instances of a type are destroyed before the type is deleted. Default types are skipped
     * entirely, including their instances.
     */
    private synchronized void tearDown() {
	// Delete every non-default AO type together with its instances
	Iterator it = myAOTypeMgr.getAllAOTypes();
	while ( it.hasNext() ) {
	    IAOType type = (IAOType)it.next();
	    if ( AOTypeUtils.isAOTypeDefault( type ) ) {
		continue;
	    }

	    Iterator insIter = AOInstanceUtils.getAllAOInstancesByAOType(myPermsMgrFactory,
									 type).iterator();
	    while ( insIter.hasNext() ) {
		IPermissionsManager instance = (IPermissionsManager)insIter.next();
		instance.destroy();
	    }
	    
	    myAOTypeMgr.deleteAOType( type );
	}
    }


}
